/*
 * Builds the Contact screen in code, with no layout file: one centered text view at 22sp showing
 * the app's name and, on a second line, the installed version name read from the package manager.
 */
package com.obdalio.room;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** The Contact screen: the app's name and version. */
public class Developer_About extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TextView about = new TextView(this);
		about.setGravity(Gravity.CENTER);
		about.setTextSize(22);
		try
		{
			about.setText(getString(R.string.app_name) + "\nVersion " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// If the package manager cannot find this package, the screen falls back to the name
			// alone.
			about.setText(R.string.app_name);
		}
		setContentView(about);
	}
}

package com.obdalio.room;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The activity the home screen launches: it starts Room with the "flashstatus" extra that Room
 * reads, 1 when the device has a camera flash, else 0.
 */
public class Launcher extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent i = new Intent(this, Room.class);
		i.putExtra("flashstatus", getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) ? 1 : 0);
		startActivity(i);
		finish();
	}
}

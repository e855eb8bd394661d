/*
 * Shows a full-screen list of apps read from a local app database and opens the tapped entry in
 * the Play Store, falling back to a browser. With an active Wi-Fi or mobile network it shows a
 * progress dialog and polls SyncAppdata once a second until it reports loaded, then fills the
 * list. Offline it fills the list from the rows the database already holds, or closes the screen
 * if there are none. The click listener looks up appItems by list position, so appItems must keep
 * the order the adapter shows.
 */
package com.obdalio.room;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import obdalio.appdata.AppAdapter;
import obdalio.appdata.AppDatabase;
import obdalio.appdata.AppProgressDialog;
import obdalio.appdata.Apppojo;
import obdalio.appdata.SyncAppdata;

public class More extends Activity {
	ListView listView;
	ImageView imgview;
	Handler handler;
	Runnable runnable;
	AppDatabase database;
	/**
	 * Rows from the last database read, in the order the adapter shows them, so a list position
	 * maps straight to an entry.
	 */
	Apppojo[] appItems;
	ArrayList<Apppojo> details = new ArrayList<Apppojo>();
	SyncAppdata syncAppData;
	/**
	 * Count of rows actually copied into appItems by the last loadlistadapter call.
	 */
	int appindex;
	/**
	 * Stays true until the list has been filled; the polling runnable stops rescheduling itself
	 * once it turns false.
	 */
	boolean view = true;

	@Override
	protected void onCreate(Bundle sis) {
		super.onCreate(sis);
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.more_app_activity);

		syncAppData = new SyncAppdata(this);
		imgview = (ImageView) findViewById(R.id.imageView1);
		listView = (ListView) findViewById(R.id.listView1);
		if (isNetworkAvailable()) {
			AppProgressDialog.Show(this);
			handler = new Handler();
			runnable = new Runnable() {
				@Override
				public void run() {
					if (view) {
						if (syncAppData.isLoaded()) {
							loadlistadapter();
							view = false;
						} else {
							Log.e("", "Loading...");
						}
					}

					// Checked again after the load may have cleared the flag, so the run that
					// fills the list posts no further run.
					if (view) {
						handler.postDelayed(runnable, 1000);
					}
				}
			};
			handler.postDelayed(runnable, 1000);

		} else {
			Toast.makeText(this, "No Connection", Toast.LENGTH_SHORT).show();
			AppDatabase database = new AppDatabase(this);
			database.open();
			Cursor c = database.getall();
			// Offline with an empty table there is nothing to show, so the screen closes.
			if (c.getCount() != 0) {
				loadlistadapter();
			} else {
				finish();
			}
			c.close();
			database.close();

		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Try the Play Store app first
				Uri uri = Uri.parse("market://details?id="
						+ appItems[arg2].link.substring(
								appItems[arg2].link.lastIndexOf("=") + 1));
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

				try {
					startActivity(goToMarket);

				} catch (ActivityNotFoundException e) {
					// If Google Play not present then load link in browser

					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(appItems[arg2].link)));

				}

			}
		});

	}

	// Whether a Wi-Fi or mobile connection is active
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Any other active network type counts as unavailable here.
		return activeNetworkInfo != null
				&& (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetworkInfo
						.getType() == ConnectivityManager.TYPE_MOBILE);
	}

	// Loading List Adapter
	public void loadlistadapter() {
		try {
			// Reset so each call refills appItems from index 0.
			appindex = 0;
			database = new AppDatabase(this);

			database.open();
			Cursor cursor = database.getall();
			// The array is sized to the row count, and columns are read by position 0 to 3 as no,
			// name, link and image.
			appItems = new Apppojo[cursor.getCount()];
			Log.e("", "" + cursor.getCount());
			if (cursor.moveToFirst()) {
				do {
					appItems[appindex] = new Apppojo();
					appItems[appindex].no = cursor.getString(0);
					appItems[appindex].name = cursor.getString(1);
					appItems[appindex].link = cursor.getString(2);
					appItems[appindex].image = cursor.getString(3);
					appindex++;
					Log.e("", "" + appindex);
				} while (cursor.moveToNext());
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}

			}

			cursor.close();
			database.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If the read throws partway, appindex holds only the rows copied so far, so details gets
		// just that prefix.
		details.clear();
		for (int i = 0; i < appindex; i++) {
			details.add(appItems[i]);

		}
		listView.setAdapter(new AppAdapter(details, this));

		// The progress dialog is shown only on the online path, so it is dismissed only when a
		// network is still active.
		if (isNetworkAvailable()) {
			AppProgressDialog.dismiss();
		}

	}

}

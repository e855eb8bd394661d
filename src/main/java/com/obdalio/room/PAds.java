/*
 * Fetches promotion and version records for this app's package from a web service, shows an
 * optional promo dialog, and checks the installed version against the server's. loadAds posts the
 * package name through one shared Volley queue, and the response goes to showJson. For each entry
 * aimed at this package, showJson may call showDialog and compares major versions, then either
 * posts an update notification or sets a required-update flag. That flag makes it call
 * PRateShareETC.rate and finish the activity. showDialog builds the views in code and creates the
 * dialog only after Picasso loads the image, either at once or later through showAppDialog. All
 * state is static, so one pending dialog is shared by every caller.
 */
package com.obdalio.room;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import obdalio.default_package.PRateShareETC;
import obdalio.preference.PSharedPreference;

public class PAds {
	static AlertDialog.Builder dialogBuilder;
	/**
	 * The dialog most recently created; the close text dismisses whatever this holds.
	 */
	static AlertDialog dialog;
	/**
	 * Set true once an entry's fields have all been read, and false on any exception while
	 * parsing.
	 */
	static boolean isValidJSON = false;
	/**
	 * True once the promo image has loaded and the builder is ready; showAppDialog clears it after
	 * showing.
	 */
	public static boolean isDialogReady = false;
	/**
	 * True shows the dialog as soon as the image loads; false defers it to showAppDialog.
	 */
	static boolean isShowWhenReady = true;
	/**
	 * Fields of the most recently parsed entry; each loop pass overwrites them.
	 */
	public static String TARGET_PACKAGE, NAME, DESC, PACKAGE, IMAGE, ISSHOW,
			VERSION;
	static RequestQueue requestQueue;

	public static void loadAds(final Context context, boolean isShowWhenready) {
		// Cleared before the request so showAppDialog cannot show a dialog left from an earlier
		// load while this one is pending.
		isDialogReady = false;
		isShowWhenReady = isShowWhenready;

		String url = "http://appads.example/webservice_files/appview_for_ads.php";

		StringRequest jsObjRequest = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.e("Response", "" + response);
						showJson(response, context);

					}
				}, new Response.ErrorListener() {

					// Network errors are dropped, leaving isDialogReady false so no dialog
					// appears.
					@Override
					public void onErrorResponse(VolleyError error) {

					}

				})

		{
			// The POST body carries only this app's package name under the key PACKAGE.
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("PACKAGE", context.getPackageName());
				return params;
			}

		};

		// One queue, and its worker threads, serves every call.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		requestQueue.add(jsObjRequest);

	}

	public static void showJson(String result, Context context) {

		try {
			JSONObject jobject = new JSONObject(result);
			// Expects an object with a "json" array; a missing key or field throws and falls to
			// the catch.
			JSONArray jarray = jobject.getJSONArray("json");
			for (int i = 0; i < jarray.length(); ++i) {

				TARGET_PACKAGE = jarray.getJSONObject(i).getString(
						"TARGET_PACKAGE");
				NAME = jarray.getJSONObject(i).getString("NAME");
				DESC = jarray.getJSONObject(i).getString("DES");
				PACKAGE = jarray.getJSONObject(i).getString("PACKAGE");
				IMAGE = jarray.getJSONObject(i).getString("IMAGE");
				ISSHOW = jarray.getJSONObject(i).getString("ISSHOW");
				VERSION = jarray.getJSONObject(i).getString("VERSION");
				// Quote characters are stripped from the image URL before Picasso parses it.
				IMAGE = IMAGE.replace("\"", "");

				isValidJSON = true;

				// A dialog is shown only for entries with ISSHOW "1" that are aimed at this
				// package.
				if (ISSHOW.equals("1")
						&& TARGET_PACKAGE.equals(context.getPackageName())) {
					showDialog(context, NAME, DESC, PACKAGE, IMAGE);

				}

				if (TARGET_PACKAGE.equals(context.getPackageName())) {
					PackageManager manager = context.getPackageManager();
					PackageInfo info = manager.getPackageInfo(
							context.getPackageName(), 0);
					String version_app = info.versionName;
					String major_version_app = version_app;

					// The major version is the text before the first dot, for example "2.3.1"
					// gives "2", and a name with no dot is used whole.
					if (version_app.contains(".")) {
						major_version_app = version_app.substring(0,
								version_app.indexOf("."));
					}
					// The server version must contain a dot, because indexOf returning -1 makes
					// substring(0, -1) throw, which the catch turns into isValidJSON false.
					String major_VERSION_web = VERSION.substring(0,
							VERSION.indexOf("."));

					// Server "2.4" with app "2.3" gives matching majors, so the flag is cleared
					// and a notification is posted because the strings differ. Server "3.0" with
					// app "2.3" sets the required-update flag instead.
					if (major_VERSION_web.equals(major_version_app)) {
						PSharedPreference.setBoolean(context, "ISREQUPDATE",
								false);
						PSharedPreference.setString(context, "VER", VERSION);
						if (version_app.equals(VERSION)) {

						} else {
							// Notification for update

							NotificationCompat.Builder mBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(
									context).setSmallIcon(R.mipmap.ic_launcher)
									.setContentTitle(
											context.getResources().getString(
													R.string.app_name))
									.setContentText(
											"Update app to Version "
													+ VERSION);

							Uri uri = Uri
									.parse("market://details?id="
											+ context.getPackageName());
							Intent goToMarket = new Intent(Intent.ACTION_VIEW,
									uri);

							// Request code 0 with FLAG_UPDATE_CURRENT and notification id 0 mean a
							// later update notice replaces the earlier one rather than adding
							// another.
							PendingIntent contentIntent = PendingIntent
									.getActivity(context, 0, goToMarket,
											PendingIntent.FLAG_UPDATE_CURRENT);

							mBuilder.setContentIntent(contentIntent);
							NotificationManager mNotifyMgr = (NotificationManager) context
									.getSystemService(Context.NOTIFICATION_SERVICE);
							mNotifyMgr
									.notify(0 /* ID of notification */,
											mBuilder.build());

						}

					} else {
						Log.e("vERSION", "WEB=" + VERSION + "  app="
								+ version_app);
						Toast.makeText(context, "Please Update App",
								Toast.LENGTH_SHORT).show();
						PSharedPreference.setBoolean(context, "ISREQUPDATE",
								true);
					}

				}

			}

		} catch (Exception e) {
			isValidJSON = false;

		} finally {
			// Runs after success or failure. Only a parsed response acts on the stored flag, which
			// may come from an earlier response if no entry here targets this package. The cast
			// needs the context to be an Activity.
			if (isValidJSON) {
				Log.e("Json = ", "Ready");

				if (PSharedPreference.getBoolean(context, "ISREQUPDATE", false)) {
					PRateShareETC.rate(context);
					((Activity) context).finish();
				}

			}

		}

	}

	/**
	 * Builds the dialog views without showing anything; if the image fails to load, no dialog is
	 * created.
	 */
	public static void showDialog(final Context context, String Title,
			String Description, final String PACKAGE_NAME, String URL_of_Image) {
		// The font from assets is applied to the close text and to the link button.
		Typeface t = Typeface.createFromAsset(context.getAssets(),
				"obdalio_lib.otf");
		TextView tvT = new TextView(context);
		tvT.setText(Title);
		tvT.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		tvT.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		tvT.setPadding(0, 0, 0, 10);
		tvT.setTextSize(25);
		tvT.setTextColor(Color.parseColor("#222222"));

		TextView tvD = new TextView(context);
		tvD.setText(Description);
		tvD.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		tvD.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		tvD.setPadding(12, 10, 10, 12);
		tvD.setTextSize(18);
		tvD.setTextColor(Color.parseColor("#333333"));

		TextView close = new TextView(context);
		ViewGroup.LayoutParams closeparams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		close.setGravity(Gravity.RIGHT);
		close.setPadding(5, 5, 5, 10);
		close.setText("*");
		close.setTextColor(Color.BLACK);
		close.setTypeface(t, Typeface.BOLD);
		close.setTextSize(22);
		close.setLayoutParams(closeparams);

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Dismisses the static dialog field, which is the dialog created most recently.
				dialog.dismiss();

			}
		});

		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView link = new TextView(context);
		link.setBackgroundColor(Color.GRAY);
		link.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		link.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		link.setPadding(20, 16, 16, 20);
		link.setTextSize(22);
		link.setTextColor(Color.WHITE);
		link.setText("2 View");
		link.setTypeface(t);

		ScrollView scrollView = new ScrollView(context);

		LinearLayout linear = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		linear.setLayoutParams(lp);
		linear.setBackgroundColor(Color.WHITE);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setPadding(5, 5, 5, 5);

		link.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A value containing "http" opens as a web URL. Any other value is treated as a
				// package id, opened in the Play Store app or, if that is missing, on its web
				// page.
				if (PACKAGE_NAME.contains("http")) {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(PACKAGE_NAME));
					context.startActivity(browserIntent);

				} else {

					Uri uri = Uri
							.parse("market://details?id=" + PACKAGE_NAME);
					Intent goToMarket = new Intent(Intent.ACTION_VIEW,
							uri);

					try {
						context.startActivity(goToMarket);

					} catch (ActivityNotFoundException e) {
						context.startActivity(new Intent(
								Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE_NAME)));

					}
				}

			}
		});

		// Fixed top-to-bottom order: close text, title, image, description, link.
		linear.addView(close, 0);
		linear.addView(tvT, 1);
		linear.addView(imageView, 2);
		linear.addView(tvD, 3);
		linear.addView(link, 4);

		scrollView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		scrollView.addView(linear);

		dialogBuilder = new AlertDialog.Builder(context);

		// Back presses and outside taps do not dismiss it; the close text does.
		dialogBuilder.setCancelable(false);
		dialogBuilder.setView(scrollView);

		Picasso.with(context).load(Uri.parse(URL_of_Image))
				.into(imageView, new Callback() {

					@Override
					public void onSuccess() {
						// The image is in place, so the dialog can be created now or later by
						// showAppDialog.
						isDialogReady = true;
						if (isShowWhenReady) {
							dialog = dialogBuilder.create();
							dialog.show();
						}

					}

					@Override
					public void onError() {
						isDialogReady = false;

					}
				});

	}

	/**
	 * Shows a ready dialog only for loads made with isShowWhenReady false, since otherwise the
	 * image callback has already shown it. Clearing the flag limits it to one showing per load.
	 */
	public static void showAppDialog() {
		if (isDialogReady) {
			if (isShowWhenReady) {

			} else {

				dialog = dialogBuilder.create();
				dialog.show();
				isDialogReady = false;
			}

		}

	}
}

/*
 * Starts an HTTP server from AppAdsServer before each test and stops it after, so that the
 * requests Room and More send get answers. Tests wait on the looper for the promotion dialog,
 * which Room's start loads, or for More's list, then check what is shown and what clicking opens.
 * withText finds a shown text view by its exact text.
 */
package com.obdalio.room;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appads.AppAdsServer;

/** The promotion dialog and the app list, with the web service stand-in running. */
public class WebServiceTest extends AppTest {
	HttpServer server;

	@Before
	public void serve() throws Exception {
		server = AppAdsServer.start();
	}

	@After
	public void stop() {
		// Stops at once with no delay, so each test runs against its own server.
		server.stop(0);
	}

	@Test
	public void promotionDialogShowsAndItsLinkOpensTheStore() throws Exception {
		Room room = start(0);
		// Room's start loads the ads, so the dialog appears without any further call.
		waitFor(() -> PAds.dialog != null);
		assertTrue(PAds.dialog.isShowing());
		View shown = PAds.dialog.getWindow().getDecorView();
		assertNotNull(withText(shown, "Play a grand piano, record your songs and share them."));
		TextView link = withText(shown, "2 View");
		// The link's parent holds the app's name at child 1 and its image at child 2.
		ViewGroup content = (ViewGroup) link.getParent();
		assertEquals("Piano Room", ((TextView) content.getChildAt(1)).getText().toString());
		assertNotNull(((ImageView) content.getChildAt(2)).getDrawable());
		link.performClick();
		assertEquals("market://details?id=com.example.pianoroom", shadowOf(room).getNextStartedActivity().getDataString());
		// with no store app, a browser opens the store's web page
		String web = "https://play.google.com/store/apps/details?id=com.example.pianoroom";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		shadowOf(room.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		// With checkActivities on, the store intent now resolves to nothing and throws
		// ActivityNotFoundException, so the link falls back to the registered browser.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		link.performClick();
		assertEquals(web, shadowOf(room).getNextStartedActivity().getDataString());
	}

	@Test
	public void showAppDialogShowsADialogKeptForLater() throws Exception {
		Room room = start(0);
		waitFor(() -> PAds.dialog != null);
		PAds.dialog.dismiss();
		Object first = PAds.dialog;
		// loadAds with false prepares a dialog without showing it: PAds.dialog stays the dismissed
		// one until showAppDialog builds and shows a new dialog.
		PAds.loadAds(room, false);
		waitFor(() -> PAds.isDialogReady);
		assertSame(first, PAds.dialog);
		PAds.showAppDialog();
		assertNotSame(first, PAds.dialog);
		assertTrue(PAds.dialog.isShowing());
	}

	@Test
	public void moreListsTheAppsAndOpensTheirStorePage() throws Exception {
		More more = more();
		// More shows a ProgressDialog while the list loads, and it is dismissed once the adapter
		// is set.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		waitFor(() -> more.listView.getAdapter() != null);
		assertFalse(progress.isShowing());
		assertEquals(2, more.listView.getAdapter().getCount());
		// After loading, the handler's runnable must no longer be pending.
		waitFor(() -> !more.handler.hasCallbacks(more.runnable));
		assertFalse(more.handler.hasCallbacks(more.runnable));
		View row = more.listView.getAdapter().getView(1, null, more.listView);
		assertNotNull(withText(row, "Guitar Room"));
		// The row's image arrives from Picasso later, so the test waits for it.
		waitFor(() -> ((ImageView) row.findViewById(R.id.appimage)).getDrawable() != null);
		assertNotNull(((ImageView) row.findViewById(R.id.appimage)).getDrawable());
		more.listView.performItemClick(row, 1, 1);
		assertEquals("market://details?id=com.example.guitarroom", shadowOf(more).getNextStartedActivity().getDataString());
	}

	@Test
	public void moreOfflineShowsTheStoredListOrCloses() throws Exception {
		ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo online = network.getActiveNetworkInfo();
		// With no active network and nothing stored, More toasts No Connection and finishes.
		shadowOf(network).setActiveNetworkInfo(null);
		assertTrue(more().isFinishing());
		assertEquals("No Connection", ShadowToast.getTextOfLatestToast());
		shadowOf(network).setActiveNetworkInfo(online);
		More synced = more();
		waitFor(() -> synced.listView.getAdapter() != null);
		shadowOf(network).setActiveNetworkInfo(null);
		// After one online sync has stored two apps, an offline More shows those two instead of
		// closing.
		More offline = more();
		assertFalse(offline.isFinishing());
		assertEquals(2, offline.listView.getAdapter().getCount());
	}

	/** More, opened from Room's menu. */
	More more() {
		// Opened from the menu's more button, built from the intent Room started.
		Room room = start(0);
		room.menu.performClick();
		room.more.performClick();
		Intent intent = shadowOf(room).getNextStartedActivity();
		return Robolectric.buildActivity(More.class, intent).setup().get();
	}

	/**
	 * Searches depth-first and returns the first text view whose text matches exactly, or null
	 * when none does.
	 */
	static TextView withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}

/*
 * Drives Room through its pages on Robolectric. Each test starts Room the way the launcher does,
 * with or without a camera flash, then touches pads, flips pages, records and replays, or opens
 * menus. It checks the sounds the players opened, the drawables shown, toasts, dialogs and started
 * intents. Sounds start and pages change only after queued work has run, so waitFor lets the main
 * looper and background threads run before most checks. AppTest resets Room.point and PAds.dialog
 * before each test, and played collects every opened source in order.
 */
package com.obdalio.room;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageButton;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import obdalio.preference.PSharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class RoomTest extends AppTest {

	@Test
	public void startsOnTheDrumPage() {
		// Both device kinds in one test: f must carry the launcher's flashstatus value, and the
		// first page shows the drum while the octapad and disk buttons stay hidden.
		for (int flash = 0; flash <= 1; flash++) {
			Room room = start(flash);
			assertEquals(flash, room.f);
			assertEquals(View.VISIBLE, room.bigdrum.getVisibility());
			assertEquals(View.INVISIBLE, room.o1.getVisibility());
			assertEquals(View.INVISIBLE, room.mdiskbtn1.getVisibility());
		}
	}

	@Test
	public void drumPadPlaysAndShowsPressed() throws Exception {
		Room room = start(0);
		// ACTION_DOWN must swap the pad image to pushdown at once; the sound comes later.
		touch(room.bigdrum, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.pushdown, shadowOf(room.bigdrum.getDrawable()).getCreatedFromResId());
		// played is read only once mp1 plays, because the sound is opened off the main thread.
		waitFor(() -> room.mp1.isPlaying());
		assertEquals(sounds("drumcenter.ogg"), played);
		touch(room.bigdrum, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.blank, shadowOf(room.bigdrum.getDrawable()).getCreatedFromResId());
		// hits that come before the first one's sound is started each sound their own pad
		PausedExecutorService background = new PausedExecutorService();
		// With AsyncTask work held in a paused executor, both touches queue before either runs.
		// runAll then runs them in order, so played must read center, left, right.
		ShadowPausedAsyncTask.overrideExecutor(background);
		touch(room.leftdrum, MotionEvent.ACTION_DOWN);
		touch(room.rightdrum, MotionEvent.ACTION_DOWN);
		background.runAll();
		assertEquals(sounds("drumcenter.ogg", "drumleft.ogg", "drumright.ogg"), played);
	}

	@Test
	public void arrowsFlipThePages() throws Exception {
		Room room = start(0);
		room.right.performClick();
		// Right moves drum to octapad to disk, and left moves back. Each check waits for the new
		// page to show, then confirms the old one is hidden.
		waitFor(() -> room.o1.getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, room.bigdrum.getVisibility());
		room.right.performClick();
		waitFor(() -> room.mdiskbtn1.getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, room.o1.getVisibility());
		room.left.performClick();
		waitFor(() -> room.o1.getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, room.mdiskbtn1.getVisibility());
		room.left.performClick();
		waitFor(() -> room.bigdrum.getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, room.o1.getVisibility());
	}

	@Test
	public void octapadPlaysItsSoundAndLightsTheLed() throws Exception {
		Room room = start(0);
		room.right.performClick();
		// One right click reaches the octapad page.
		waitFor(() -> room.o3.getVisibility() == View.VISIBLE);
		touch(room.o3, MotionEvent.ACTION_DOWN);
		waitFor(() -> room.mp3.isPlaying());
		assertEquals(sounds("octa3.ogg"), played);
		// A sounding octapad must also show the led with the ledon image.
		assertEquals(View.VISIBLE, room.led.getVisibility());
		assertEquals(R.drawable.ledon, shadowOf(room.led.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void octapadsStandLeftToRight() {
		Room room = start(0);
		View[] pads = { room.o1, room.o2, room.o3, room.o4 };
		// x reads AbsoluteLayout offsets, so o1 to o4 must have strictly rising x values.
		for (int i = 1; i < pads.length; i++) {
			assertTrue(x(pads[i - 1]) < x(pads[i]));
		}
	}

	static int x(View v) {
		return ((android.widget.AbsoluteLayout.LayoutParams) v.getLayoutParams()).x;
	}

	@Test
	public void diskLoopsSwitchAndStop() throws Exception {
		Room room = toDiskPage(start(0));
		touch(room.mdiskbtn1, MotionEvent.ACTION_DOWN);
		// mdiskbtn1 starts m8 on mp1, and it must loop.
		waitFor(() -> room.mp1.isPlaying());
		assertTrue(room.mp1.isLooping());
		touch(room.mdiskbtn11, MotionEvent.ACTION_DOWN);
		// Pressing another disk button switches mp1 to m11, which makes two opened sources; the
		// new button then shows push.
		waitFor(() -> played.size() == 2 && room.mp1.isPlaying());
		assertEquals(sounds("m8.ogg", "m11.ogg"), played);
		assertEquals(R.drawable.push, shadowOf(room.mdiskbtn11.getDrawable()).getCreatedFromResId());
		// A second press on the playing button stops mp1. This is checked with no wait, so the
		// stop has to happen on the touch itself.
		touch(room.mdiskbtn11, MotionEvent.ACTION_DOWN);
		assertFalse(room.mp1.isPlaying());
	}

	Room toDiskPage(Room room) throws InterruptedException {
		room.right.performClick();
		// Waits for right to be enabled again, or the second click could be dropped while the
		// first flip is still running.
		waitFor(() -> room.right.isEnabled());
		room.right.performClick();
		waitFor(() -> room.mdiskbtn1.getVisibility() == View.VISIBLE);
		return room;
	}

	@Test
	public void torchStrobeNeedsAFlashAndALoop() throws Exception {
		// Without a flash, the torch button only toasts notsupportflash, even on the drum page.
		start(0).mdiskbtn0.performClick();
		assertEquals(text(R.string.notsupportflash), ShadowToast.getTextOfLatestToast());
		Room room = toDiskPage(start(1));
		room.mdiskbtn0.performClick();
		// With a flash but no loop playing, the torch only toasts turnonmusic.
		assertEquals(text(R.string.turnonmusic), ShadowToast.getTextOfLatestToast());
		touch(room.mdiskbtn2, MotionEvent.ACTION_DOWN);
		waitFor(() -> room.mp2.isPlaying());
		room.mdiskbtn0.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Once mp2 loops, a click and one idle put the camera parameters p into torch mode.
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, room.p.getFlashMode());
	}

	@Test
	public void screenStrobeBlinksUntilTapped() throws Exception {
		Room room = toDiskPage(start(0));
		touch(room.mdiskbtn3, MotionEvent.ACTION_DOWN);
		waitFor(() -> room.mp3.isPlaying());
		room.mdiskbtn00.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The screen strobe covers the screen with imagedisco, white at first.
		assertEquals(View.VISIBLE, room.imagedisco.getVisibility());
		assertEquals(Color.WHITE, ((ColorDrawable) room.imagedisco.getBackground()).getColor());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		// 50 ms later the color has turned black, so the blink period is at most that.
		assertEquals(Color.BLACK, ((ColorDrawable) room.imagedisco.getBackground()).getColor());
		room.imagedisco.performClick();
		assertEquals(View.INVISIBLE, room.imagedisco.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// A tap hides the cover, and 500 ms more of idle leaves it black, so tapping must stop the
		// blinking.
		assertEquals(Color.BLACK, ((ColorDrawable) room.imagedisco.getBackground()).getColor());
	}

	static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void recordingIsSavedAndReplayedInOrder() throws Exception {
		Room room = start(0);
		room.rec.performClick();
		// Three pads hit 600 ms apart after rec; the sleeps give the delays the file should store.
		for (ImageButton pad : new ImageButton[] { room.bigdrum, room.upperdruml, room.leftdrum }) {
			touch(pad, MotionEvent.ACTION_DOWN);
			Thread.sleep(600);
		}
		room.rec.performClick();
		// The second rec click saves the take as exactly one file in MusicRoom.
		assertEquals(text(R.string.Recordingsaved), ShadowToast.getTextOfLatestToast());
		File[] saved = recordings().listFiles();
		assertEquals(1, saved.length);
		// The file is pad name and delay pairs, with 0 for the first hit. Each later delay must be
		// 600 to 999 or four digits, for example big 0 upperl 603 l 601.
		assertTrue(new String(Files.readAllBytes(saved[0].toPath())).matches("big 0 upperl ([6-9]\\d\\d|\\d{4}) l ([6-9]\\d\\d|\\d{4})"));
		// Waits until the three live hits have opened their sounds, then clears played so only
		// replayed sounds remain.
		waitFor(() -> played.size() == 3);
		played.clear();
		openList(room);
		// Clicking row 0 opens a dialog; its item 0 replays the file.
		room.l1.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		// at[0] marks the replay's start, and at[n] marks when the n-th sound was opened.
		long[] at = new long[4];
		at[0] = System.currentTimeMillis();
		for (int n = 1; n <= 3; n++) {
			final int sounded = n;
			waitFor(() -> played.size() == sounded);
			at[n] = System.currentTimeMillis();
		}
		assertEquals(sounds("drumcenter.ogg", "drumupperleft.ogg", "drumleft.ogg"), played);
		// each hit sounds after its own delay: the first at once, the others 600 ms apart
		assertTrue(at[1] - at[0] < 400 && at[2] - at[1] > 450 && at[3] - at[2] > 450);
		// back while a replay plays ends its thread
		room.l1.performItemClick(null, 0, 0);
		// Starts a second replay so that back lands while the replayer thread is still running.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		room.onBackPressed();
		// replayer must end within waitFor's five seconds.
		waitFor(() -> !room.replayer.isAlive());
		assertFalse(room.replayer.isAlive());
	}

	@Test
	public void aStopWithNoHitsSavesNothing() {
		Room room = start(0);
		room.rec.performClick();
		// Stopping straight after starting toasts Invalidrecording and writes no file.
		room.rec.performClick();
		assertEquals(text(R.string.Invalidrecording), ShadowToast.getTextOfLatestToast());
		assertEquals(0, recordings().listFiles().length);
	}

	static File recordings() {
		// The MusicRoom folder in external storage, where recordings are saved and listed from.
		return new File(Environment.getExternalStorageDirectory(), "MusicRoom");
	}

	static void openList(Room room) throws InterruptedException {
		room.file.performClick();
		// islistview turns true once the recordings list is showing.
		waitFor(() -> room.islistview);
	}

	@Test
	public void recordingsListShowsDeletesAndHints() throws Exception {
		Room room = start(0);
		openList(room);
		// With no recordings, opening the list only toasts noanyRecording.
		assertEquals(text(R.string.noanyRecording), ShadowToast.getTextOfLatestToast());
		room.onBackPressed();
		assertTrue(new File(recordings(), "music1.pd").createNewFile() && new File(recordings(), "notes.txt").createNewFile());
		openList(room);
		// notes.txt is left out, while music1.pd is listed under its file name.
		assertEquals(1, room.l1.getAdapter().getCount());
		assertEquals("music1.pd", room.l1.getAdapter().getItem(0));
		room.l1.performItemClick(null, 0, 0);
		// Item 1 of the row dialog deletes the file, and the list empties along with it.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		assertFalse(new File(recordings(), "music1.pd").exists());
		assertEquals(0, room.l1.getAdapter().getCount());
	}

	@Test
	public void audioFileIsPickedPlayedAndPaused() {
		Room room = start(0);
		room.extfileplay.performClick();
		Intent chooser = shadowOf(room).getNextStartedActivityForResult().intent;
		// extfileplay asks for a chooser wrapping an intent of type audio/mpeg.
		assertEquals("audio/mpeg", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		Uri song = Uri.parse("content://media/external/audio/media/7");
		// A returned content URI is played by fileplayer at once and recorded as a URI source.
		shadowOf(room).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(song));
		assertTrue(room.fileplayer.isPlaying());
		assertEquals(DataSource.toDataSource(room, song), played.get(0));
		// A second click pauses the playing file.
		room.extfileplay.performClick();
		assertFalse(room.fileplayer.isPlaying());
	}

	@Test
	public void menuSharesAndOpensContact() {
		Room room = start(0);
		room.menu.performClick();
		// The menu shows the rl panel, with share labelled shareit.
		assertEquals(View.VISIBLE, room.rl.getVisibility());
		assertEquals(text(R.string.shareit), room.share.getText().toString());
		room.share.performClick();
		// Share opens a chooser wrapping a plain-text ACTION_SEND, whose text begins with the
		// store's web page for the app.
		Intent send = shadowOf(room).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
		room.about.performClick();
		// About opens Developer_About, and a tap on rl hides the panel again.
		assertEquals(Developer_About.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
		room.rl.performClick();
		assertEquals(View.INVISIBLE, room.rl.getVisibility());
	}

	@Test
	public void backDropsRecordingThenMenuThenListThenFinishes() throws Exception {
		Room room = start(0);
		room.rec.performClick();
		room.menu.performClick();
		room.onBackPressed();
		// The first back only ends the recording, setting recording to 6, and leaves the menu
		// open.
		assertEquals(6, room.recording);
		assertEquals(View.VISIBLE, room.rl.getVisibility());
		room.onBackPressed();
		assertEquals(View.INVISIBLE, room.rl.getVisibility());
		openList(room);
		// With the list open, back closes it without finishing; only a back with nothing open
		// finishes Room.
		room.onBackPressed();
		assertFalse(room.islistview);
		assertFalse(room.isFinishing());
		room.onBackPressed();
		assertTrue(room.isFinishing());
	}

	@Test
	public void pauseOnTheDiskPageFinishesAndResumeAppliesTheLanguage() throws Exception {
		Room room = toDiskPage(start(0));
		// Pausing on the disk page finishes Room and resets the static point to 0, the drum page.
		room.onPause();
		assertTrue(room.isFinishing());
		assertEquals(0, Room.point);
		PSharedPreference.setString(room, "Language", "fr");
		// onResume reads the Language preference and applies it to the resources' locale.
		room.onResume();
		assertEquals("fr", room.getResources().getConfiguration().locale.getLanguage());
	}

	@Test
	public void ratePromptAtAListedLaunchOnly() {
		start(0);
		// askforRate counts launches in the preferences: the first start shows no prompt and the
		// second does, so launch 2 is listed and launch 1 is not.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Room room = start(0);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		// The positive button opens the app's store page.
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.obdalio.room", shadowOf(room).getNextStartedActivity().getDataString());
	}

	@Test
	public void notifierPostsOnItsChannel() {
		Room room = start(0);
		Notifier.createNotificationSimple(room, new Intent(room, Room.class), R.mipmap.ic_launcher, true, "room", "Music Room", "Playing", 7);
		NotificationManager manager = room.getSystemService(NotificationManager.class);
		// Notifier posts id 7 on channel room and creates that channel as well.
		assertEquals("room", shadowOf(manager).getNotification(7).getChannelId());
		assertNotNull(manager.getNotificationChannel("room"));
	}

	@Test
	public void updateCheckFollowsTheServedVersion() {
		Room room = start(0);
		NotificationManager manager = room.getSystemService(NotificationManager.class);
		// An answer that is not JSON posts no notification and shows no toast.
		PAds.showJson("<html>Error</html>", room);
		assertEquals(0, shadowOf(manager).size());
		assertNull(ShadowToast.getTextOfLatestToast());
		// A served version of 1.5 only notifies about the update and leaves Room open.
		PAds.showJson(served("1.5"), room);
		assertEquals("Update app to Version 1.5", shadowOf(shadowOf(manager).getNotification(0)).getContentText());
		assertFalse(room.isFinishing());
		// A served version of 2.0 forces the update: it toasts, stores ISREQUPDATE as true, opens
		// the store page and finishes Room.
		PAds.showJson(served("2.0"), room);
		assertEquals("Please Update App", ShadowToast.getTextOfLatestToast());
		assertTrue(PSharedPreference.getBoolean(room, "ISREQUPDATE", false));
		assertEquals("market://details?id=com.obdalio.room", shadowOf(room).getNextStartedActivity().getDataString());
		assertTrue(room.isFinishing());
	}

	static String served(String version) {
		// One json entry for this package, with ISSHOW 0 and the given VERSION.
		return "{\"json\":[{\"TARGET_PACKAGE\":\"com.obdalio.room\",\"NAME\":\"N\",\"DES\":\"D\",\"PACKAGE\":\"p\","
				+ "\"IMAGE\":\"i\",\"ISSHOW\":\"0\",\"VERSION\":\"" + version + "\"}]}";
	}
}

package com.obdalio.room;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RoomTest extends AppTest {

	@Test
	public void startsOnTheDrumPage() {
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
		touch(room.bigdrum, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.pushdown, shadowOf(room.bigdrum.getDrawable()).getCreatedFromResId());
		waitFor(() -> room.mp1.isPlaying());
		assertEquals(sounds("drumcenter.ogg"), played);
		touch(room.bigdrum, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.blank, shadowOf(room.bigdrum.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void arrowsFlipThePages() throws Exception {
		Room room = start(0);
		room.right.performClick();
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
		waitFor(() -> room.o3.getVisibility() == View.VISIBLE);
		touch(room.o3, MotionEvent.ACTION_DOWN);
		waitFor(() -> room.mp3.isPlaying());
		assertEquals(sounds("octa3.ogg"), played);
		assertEquals(View.VISIBLE, room.led.getVisibility());
		assertEquals(R.drawable.ledon, shadowOf(room.led.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void octapadsStandLeftToRight() {
		Room room = start(0);
		View[] pads = { room.o1, room.o2, room.o3, room.o4 };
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
		waitFor(() -> room.mp1.isPlaying());
		assertTrue(room.mp1.isLooping());
		touch(room.mdiskbtn11, MotionEvent.ACTION_DOWN);
		waitFor(() -> played.size() == 2 && room.mp1.isPlaying());
		assertEquals(sounds("m8.ogg", "m11.ogg"), played);
		assertEquals(R.drawable.push, shadowOf(room.mdiskbtn11.getDrawable()).getCreatedFromResId());
		touch(room.mdiskbtn11, MotionEvent.ACTION_DOWN);
		assertFalse(room.mp1.isPlaying());
	}

	Room toDiskPage(Room room) throws InterruptedException {
		room.right.performClick();
		waitFor(() -> room.right.isEnabled());
		room.right.performClick();
		waitFor(() -> room.mdiskbtn1.getVisibility() == View.VISIBLE);
		return room;
	}

	@Test
	public void torchStrobeNeedsAFlashAndALoop() throws Exception {
		start(0).mdiskbtn0.performClick();
		assertEquals(text(R.string.notsupportflash), ShadowToast.getTextOfLatestToast());
		Room room = toDiskPage(start(1));
		room.mdiskbtn0.performClick();
		assertEquals(text(R.string.turnonmusic), ShadowToast.getTextOfLatestToast());
		touch(room.mdiskbtn2, MotionEvent.ACTION_DOWN);
		waitFor(() -> room.mp2.isPlaying());
		room.mdiskbtn0.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, room.p.getFlashMode());
	}

	@Test
	public void screenStrobeBlinksUntilTapped() throws Exception {
		Room room = toDiskPage(start(0));
		touch(room.mdiskbtn3, MotionEvent.ACTION_DOWN);
		waitFor(() -> room.mp3.isPlaying());
		room.mdiskbtn00.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, room.imagedisco.getVisibility());
		assertEquals(Color.WHITE, ((ColorDrawable) room.imagedisco.getBackground()).getColor());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals(Color.BLACK, ((ColorDrawable) room.imagedisco.getBackground()).getColor());
		room.imagedisco.performClick();
		assertEquals(View.INVISIBLE, room.imagedisco.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(Color.BLACK, ((ColorDrawable) room.imagedisco.getBackground()).getColor());
	}

	static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}

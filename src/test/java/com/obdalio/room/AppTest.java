package com.obdalio.room;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The tests' one setup: the host's media info, and Room started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** Each sound that the app's players opened, in order: an asset's name, or a picked file's URI. */
	final List<DataSource> played = new ArrayList<>();

	@Before
	public void host() throws IOException {
		Room.point = 0;
		PAds.dialog = null;
		Map<Long, String> assets = new HashMap<>();
		for (String name : RuntimeEnvironment.getApplication().getAssets().list("")) {
			if (name.endsWith(".ogg")) {
				try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd(name)) {
					assets.put(fd.getStartOffset(), name);
				}
			}
		}
		DataSource.setFileDescriptorTransform((fd, offset) -> assets.get(offset));
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(300, 0);
		});
	}

	/** Starts the app from its launcher, on a device with (1) or without (0) a camera flash. */
	Room start(int flash) {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash == 1);
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		Intent room = shadowOf(launcher).getNextStartedActivity();
		return Robolectric.buildActivity(Room.class, room).setup().get();
	}

	/** Lets the main looper and background work run until done holds, or five seconds pass. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
	}

	static List<DataSource> sounds(String... assets) {
		List<DataSource> sounds = new ArrayList<>();
		for (String asset : assets) {
			sounds.add(DataSource.toDataSource(asset));
		}
		return sounds;
	}

	static void touch(View v, int action) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}
}

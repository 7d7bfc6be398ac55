package com.landalin.bubbles;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;

import com.android.internal.view.BaseSurfaceHolder;
import com.landalin.activities.WallpaperSettings;

/**
 * The start: plays the wallpaper host's part under Robolectric. It creates BubblesLive, gives its
 * engine a bitmap surface of a phone's size, shows it, runs frames from the engine's own Handler
 * and saves the last one as target/wallpaper.png; then it double-taps the wallpaper, opens the
 * settings screen from the Intent the wallpaper started and saves it as target/settings.png.
 * Run: mvn -q test -Dtest=WallpaperHost -Dtheme="Under water". The tests drive the engine through
 * the same host methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WallpaperHost {

	/** A surface that draws into a bitmap and counts the frames posted to it. */
	static class BitmapSurface extends BaseSurfaceHolder {
		final Bitmap bitmap;
		int frames;

		BitmapSurface(int width, int height) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		@Override
		public Canvas lockCanvas() {
			return new Canvas(bitmap);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			frames++;
		}

		@Override
		public boolean onAllowLockCanvas() {
			return true;
		}

		@Override
		public void onUpdateSurface() {
		}

		@Override
		public void onRelayoutContainer() {
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void setKeepScreenOn(boolean screenOn) {
		}
	}

	BubblesLive service;
	BubblesLive.BubblesEngine engine;
	BitmapSurface surface;

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper_settings", 0);
	}

	/** Creates the service and its engine, gives the engine a surface and makes it visible. */
	void start(int width, int height) throws Exception {
		service = Robolectric.setupService(BubblesLive.class);
		// the device's orientation sensor
		SensorManager sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		engine = (BubblesLive.BubblesEngine) service.onCreateEngine();
		surface = new BitmapSurface(width, height);
		Field holder = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
		holder.setAccessible(true);
		holder.set(engine, surface);
		engine.onCreate(surface);
		engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
	}

	/** Runs the engine's next n posted frames, 16 ms apart. */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	void touch(float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	static void save(Bitmap bitmap, String name) throws IOException {
		try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void showWallpaperAndSettings() throws Exception {
		// the device's clock shows the time of day
		SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
		prefs().edit().putString("bubbles_themes", System.getProperty("theme", "White")).commit();
		start(1080, 1920);
		frames(400);
		save(surface.bitmap, "wallpaper.png");

		touch(540, 960);
		ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		touch(540, 960);
		engine.onVisibilityChanged(false);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		View screen = Robolectric.buildActivity(WallpaperSettings.class, intent).setup().get().getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		save(shot, "settings.png");
	}
}

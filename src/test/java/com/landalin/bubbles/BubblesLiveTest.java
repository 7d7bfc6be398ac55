/*
 * Runs BubblesLive's engine through WallpaperHost and checks the drawn pixels, the frame count,
 * touch input, double taps and tilt. Settings are written straight into the preferences, often
 * while the engine is running, to show that the next frame picks them up. Pixel checks count
 * bright pixels on the Black theme or compare colours with a small tolerance for dithering.
 */
package com.landalin.bubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSystemClock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.landalin.activities.WallpaperSettings;
import com.landalin.objects.Bubble;

/**
 * The wallpaper's jobs, driven as the host drives BubblesLive's engine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubblesLiveTest {

	static final int W = 360, H = 640;
	/**
	 * A fresh host per test; start must run before frames, touch or any engine access.
	 */
	final WallpaperHost host = new WallpaperHost();

	/**
	 * Picks the preferences type from the value's runtime class; anything that is not a String or
	 * Boolean must be an Integer.
	 */
	static void set(String key, Object value) {
		if (value instanceof String)
			WallpaperHost.prefs().edit().putString(key, (String) value).commit();
		else if (value instanceof Boolean)
			WallpaperHost.prefs().edit().putBoolean(key, (Boolean) value).commit();
		else
			WallpaperHost.prefs().edit().putInt(key, (Integer) value).commit();
	}

	/** Colours equal but for the gradient's dithering. */
	static void assertColor(int expected, int actual) {
		for (int shift = 0; shift < 32; shift += 8)
			assertEquals(Integer.toHexString(actual), expected >> shift & 0xFF, actual >> shift & 0xFF, 3);
	}

	int pixel(int x, int y) {
		return host.surface.bitmap.getPixel(x, y);
	}

	/** Counts the pixels in the box whose red is above 150: white things on the Black theme. */
	int bright(int left, int top, int right, int bottom) {
		int n = 0;
		for (int x = left; x < right; x++)
			for (int y = top; y < bottom; y++)
				if (Color.red(pixel(x, y)) > 150)
					n++;
		return n;
	}

	@Test
	public void everyThemeDraws() throws Exception {
		host.start(W, H);
		for (String theme : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.themes)) {
			set("bubbles_themes", theme);
			int frames = host.surface.frames;
			host.frames(1);
			assertEquals(theme, frames + 1, host.surface.frames);
			// The top-right and bottom-right pixels differ, so each theme paints a vertical
			// gradient or a scene that varies from top to bottom.
			assertNotEquals(theme, pixel(W - 1, 0), pixel(W - 1, H - 1));
		}
	}

	@Test
	public void drawsGradientClockBubblesAndOxygenStreams() throws Exception {
		set("bubbles_themes", "Black");
		set("bubbles_speed", 20);
		host.start(W, H);
		host.frames(1);
		assertColor(0xFF000000, pixel(W - 1, 0));
		// A 100-pixel band around mid-height holds the clock.
		assertTrue("clock", bright(0, H / 2 - 50, W, H / 2 + 50) > 0);
		// 150 frames at speed 20 let the bubbles reach the top quarter, where they draw in exactly
		// 0xFF303030.
		host.frames(150);
		int bubble = 0;
		for (int x = 0; x < W; x++)
			for (int y = 0; y < H / 4; y++)
				if (pixel(x, y) == 0xFF303030)
					bubble++;
		assertTrue("bubbles", bubble > 0);
		assertTrue("oxygen stream", bright(0, 0, 120, H / 3) > 0);
	}

	@Test
	public void daytimeSkyHasSunAndCloudsUnderWaterHasRays() throws Exception {
		set("bubbles_themes", "Daytime sky");
		host.start(W, H);
		host.frames(1);
		// the sun is drawn at (50, 50) and turns around its centre
		int sun = pixel(114, 114);
		assertTrue(Color.red(sun) > 200 && Color.blue(sun) < 100);
		// in portrait the clouds are H x W, drawn from (-W / 2, H - W)
		assertEquals(0xFFFFFFFF, pixel(140, 505));

		set("bubbles_themes", "Under water");
		host.frames(1);
		int lit = 0;
		for (int x = W / 2 - 40; x < W; x++)
			if (Color.red(pixel(x, 0)) > 0x10 + 4)
				lit++;
		assertTrue("rays", lit > 0);
	}

	@Test
	public void framesFollowTheHost() throws Exception {
		host.start(W, H);
		host.frames(3);
		assertEquals(3, host.surface.frames);
		assertTrue(Color.red(pixel(W - 1, H / 2 - 1)) < 0x80);

		// A hidden engine posts no frames, so idling the looper leaves the count at 3.
		host.engine.onVisibilityChanged(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, host.surface.frames);
		host.engine.onVisibilityChanged(true);
		host.frames(1);
		assertEquals(4, host.surface.frames);
		// A destroyed surface stops drawing too, but the later surface change draws one frame at
		// once, making it 5.
		host.engine.onSurfaceDestroyed(host.surface);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, host.surface.frames);

		// a surface half as high: the gradient now reaches its light colour halfway down
		host.engine.onSurfaceChanged(host.surface, PixelFormat.RGBA_8888, W, H / 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, host.surface.frames);
		assertColor(0xFFBEF0FE, pixel(W - 1, H / 2 - 1));

		// a destroyed engine leaves the sensor and the settings
		Object scene = field(host.engine, "bubbles");
		host.engine.onDestroy();
		SensorManager sensors = (SensorManager) host.service.getSystemService(Context.SENSOR_SERVICE);
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		set("bubbles_themes", "Black");
		assertSame(scene, field(host.engine, "bubbles"));
	}

	@Test
	public void aChangedSettingRebuildsTheScene() throws Exception {
		set("bubbles_themes", "Black");
		set("bubbles_speed", 20);
		host.start(W, H);
		set("clock_show", false);
		set("oxygen_show", false);
		host.frames(150);
		assertEquals(0, bright(0, 0, W, H));

		set("bubbles_themes", "White");
		host.frames(1);
		assertColor(0xFF0494BE, pixel(W - 1, 0));
	}

	@Test
	public void touchBubblesRiseFromTheFinger() throws Exception {
		set("bubbles_themes", "Black");
		set("clock_show", false);
		set("oxygen_show", false);
		host.start(W, H);
		host.frames(2);
		assertEquals(0, bright(0, 0, W, H));

		host.touch(180, 400);
		host.frames(1);
		// The box spans about 30 pixels left of and above the finger and 35 right of and below it;
		// at first every bright pixel lies inside it.
		int atFinger = bright(150, 370, 215, 435);
		assertTrue(atFinger > 0);
		assertEquals(atFinger, bright(0, 0, W, H));
		host.frames(5);
		assertTrue(bright(150, 0, 215, 370) > 0);
		// After 76 frames the touch bubbles are gone; rows above y 6 are left out of the count.
		host.frames(70);
		assertEquals(0, bright(0, 6, W, H));
	}

	@Test
	public void doubleTapWithin300msOpensSettings() throws Exception {
		host.start(W, H);
		host.touch(10, 10);
		ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		host.touch(10, 10);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WallpaperSettings.class.getName(), intent.getComponent().getClassName());
		// Needed because the activity is started from the wallpaper service rather than from an
		// activity.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Taps 400 ms apart are outside the 300 ms window, so nothing starts.
		host.touch(10, 10);
		ShadowSystemClock.advanceBy(Duration.ofMillis(400));
		host.touch(10, 10);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		set("double_tap_setup", false);
		host.touch(10, 10);
		ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		host.touch(10, 10);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** Tilts the device by roll degrees and returns how far one frame moves a bubble sideways. */
	float shiftAfterTilt(float roll) throws Exception {
		SensorManager sensors = (SensorManager) host.service.getSystemService(Context.SENSOR_SERVICE);
		// The roll is the third orientation value; the timestamp is any fixed number.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION))
				.setValues(new float[] {0, 0, roll}).setTimestamp(1).build());
		// The first bubble of the current scene, read after the tilt and before the frame.
		Bubble bubble = ((Bubble[]) field(field(host.engine, "bubbles"), "bubs"))[0];
		float x = bubble.X;
		host.frames(1);
		return bubble.X - x;
	}

	@Test
	public void tiltShiftsBubblesOnlyWithGyroscopeOn() throws Exception {
		host.start(W, H);
		// Roll 30° is about 0.5236 rad, so one frame moves the bubble -5 × 0.5236 ≈ -2.618 pixels.
		assertEquals(-5 * Math.toRadians(30), shiftAfterTilt(30), 1e-3);
		set("gyroscope", false);
		// With gyroscope off the same tilt moves nothing, and the change applies without a
		// restart.
		assertEquals(0, shiftAfterTilt(30), 0);
	}
}

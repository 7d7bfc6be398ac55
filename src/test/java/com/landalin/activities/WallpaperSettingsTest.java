/*
 * Opens the settings screen over seeded preferences and checks that a spinner, boxes and bars show
 * the stored values, or the defaults for unset keys. It then changes one widget of each kind and
 * reads the preferences straight back.
 */
package com.landalin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.landalin.utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsTest {

	@Test
	public void showsStoredValuesAndSavesEachChange() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Constants.SHARED_PREFS_NAME, 0);
		// Seeded before the activity is built, because onCreate reads each key only once.
		prefs.edit().putString("bubbles_themes", "Red").putBoolean("clock_show", false).putInt("bubbles_size", 200).commit();

		WallpaperSettings screen = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
		Spinner themes = screen.findViewById(R.id.bubbles_themes);
		CheckBox clock = screen.findViewById(R.id.clock_show);
		SeekBar size = screen.findViewById(R.id.bubbles_size);
		assertEquals("Red", themes.getSelectedItem());
		assertFalse(clock.isChecked());
		// oxygen_show was never stored, so its default of true shows.
		assertTrue(((CheckBox) screen.findViewById(R.id.oxygen_show)).isChecked());
		assertEquals(200 - Constants.MIN_SIZE, size.getProgress());
		SeekBar speed = screen.findViewById(R.id.bubbles_speed);
		assertEquals(Constants.DEF_SPEED - Constants.MIN_SPEED, speed.getProgress());

		// Spinner selection events are posted to the main looper, so it must idle before the theme
		// is saved; the test relies on "Under water" being at position 11 of the themes array.
		themes.setSelection(11);
		shadowOf(Looper.getMainLooper()).idle();
		// Toggles the box from the seeded false to true.
		clock.performClick();
		// Progress at the maximum maps back to MIN_SIZE + (MAX_SIZE - MIN_SIZE), that is MAX_SIZE.
		size.setProgress(size.getMax());
		assertEquals("Under water", prefs.getString("bubbles_themes", null));
		assertTrue(prefs.getBoolean("clock_show", false));
		assertEquals(Constants.MAX_SIZE, prefs.getInt("bubbles_size", 0));
	}
}

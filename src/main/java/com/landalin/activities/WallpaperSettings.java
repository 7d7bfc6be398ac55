/*
 * Binds each settings widget to one key in the preferences file: a spinner holds the theme name,
 * check boxes hold booleans and seek bars hold bounded ints. Each box and bar is set from its
 * stored value, or its default, before its listener is attached, so opening the screen writes
 * nothing back for them. The ad helper is built in onCreate and then used by onResume, onPause and
 * onBackPressed, so those callbacks depend on onCreate having run.
 */
package com.landalin.activities;

import java.util.Arrays;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.landalin.advert.Advert;
import com.landalin.utils.Constants;

/**
 * The settings screen: shows the settings that BubblesLive reads and writes each change at once
 * into Constants.SHARED_PREFS_NAME, so a running wallpaper rebuilds on it.
 */
public class WallpaperSettings extends Activity {

	/**
	 * Created in onCreate; the lifecycle callbacks below use it without a null check.
	 */
	Advert advert;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// Must be the same file the wallpaper reads, or changes made here never reach it.
		prefs = getSharedPreferences(Constants.SHARED_PREFS_NAME, MODE_PRIVATE);

		final Spinner themes = (Spinner) findViewById(R.id.bubbles_themes);
		String[] names = getResources().getStringArray(R.array.themes);
		// The theme is found by its text in the themes array, so the preference holds the display
		// name, not a position; an unset key selects "White".
		themes.setSelection(Arrays.asList(names).indexOf(prefs.getString("bubbles_themes", "White")));
		themes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Stores the item's text, the same form that the lookup above restores.
				prefs.edit().putString("bubbles_themes", themes.getSelectedItem().toString()).commit();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Unset boxes show the defaults that the wallpaper reads them with.
		bindBox(R.id.clock_show, "clock_show", true);
		bindBox(R.id.oxygen_show, "oxygen_show", true);
		bindBox(R.id.shadow_bubbles, "shadow_bubbles", false);
		bindBox(R.id.gyroscope, "gyroscope", true);
		bindBox(R.id.double_tap_setup, "double_tap_setup", true);

		// A bar stores ints from min to max; for example, clock_alpha and clock_blur start at 0,
		// so their progress equals the stored value.
		bindBar(R.id.bubbles_numbers, "bubbles_numbers", Constants.MIN_OBJECTS, Constants.MAX_OBJECTS, Constants.DEF_OBJECTS);
		bindBar(R.id.bubbles_size, "bubbles_size", Constants.MIN_SIZE, Constants.MAX_SIZE, Constants.DEF_SIZE);
		bindBar(R.id.bubbles_speed, "bubbles_speed", Constants.MIN_SPEED, Constants.MAX_SPEED, Constants.DEF_SPEED);
		bindBar(R.id.clock_alpha, "clock_alpha", 0, Constants.MAX_CLOCK_ALPHA, Constants.DEF_CLOCK_ALPHA);
		bindBar(R.id.clock_blur, "clock_blur", 0, Constants.MAX_CLOCK_BLUR, Constants.DEF_CLOCK_BLUR);
		bindBar(R.id.clock_size, "clock_size", Constants.MIN_CLOCK_SIZE, Constants.MAX_CLOCK_SIZE, Constants.DEF_CLOCK_SIZE);

		// Only after the widgets are bound; AdvertTest drains the ad lines this logs before it
		// starts its own checks.
		advert = new Advert(this);
		advert.initAllAds();
		advert.show(Advert.ADMOB);
	}

	void bindBox(int id, final String key, boolean def) {
		CheckBox box = (CheckBox) findViewById(id);
		// Set before the listener exists, so restoring the value fires no write.
		box.setChecked(prefs.getBoolean(key, def));
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				prefs.edit().putBoolean(key, checked).commit();
			}
		});
	}

	/**
	 * The bar runs from 0 to max - min; min plus its progress is the stored value.
	 */
	void bindBar(int id, final String key, final int min, int max, int def) {
		SeekBar bar = (SeekBar) findViewById(id);
		bar.setMax(max - min);
		// Also runs before the listener is attached; SeekBar clamps a stored value outside min to
		// max onto the bar's ends.
		bar.setProgress(prefs.getInt(key, def) - min);
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// fromUser is ignored, so both drags and programmatic setProgress calls write a
				// value; each write is a synchronous commit.
				prefs.edit().putInt(key, min + progress).commit();
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		advert.onResume(Advert.STARTAPP);
	}

	@Override
	protected void onPause() {
		advert.onPause();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// AdvertTest shows the video appears only once the throttle shared with the recycled ads
		// allows it; UnityFallbackTest shows the StartApp exit ad in its place when Unity was
		// never initialized.
		advert.showUnityAds();
		super.onBackPressed();
	}
}

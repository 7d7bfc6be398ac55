/*
 * Drives Advert against an open settings screen and checks only the log lines written under the ad
 * tags, which ads() collects after each call. Each test starts with the screen's own onCreate ad
 * output drained and uses a second Advert on that screen. The throttle tests move the shadow clock
 * with later() and make a new Advert to show that the turn order carries over. eachCode runs one
 * call for every code and matches its output against a list indexed by that code.
 */
package com.landalin.advert;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import android.os.Looper;

import com.landalin.activities.WallpaperSettings;
import com.landalin.utils.Constants;

/**
 * Advert on the settings screen, its Activity; the ad stand-ins log what they show and load.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertTest {

	static final List<String> SDKS = asList("AdMob", "AppBrain", "UnityAds", "MobileCore", "StartApp", "Calldorado");

	ActivityController<WallpaperSettings> controller;
	WallpaperSettings screen;
	Advert advert;

	/** The ad lines logged since the last call, as "tag: message", once the main thread is idle. */
	static List<String> ads() {
		// Ad work posted to the main thread logs only after the looper idles, so this must come
		// before the logs are read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> lines = new ArrayList<>();
		// Filtering by tag keeps log lines from other code out of the assertions.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (SDKS.contains(item.tag))
				lines.add(item.tag + ": " + item.msg);
		ShadowLog.clear();
		return lines;
	}

	static void later(int seconds) {
		ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
	}

	@Before
	public void open() {
		controller = Robolectric.buildActivity(WallpaperSettings.class).setup();
		screen = controller.get();
		// Clears the lines from the screen's own onCreate ad setup.
		ads();
		advert = new Advert(screen);
	}

	/** Calls with each advertiser code, 0 to ALL, and reads the ad lines that each call logs. */
	static void eachCode(IntConsumer call, List<List<String>> expected) {
		// expected.get(code) needs one list for every code from ADMOB to ALL, seven in these
		// tests.
		for (int code = Advert.ADMOB; code <= Advert.ALL; code++) {
			call.accept(code);
			assertEquals("code " + code, expected.get(code), ads());
		}
	}

	@Test
	public void initStartsOneSdkPerCode() {
		// Codes 0 and ALL log nothing from init; code 3 also loads and shows its stickee during
		// init.
		eachCode(advert::init, asList(
				emptyList(),
				asList("AppBrain: init"),
				asList("UnityAds: init YOUR_UNITY3D_ID"),
				asList("MobileCore: init", "MobileCore: loaded STICKEEZ", "MobileCore: stickee shown MAIN_MENU"),
				asList("StartApp: init YOUR_STARTAPP_APP_ID"),
				asList("Calldorado: SDK started"),
				emptyList()));
	}

	@Test
	public void showShowsOneAdPerCode() {
		advert.initAllAds();
		// Drops the init lines, so only the show output is compared.
		ads();
		eachCode(advert::show, asList(
				asList("AdMob: banner loaded"),
				asList("AppBrain: interstitial shown"),
				asList("UnityAds: video shown"),
				asList("MobileCore: stickee shown DEFAULT"),
				asList("StartApp: exit ad shown"),
				emptyList(),
				emptyList()));
	}

	@Test
	public void recycledAdsTakeTurnsOncePer30sAcrossRestarts() {
		advert.initAllAds();
		advert.initRecycledAds(Advert.UNITY, Advert.MOBILECORE, Advert.STARTAPP);
		ads();
		// 31 s clears the 30-second throttle; the later 29 s falls inside it, so that call shows
		// nothing.
		later(31);
		advert.showRecycledAds();
		assertEquals(asList("UnityAds: video shown"), ads());
		later(29);
		advert.showRecycledAds();
		assertEquals(emptyList(), ads());

		// A new instance starts at the second code rather than the first, because the turn is read
		// back from the preferences.
		later(2);
		Advert restarted = new Advert(screen);
		restarted.initAllAds();
		restarted.initRecycledAds(Advert.UNITY, Advert.MOBILECORE, Advert.STARTAPP);
		ads();
		restarted.showRecycledAds();
		assertEquals(asList("MobileCore: stickee shown DEFAULT"), ads());
		later(31);
		restarted.showRecycledAds();
		assertEquals(asList("StartApp: exit ad shown"), ads());
		later(31);
		restarted.showRecycledAds();
		assertEquals(asList("UnityAds: video shown"), ads());
	}

	@Test
	public void aStoredIndexPastAShorterListWrapsOntoIt() {
		// Index 3 is past the end of a two-code list; the check expects it to wrap to entry 1,
		// UNITY, which is 3 mod 2.
		screen.getSharedPreferences(Constants.SHARED_PREFS_NAME, 0).edit().putInt("cur_ad_index", 3).commit();
		advert.initAllAds();
		advert.initRecycledAds(Advert.STARTAPP, Advert.UNITY);
		ads();
		later(31);
		advert.showRecycledAds();
		assertEquals(asList("UnityAds: video shown"), ads());
	}

	@Test
	public void unityVideoSharesTheThrottle() {
		advert.initAllAds();
		advert.initRecycledAds(Advert.STARTAPP);
		ads();
		later(31);
		// This video at 31 s resets the throttle for recycled ads too, so 20 s later neither call
		// shows anything.
		advert.showUnityAds();
		assertEquals(asList("UnityAds: video shown"), ads());
		later(20);
		advert.showUnityAds();
		advert.showRecycledAds();
		assertEquals(emptyList(), ads());
	}

	@Test
	public void interstitialShowsOnceLoaded() {
		advert.init(Advert.ADMOB);
		advert.showInterstitial();
		// Read before idling: the interstitial is not logged synchronously, and the load and show
		// lines appear only once ads() idles the looper.
		assertEquals(emptyList(), ShadowLog.getLogsForTag("AdMob"));
		assertEquals(asList("AdMob: interstitial loaded YOUR_INTERSTITIAL_ID", "AdMob: interstitial shown YOUR_INTERSTITIAL_ID"), ads());
	}

	@Test
	public void splashStickeeAndMarket() {
		// Needs neither init nor a non-null argument.
		advert.showSplash(null);
		advert.showStickee();
		advert.directToMarket();
		assertEquals(asList("StartApp: splash shown", "MobileCore: stickee shown DEFAULT", "MobileCore: direct to market DEFAULT"), ads());
	}

	@Test
	public void activityLifecycleCalls() {
		// The screen's own Advert handles pause, resume and back; its back press after 31 s shows
		// the video.
		controller.pause().resume();
		assertEquals(asList("MobileCore: loaded DIRECT_TO_MARKET"), ads());
		later(31);
		screen.onBackPressed();
		assertEquals(asList("UnityAds: video shown"), ads());

		advert.init(Advert.STARTAPP);
		advert.onResume(Advert.UNITY);
		advert.onPause();
		assertEquals(asList("StartApp: init YOUR_STARTAPP_APP_ID", "MobileCore: loaded DIRECT_TO_MARKET"), ads());
		// The two back ads log in the order of the calls.
		advert.onBackPressed(Advert.UNITY);
		advert.onBackPressed(Advert.STARTAPP);
		assertEquals(asList("UnityAds: video shown", "StartApp: exit ad shown"), ads());
	}
}

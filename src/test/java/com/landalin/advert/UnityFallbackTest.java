package com.landalin.advert;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.landalin.activities.WallpaperSettings;

/**
 * Runs in a JVM of its own (see pom.xml): Unity Ads keeps its state in static fields, and every
 * opened settings screen initializes it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityFallbackTest {

	@Test
	public void startAppExitAdWhenUnityWasNeverInitialized() {
		// the screen is attached but not created, so nothing has initialized the ads
		Advert advert = new Advert(Robolectric.buildActivity(WallpaperSettings.class).get());
		advert.init(Advert.STARTAPP);
		AdvertTest.ads();
		AdvertTest.later(31);
		advert.showUnityAds();
		assertEquals(asList("StartApp: exit ad shown"), AdvertTest.ads());
		advert.showUnityAds();
		assertEquals(emptyList(), AdvertTest.ads());
	}
}

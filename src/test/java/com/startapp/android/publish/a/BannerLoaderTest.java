/*
 * Builds b with 7 and checks that a() returns 7 at first and 9 after two loadAds calls.
 */
package com.startapp.android.publish.a;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.startapp.android.publish.model.AdPreferences;

@RunWith(RobolectricTestRunner.class)
public class BannerLoaderTest {

	@Test
	public void offsetStartsAtTheGivenValueAndRisesAfterEachLoad() {
		b loader = new b(RuntimeEnvironment.getApplication(), 7);
		assertEquals(7, loader.a());
		loader.loadAds(new AdPreferences(), null);
		loader.loadAds(new AdPreferences(), null);
		assertEquals(9, loader.a());
		List<String> sent = new ArrayList<>();
		// The two logged requests carry 7 and 8, the values a() held before each of the two
		// loadAds calls.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartApp"))
			sent.add(item.msg);
		assertEquals(asList("banner request offset 7", "banner request offset 8"), sent);
	}
}

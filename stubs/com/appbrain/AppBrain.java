// Stand-in for the AppBrain SDK, an ad service that is not rebuilt here; logs what it shows.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain {

	public static class Ads {
		public void showInterstitial(Context context) {
			Log.i("AppBrain", "interstitial shown");
		}
	}

	public static void init(Context context) {
		Log.i("AppBrain", "init");
	}

	public static Ads getAds() {
		return new Ads();
	}
}

// Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: init fetches a video,
// after which canShow() is true; show() logs and reports the video to the listener.
package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

public class UnityAds {

	private static IUnityAdsListener listener;

	public static void init(Activity activity, String gameId, IUnityAdsListener l) {
		Log.i("UnityAds", "init " + gameId);
		listener = l;
		listener.onFetchCompleted();
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void setTestMode(boolean test) {
	}

	public static void changeActivity(Activity activity) {
	}

	public static boolean canShow() {
		return listener != null;
	}

	public static void show() {
		Log.i("UnityAds", "video shown");
		listener.onShow();
		listener.onVideoStarted();
		listener.onVideoCompleted("video", false);
		listener.onHide();
	}
}

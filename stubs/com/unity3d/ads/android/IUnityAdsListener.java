// Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here.
package com.unity3d.ads.android;

public interface IUnityAdsListener {
	void onFetchCompleted();

	void onFetchFailed();

	void onHide();

	void onShow();

	void onVideoStarted();

	void onVideoCompleted(String videoId, boolean skipped);
}

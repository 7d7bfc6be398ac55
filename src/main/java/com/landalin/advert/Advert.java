/*
 * Wraps several ad SDKs behind integer advertiser ids: init sets up one SDK, show displays one,
 * and the onResume, onPause and onBackPressed hooks pass lifecycle events on to them. showUnityAds
 * and showRecycledAds limit how often ads appear by comparing the clock with a timestamp kept in
 * the "wallpaper_settings" preferences, and showRecycledAds also steps through the ids given to
 * initRecycledAds and saves the next index. An SDK's init must run before its show paths, because
 * those read fields that only init fills (adView and adRequest for ADMOB, startAppAd for
 * STARTAPP).
 */
package com.landalin.advert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.AD_UNIT_TRIGGER;
import com.ironsource.mobilcore.MobileCore.LOG_TYPE;
import com.landalin.activities.R;
import com.landalin.utilities.Time;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

public class Advert implements IUnityAdsListener {
	
	/**
	 * init treats ALL as a no-op, and show, onResume and onBackPressed have no case for it.
	 */
	public static final int ALL  				= 6;

	public static final int ADMOB 				= 0;
	public static final int APPBRAIN 			= 1;
	public static final int UNITY 				= 2;
	public static final int MOBILECORE			= 3;
	public static final int STARTAPP 			= 4;
	public static final int CALLDORADO 			= 5;
		
	
	public static final boolean UNITY3D_DEBUG 	= false;
	
	public static final String DEV_HASH 		= "YOUR_MOBILECORE_DEV_HASH";
	
	Activity 	activity;
	AdView 		adView;
	
	/**
	 * Minimum gap in milliseconds between throttled shows; the test is strict, so a gap of exactly
	 * 30000 shows nothing.
	 */
	public static final long 	videoShowPeriod	= 30000;
	public long currentTime;
	public long prevShowTime;
	
	int currentAdIndex;
	
	AdRequest adRequest;  
	SharedPreferences prefs = null;
	
	private StartAppAd startAppAd;
	
	private InterstitialAd interstitial;
	
	Context		context;
	
	/**
	 * Set by initRecycledAds; showRecycledAds takes a modulo by its length, so it must be non-null
	 * and non-empty before that call (length 0 throws ArithmeticException).
	 */
	int[] recycledAds;
	
	public Advert(Activity act){activity = act;}
	
	public void init (int advertiser){
		switch(advertiser){
		case ADMOB:
			adRequest =  new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			adView    = (AdView) activity.findViewById(R.id.adView);
			break;
		case APPBRAIN:
			AppBrain.init(activity);
			break;
		case UNITY:	
			UnityAds.init(activity, activity.getResources().getString(R.string.unity3d_id), this);
			UnityAds.setDebugMode(UNITY3D_DEBUG);
			UnityAds.setTestMode ( UNITY3D_DEBUG );
			break;
		case MOBILECORE:
			// The listener is registered before MobileCore.init so it can receive the init event;
			// it loads the Stickee once init succeeds and shows it once it reports ready.
			MobileCore.setAdUnitEventListener(new AdUnitEventListener() { @Override
			public void onAdUnitEvent(AD_UNITS adUnit,	EVENT_TYPE event, AD_UNIT_TRIGGER... triggers) {
			    if (adUnit == AD_UNITS.STICKEEZ && event == AdUnitEventListener.EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED) {
			        // pre-load the Stickee before actually displaying it
			        MobileCore.loadAdUnit(AD_UNITS.STICKEEZ, AD_UNIT_TRIGGER.MAIN_MENU);
			    } else {
			        if (adUnit == AD_UNITS.STICKEEZ && event == AdUnitEventListener.EVENT_TYPE.AD_UNIT_READY) {
			            // show the Stickee when it's ready
			            MobileCore.showStickee(activity, AD_UNIT_TRIGGER.MAIN_MENU);
			        }
			    }}});
			MobileCore.init(activity, DEV_HASH, LOG_TYPE.DEBUG, MobileCore.AD_UNITS.STICKEEZ);
			break;
		case STARTAPP:
			//Start App
			StartAppSDK.init(activity, activity.getResources().getString(R.string.start_app_id), false);
			startAppAd = new StartAppAd(activity);
			break;
		case CALLDORADO:
			//Call Do Rado
			Intent calldoradoIntent = new Intent();
			// The broadcast is limited to this app's own package, so only receivers inside the app
			// get it.
			calldoradoIntent.setAction("com.calldorado.android.intent.INITSDK");
			calldoradoIntent.setPackage(activity.getApplicationContext().getPackageName());
			activity.sendBroadcast(calldoradoIntent);
			break;
		case ALL: break;
		}
	}
	
	public void initRecycledAds (int... ads){
		// The array is kept as given; its order is the rotation order in showRecycledAds.
		recycledAds = ads;
	}
	
	//Init all ads
	public void initAllAds(){
		// Each SDK is initialised once in this order; calling this again runs every init again.
		init(ADMOB);
		init(APPBRAIN);
		init(UNITY);
		init(MOBILECORE);
		init(STARTAPP);
		init(CALLDORADO);
	}
	
	//UnityAds, Start App as fallback
	public void showUnityAds(){
		prefs = activity.getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
		// The default of 0 makes the gap on a first run larger than videoShowPeriod, so the first
		// call always shows.
		prevShowTime=prefs.getLong("prev_show_time", 0);
		currentTime = System.currentTimeMillis();
		
		Log.i("currentTime= ", Time.getCurrentTime(currentTime));
		Log.i("prevShowTime= ", Time.getTime(prevShowTime));
		long sub = currentTime - prevShowTime;
		Log.i("sub= ", Time.getStrTime(sub));
		Log.i("showPeriod= ", Time.getStrTime(videoShowPeriod));
		// Example: prev 1,000,000 and now 1,040,000 give sub 40000, which is over 30000, so an ad
		// is tried.
		if( sub > videoShowPeriod ){
			
			if(UnityAds.canShow() ){
				prefs = activity.getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
				Log.i("Video Show Started at= ", Long.toString(System.currentTimeMillis()));
				prevShowTime = System.currentTimeMillis();
				prefs.edit().putLong("prev_show_time", prevShowTime ).commit();
				UnityAds.show();
			}
			else {
				// The timestamp is saved on the fallback path too, so a StartApp ad also starts
				// the 30 s wait; this path needs init(STARTAPP).
				prefs.edit().putLong("prev_show_time", System.currentTimeMillis() ).commit();
				startAppAd.onBackPressed();
			}
		}
	}
	
	// Start App Splash
	public void showSplash(Bundle savedInstanceState){
		StartAppAd.showSplash(activity, savedInstanceState);
	}
	
	//Show Ads
	public void show(int advert){
		// CALLDORADO, ALL and unknown ids do nothing here.
		switch(advert){
		case ADMOB:
			// Needs init(ADMOB) first, because adView and adRequest are only set there.
			adView.loadAd(adRequest);
			break;
		case APPBRAIN:
			//AppBrain
			AppBrain.getAds().showInterstitial(activity);
			break;
		case UNITY:
			//UnityAds
			if( UnityAds.canShow() )
				UnityAds.show();
			break;
		case MOBILECORE:
			showStickee();
			break;
		case STARTAPP:
			startAppAd.onBackPressed();
			break;
		}
	}
	
	//Show recycled ads
	public void showRecycledAds(){
		prefs = activity.getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
		prevShowTime = prefs.getLong("prev_show_time", 0);
		// The modulo keeps a stored index in range if the list got shorter: stored 5 with 3 ids
		// gives 2.
		currentAdIndex = prefs.getInt("cur_ad_index", 0) % recycledAds.length;
		
		currentTime = System.currentTimeMillis();
		
		Log.i("currentTime= ", Time.getCurrentTime(currentTime));
		Log.i("prevShowTime= ", Time.getTime(prevShowTime));
		long sub = currentTime - prevShowTime;
		Log.i("sub= ", Time.getStrTime(sub));
		Log.i("showPeriod= ", Time.getStrTime(videoShowPeriod));
		// Example with ids {ADMOB, UNITY, STARTAPP} and index 2: STARTAPP is shown, the index
		// wraps to 0, and 0 and the new timestamp are saved.
		if( sub > videoShowPeriod ){
			show(recycledAds[currentAdIndex]);
			
			if ( ++currentAdIndex >= recycledAds.length )
				currentAdIndex = 0;
			prefs.edit().putInt("cur_ad_index", currentAdIndex ).commit();
			
			prevShowTime = System.currentTimeMillis();
			prefs.edit().putLong("prev_show_time", prevShowTime ).commit();
		}
		
		//Inc currentAdIndex
		if ( ++currentAdIndex >= recycledAds.length )
			currentAdIndex = 0;
	}
	
	//Interstitial AdMob
	public void showInterstitial(){
		// A new InterstitialAd is made on each call and loaded with the AdMob request, so
		// init(ADMOB) must run first; the listener shows it as soon as it loads.
		interstitial = new InterstitialAd(activity);
	    interstitial.setAdUnitId(activity.getResources().getString(R.string.inter_id));
	    interstitial.loadAd(adRequest);
	    interstitial.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() { displayInterstitial(); }
	    });
	}
	
	private void displayInterstitial() {
	    // The isLoaded check stops show from running on an ad that is not ready.
	    if (interstitial.isLoaded()) { interstitial.show(); }
	}
	
	//Mobile Core
	public void showStickee(){
		MobileCore.showStickee(activity, AD_UNIT_TRIGGER.DEFAULT);
	}
	
	public void directToMarket(){
		MobileCore.directToMarket(activity, AD_UNIT_TRIGGER.DEFAULT);
	}
	
	public void showSlider(){
		
	}
    
	//Show ad events
    public void onResume(int advertiser){
    	switch(advertiser){
    	case UNITY:
	    	//UnityAds
	    	UnityAds.changeActivity(activity);
	    	break;
    	case STARTAPP:
    		//Start App
    		if(startAppAd != null)
    			startAppAd.onResume();
    		break;
    	}
    	// This runs after the switch for every advertiser value, so the direct-to-market unit is
    	// preloaded on each resume, ready for directToMarket.
    	MobileCore.loadAdUnit(AD_UNITS.DIRECT_TO_MARKET,  AD_UNIT_TRIGGER.DEFAULT);
    }
    
    public void onPause(){
    	// The null check lets this be called even when init(STARTAPP) never ran.
    	if (startAppAd!=null)
			startAppAd.onPause();
    }
    
    public void onBackPressed(int advertiser){
    	switch(advertiser){
    	// Same Unity-then-StartApp fallback as showUnityAds but with no time limit; both branches
    	// need startAppAd set.
    	case UNITY:
	    	//UnityAds
	    	if( UnityAds.canShow() )
	    		UnityAds.show();
	    	else
	    		startAppAd.onBackPressed();
	    	break;
    	case STARTAPP:
    		startAppAd.onBackPressed();
    		break;
    	}
    }
    
    
    //UnityAds listener callbacks
	@Override
	public void onFetchCompleted() {}
	@Override
	public void onFetchFailed() {}
	@Override
	public void onHide() {}
	@Override
	public void onShow() {}
	@Override
	public void onVideoCompleted(String videoId, boolean skipped) {}
	@Override
	public void onVideoStarted() {}
}

// Stand-in for the MobileCore SDK, an ad service that is not rebuilt here: init reports each ad
// unit as initialized, loadAdUnit reports it ready, and what it shows is logged.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mobilcore.AdUnitEventListener.EVENT_TYPE;

public class MobileCore {

	public enum AD_UNITS { STICKEEZ, DIRECT_TO_MARKET }

	public enum AD_UNIT_TRIGGER { MAIN_MENU, DEFAULT }

	public enum LOG_TYPE { DEBUG }

	private static AdUnitEventListener listener;

	public static void setAdUnitEventListener(AdUnitEventListener l) {
		listener = l;
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
		Log.i("MobileCore", "init");
		for (AD_UNITS unit : units)
			report(unit, EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED);
	}

	public static void loadAdUnit(AD_UNITS unit, AD_UNIT_TRIGGER trigger) {
		Log.i("MobileCore", "loaded " + unit);
		report(unit, EVENT_TYPE.AD_UNIT_READY);
	}

	public static void showStickee(Activity activity, AD_UNIT_TRIGGER trigger) {
		Log.i("MobileCore", "stickee shown " + trigger);
	}

	public static void directToMarket(Activity activity, AD_UNIT_TRIGGER trigger) {
		Log.i("MobileCore", "direct to market " + trigger);
	}

	private static void report(AD_UNITS unit, EVENT_TYPE event) {
		if (listener != null)
			listener.onAdUnitEvent(unit, event);
	}
}

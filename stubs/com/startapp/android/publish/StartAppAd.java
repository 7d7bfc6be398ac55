// Stand-in for the StartApp SDK, an ad service that is not rebuilt here: logs the exit ad and the
// splash it shows.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
		Log.i("StartApp", "splash shown");
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
		Log.i("StartApp", "exit ad shown");
	}
}

// Stand-in for the Calldorado SDK, which is not rebuilt here: the receiver of the broadcast that
// starts it.
package com.calldorado.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CalldoradoReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("Calldorado", "SDK started");
	}
}

// Stand-in for the StartApp SDK, an ad service that is not rebuilt here: the banner request of a
// loader at one offset, logged when sent.
package com.startapp.android.publish.g;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.a.c;
import com.startapp.android.publish.model.AdPreferences;

public class f {

	private final int offset;

	public f(Context context, c loader, int offset, AdPreferences adPreferences, AdEventListener adListener) {
		this.offset = offset;
	}

	public void c() {
		Log.i("StartApp", "banner request offset " + offset);
	}
}

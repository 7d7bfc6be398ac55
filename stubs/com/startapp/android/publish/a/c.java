// Stand-in for the StartApp SDK, an ad service that is not rebuilt here: the base of its ad
// loaders, which b extends.
package com.startapp.android.publish.a;

import java.io.Serializable;

import android.content.Context;

import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.model.AdPreferences;

public abstract class c implements Serializable {

	protected transient Context context;

	public c(Context context, AdPreferences.Placement placement) {
		this.context = context;
	}

	protected abstract void loadAds(AdPreferences adPreferences, AdEventListener adListener);
}

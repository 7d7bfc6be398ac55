/*
 * Banner ad that hands each load request to a loader together with a running offset, then advances
 * the offset so the next load asks for the following position.
 */
package com.startapp.android.publish.a;

import android.content.Context;

import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.model.AdPreferences;

public class b extends c {

	private static final long serialVersionUID = 1L;
	private int offset = 0;

	public b(Context context, int offset) {
		super(context, AdPreferences.Placement.INAPP_BANNER);
		this.offset = offset;
	}

	@Override
	protected void loadAds(AdPreferences adPreferences, AdEventListener adListener) {
		new com.startapp.android.publish.g.f(this.context, this, offset, adPreferences, adListener).c();
		// Incremented only after the loader is started, so the first request uses the offset given
		// to the constructor.
		offset++;
	}
	
	/**
	 * Returns the offset of the current banner.
	 */
	public int a() {
		return offset;
	}

}

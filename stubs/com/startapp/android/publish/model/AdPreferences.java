// Stand-in for the StartApp SDK, an ad service that is not rebuilt here.
package com.startapp.android.publish.model;

public class AdPreferences {

	public enum Placement { INAPP_BANNER }
}

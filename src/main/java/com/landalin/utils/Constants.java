/*
 * Compile-time constants for a wallpaper app: bounds for its numeric settings, the shared
 * preferences file name, app-store link prefixes, package names and ad identifiers. There are no
 * methods; the int and String fields are constant expressions, so the compiler copies their values
 * into each class that reads them, and a change here reaches those classes only after they are
 * recompiled too.
 */
package com.landalin.utils;

public final class Constants {
    /**
     * Each setting keeps MIN at or below DEF at or below MAX, e.g. the object count defaults to 30
     * within the range 10 to 50.
     */
    public static final int DEF_OBJECTS = 30;
    public static final int MAX_OBJECTS = 50;
    public static final int MIN_OBJECTS = 10;

    public static final int DEF_SIZE = 150;
    public static final int MAX_SIZE = 250;
    public static final int MIN_SIZE = 70;

    public static final int DEF_SPEED = 10;
    public static final int MAX_SPEED = 20;
    public static final int MIN_SPEED = 3;

    /**
     * Alpha and blur have no minimum constant; 255 is full opacity for an 8-bit alpha channel, so
     * the default of 150 is about 59 percent opaque.
     */
    public static final int DEF_CLOCK_ALPHA = 150;
    public static final int MAX_CLOCK_ALPHA = 255;

    public static final int DEF_CLOCK_BLUR = 8;
    public static final int MAX_CLOCK_BLUR = 15;

    public static final int DEF_CLOCK_SIZE = 100;
    public static final int MIN_CLOCK_SIZE = 50;
    public static final int MAX_CLOCK_SIZE = 170;

    public static final String GOOGLE = "Google";
    public static final String SAMSUNG = "Samsung";

    public static final String SHARED_PREFS_NAME = "wallpaper_settings";

    public static final String APP_WALL = "http://ad.leadboltads.net/show_app_wall?section_id=YOUR_APP_WALL_SECTION_ID";

	public static final String GOOGLE_SITE_LINK = "http://play.google.com/store/apps/details?id=";
	public static final String SAMSUNG_SITE_LINK = "http://play.google.com/store/apps/details?id=";
	/**
	 * Market prefixes use app URI schemes instead of web addresses, and each ends where a product
	 * or package id is meant to be appended.
	 */
	public static final String GOOGLE_MARKET_LINK = "market://details?id=";
    public static final String SAMSUNG_MARKET_LINK = "samsungapps://ProductDetail/";

    public static final String GOOGLE_LANDALIN_PAGE = "market://search?q=pub:SampleStudio";
    public static final String SAMSUNG_LANDALIN_PAGE = "samsungapps://SellerDetail/YOUR_SAMSUNG_SELLER_ID";

    public static final String APP_NAME = "com.landalin.bubbles";

    public static final String MY_AD_APP_NAME = "com.landalin.juice";

    // StartApp Information
    public static final String STARTAPP_DEV_ID = "YOUR_STARTAPP_DEV_ID";
    public static final String STARTAPP_APP_ID = "YOUR_STARTAPP_APP_ID";

    // LeadBolt
    public static final String ENTRY_ID =  "YOUR_ENTRY_ID";
    public static final String CUP_FORM_ID =  "YOUR_CUP_FORM_ID";
    public static final String ICON_ID =  "YOUR_ICON_ID";
    public static final String INTEREST_ID =  "YOUR_INTEREST_ID";
    public static final String BANNER_ID =  "YOUR_BANNER_ID";
    public static final String ALERT_ID =  "YOUR_ALERT_ID";
    public static final String AUDIO_ID =  "YOUR_AUDIO_ID";
    public static final String NOT_ID =  "YOUR_NOT_ID";

    public static final String HTML_BANNER = "<html><body style='margin:0;padding:0;'><script type='text/javascript' src='http://ad.leadboltads.net/show_app_ad.js?section_id=YOUR_BANNER_SECTION_ID'></script></script></body></html>";
}

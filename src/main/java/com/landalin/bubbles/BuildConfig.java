package com.landalin.bubbles;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

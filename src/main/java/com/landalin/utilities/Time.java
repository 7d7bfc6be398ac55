package com.landalin.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.landalin.objects.Clock;

/**
 * Time strings for log lines.
 */
public class Time {

	public static String getCurrentTime(long timeMillis) {
		return getTime(timeMillis);
	}

	/**
	 * The clock time of a millisecond timestamp, as "HH:mm:ss".
	 */
	public static String getTime(long timeMillis) {
		return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(timeMillis));
	}

	/**
	 * A duration, as "h:mm:ss".
	 */
	public static String getStrTime(long timeMillis) {
		return Clock.formatTime(timeMillis);
	}
}

package com.landalin.utils;

import java.util.Random;

/**
 * Random ranges and a rectangle test for the drawing code.
 */
public class Mathematic {

	static final Random rnd = new Random();

	/**
	 * A random int from min to max, both ends included.
	 */
	public static int rndRange(int min, int max) {
		return min + rnd.nextInt(max - min + 1);
	}

	/**
	 * True when (x, y) lies inside the rectangle or on its edge.
	 */
	public static boolean inRect(float left, float top, float right, float bottom, float x, float y) {
		return x >= left && x <= right && y >= top && y <= bottom;
	}
}

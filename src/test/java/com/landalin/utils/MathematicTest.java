/*
 * Checks that rndRange can return both of its ends, including a one-value range, and that inRect
 * counts points on an edge as inside.
 */
package com.landalin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class MathematicTest {

	@Test
	public void rndRangeIncludesBothEnds() {
		Set<Integer> seen = new TreeSet<>();
		// 300 draws from three values make it very unlikely that any value is missed.
		for (int i = 0; i < 300; i++)
			seen.add(Mathematic.rndRange(1, 3));
		assertEquals(Set.of(1, 2, 3), seen);
		assertEquals(5, Mathematic.rndRange(5, 5));
	}

	@Test
	public void inRectIncludesItsEdges() {
		assertTrue(Mathematic.inRect(0, 0, 10, 10, 10, 0));
		// Half a pixel past the right edge, or one pixel above the top, counts as outside.
		assertFalse(Mathematic.inRect(0, 0, 10, 10, 10.5f, 5));
		assertFalse(Mathematic.inRect(0, 0, 10, 10, 5, -1));
	}
}

/*
 * Checks where Bubbles puts a bubble that leaves its area: leaving past the top or past either
 * side brings it back at y 400 and at its start X.
 */
package com.landalin.anim;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;

import com.landalin.objects.Bubble;

@RunWith(RobolectricTestRunner.class)
public class BubblesTest {

	@Test
	public void aBubbleLeavingTheAreaRespawnsBelowAtItsStartX() {
		Bubbles bubbles = new Bubbles(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), 10, 10, 5, 5, 1, 0, 100, 200);
		Bubble b = bubbles.bubs[0];
		float x0 = b.X0;

		// -194 minus one 5-pixel step is -199, which is still kept; the next step takes it past
		// the edge and it respawns.
		b.setXY(x0, -194);
		bubbles.Move();
		assertEquals(-199, b.Y, 0);
		bubbles.Move();
		assertEquals(400, b.Y, 0);
		assertEquals(x0, b.X, 0);

		// 101 and -11 lie just outside the two sides, and a single Move respawns the bubble from
		// either one.
		for (float x : new float[] {101, -11}) {
			b.setXY(x, 50);
			bubbles.Move();
			assertEquals(x0, b.X, 0);
			assertEquals(400, b.Y, 0);
		}
	}
}

/*
 * Draws single scene objects onto a blank 360×640 bitmap and checks where they land, using drawn()
 * to box every non-transparent pixel. Clock hit testing, the comet's tail, text placement, a ray's
 * sway and pulse, and LightRays' copying of rays are each checked against that box or against
 * single pixels.
 */
package com.landalin.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.landalin.anim.LightRays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {

	final Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
	final Canvas canvas = new Canvas(bitmap);

	/** The box around every pixel drawn so far. */
	Rect drawn() {
		// Stays null when nothing has been drawn, so callers must draw first.
		Rect box = null;
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = 0; y < bitmap.getHeight(); y++)
				if (bitmap.getPixel(x, y) != 0) {
					if (box == null)
						box = new Rect(x, y, x, y);
					box.union(x, y);
				}
		return box;
	}

	@Test
	public void clockInSideAnswersForTheDrawnTime() {
		Clock clock = new Clock(RuntimeEnvironment.getApplication(), 180, 320, 60, 0xFFFFFFFF, 255, 0);
		clock.Draw(canvas);
		Rect time = drawn();
		// inSide should match the drawn text: its centre is inside, while points 5 pixels left of
		// it or below it are outside.
		assertTrue(clock.inSide(time.centerX(), time.centerY()));
		assertFalse(clock.inSide(time.left - 5, time.centerY()));
		assertFalse(clock.inSide(time.centerX(), time.bottom + 5));
		assertFalse(clock.inSide(20, 0));
	}

	@Test
	public void formatTimeGivesHoursMinutesSeconds() {
		// 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s.
		assertEquals("1:02:05", Clock.formatTime(3725000));
	}

	@Test
	public void cometTailStaysStepsAboveItsHead() {
		Comet comet = new Comet(new Circle(100, 200, 5, 20, 0xFFFF0000, 255), 4, 10, true);
		// The tail starts 30 above the head, at 200 - 30.
		assertEquals(170, comet.tail_y, 0);
		// One Move takes the head down 5, to 205, and the tail follows it to 175; setY(300) puts
		// the tail at 270.
		comet.Move();
		assertEquals(205, comet.shapes[0].center_y, 0);
		assertEquals(175, comet.tail_y, 0);
		comet.setY(300);
		assertEquals(270, comet.tail_y, 0);
		comet.Draw(canvas);
		Rect tail = drawn();
		assertTrue(tail.top < 270 && tail.bottom > 300);
	}

	@Test
	public void objectDrawsItsNumberAtItsPlace() {
		Object number = new Object(1, 42, 100, 200, 0xFF00FF00);
		// After moving 10 right, the text starts at about x 110 and sits above y 200.
		number.Move(10, 0);
		number.Draw(canvas);
		Rect text = drawn();
		assertTrue(text.left >= 110 && text.left < 115 && text.bottom <= 201 && text.top > 180);
	}

	Ray ray(float x) {
		return new Ray(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), x, 0, 10, 100, 20, 200, 7, 30, 10, 0);
	}

	@Test
	public void raySwaysAboutItsStartAndPulsesWithinItsBounds() {
		Ray ray = ray(100);
		float min = 100, max = 100;
		// Over 72 steps X swings from 70 to 130, 30 either side of 100, and alpha stays within 20
		// to 200 give or take 7.
		for (int i = 0; i < 72; i++) {
			ray.moveX();
			ray.animAlpha();
			min = Math.min(min, ray.X);
			max = Math.max(max, ray.X);
			assertTrue(ray.alpha >= 20 - 7 && ray.alpha <= 200 + 7);
		}
		assertEquals(70, min, 1e-3);
		assertEquals(130, max, 1e-3);
	}

	@Test
	public void lightRaysDrawACopyOfEachRay() {
		Ray ray = ray(50);
		ray.rayImg.eraseColor(0xFFFFFFFF);
		LightRays rays = new LightRays(2);
		rays.Set(ray, 0);
		// X0 changes after each Set, yet the drawing shows rays near 50 and 250 and none near 0,
		// so Set keeps a copy rather than the shared object.
		ray.X0 = 250;
		rays.Set(ray, 1);
		ray.X0 = 0;
		rays.animAlpha(canvas);
		assertTrue(bitmap.getPixel(60, 50) != 0 && bitmap.getPixel(260, 50) != 0);
		assertEquals(0, bitmap.getPixel(5, 50));
	}
}

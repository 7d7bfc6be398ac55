/*
 * Animates a light-ray bitmap whose opacity pulses between two bounds and which sways sideways on
 * a sine wave, drawn skewed horizontally. animAlpha and moveX are the per-frame steps; moveY
 * drifts it down by speed instead.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.landalin.utils.Mathematic;

import java.util.Random;

public class Ray {

	Bitmap rayImg;
	float X, Y, X0, Y0;
	float speed;
	Paint rayPaint;
	float alphaSpeed;
	int minAlpha, maxAlpha, alpha, amp;
	float skewFactor;
	int t = 0, time = 360;
	float minX, maxX, minY, maxY;
	
	public Ray(Bitmap rImg, float x, float y, int width, int height, int minA, int maxA, float aSpeed, int a, float s, float sF) {
		rayImg = Bitmap.createScaledBitmap(rImg, width, height, true);
		X = x;
		Y = y;
		X0 = x;
		Y0 = y;
		rayPaint = new Paint();
		minAlpha = minA;
		maxAlpha = maxA;
		alpha = Mathematic.rndRange(minAlpha, maxAlpha);
		alphaSpeed = aSpeed;
		
		Random rnd = new Random();
		// Randomly flips the start direction, so rays built together need not pulse in step.
		boolean dir = rnd.nextBoolean();
		if(dir) alphaSpeed = alphaSpeed * (-1);
		
		rayPaint.setAlpha(alpha);
		amp = a;
		speed = s;
		skewFactor = sF;
	}
	
	public Ray(Ray r) {
		// The copy shares the bitmap, so Destroy on either recycles it for both; the sway phase t
		// starts again at zero.
		rayImg = r.rayImg;
		X = r.X;
		Y = r.Y;
		X0 = r.X0;
		Y0 = r.Y0;
		rayPaint = new Paint(r.rayPaint);
		minAlpha = r.minAlpha;
		maxAlpha = r.maxAlpha;
		alpha = r.alpha;
		alphaSpeed = r.alphaSpeed;
		rayPaint.setAlpha(alpha);
		amp = r.amp;
		speed = r.speed;
		skewFactor = r.skewFactor;
	}
	
	
    public void Destroy() {
    	rayImg.recycle();
    	rayImg = null;
    }
     
	public void setSpeed(float s) {
		speed = s;
	}
	
	public void setAlpha(int a) {
		alpha = a;
		rayPaint.setAlpha(alpha);
	}
	
	/**
	 * alphaDown and alphaUp change only the field; the paint shows it after the next animAlpha or
	 * setAlpha.
	 */
	public void alphaDown() {
		alpha = (int) (alpha - alphaSpeed);
	}
	
	public void alphaUp() {
		alpha = (int) (alpha + alphaSpeed);
	}
	
	public void animAlpha() {
		
		if(alpha <= minAlpha || alpha >= maxAlpha) alphaSpeed = alphaSpeed * (-1); 	
		
				
				alpha = (int) (alpha + alphaSpeed);
					
						rayPaint.setAlpha(alpha);
		}
	
	protected void Move(float dx, float dy) {
		X += dx;
		Y +=	dy;
	}
	
	public void moveX() {
		
		t += speed;
    	if(t >= time) t = 0;
    	
    	// t is in degrees and wraps at 360: with amp 20 and t 90, X is X0 + 20.
    	X = X0 + (float) (amp * Math.sin(Math.toRadians(t)));
    	
	}
	
	public void moveY() {
		Move(0, speed);
		}
	
	public void Draw(Canvas c) {
		// save and restore keep the skew from reaching later drawing on the same canvas.
		c.save();
		c.skew(skewFactor, 0);
		c.drawBitmap(rayImg, X, Y, rayPaint);
		c.restore();
	}
}

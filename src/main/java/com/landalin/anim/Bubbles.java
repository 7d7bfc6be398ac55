/*
 * Keeps a fixed array of Bubble objects made with random size and speed, moves them every step,
 * puts any that leave the area back at their start X below the bottom, and draws them all.
 */
package com.landalin.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.landalin.objects.Bubble;
import com.landalin.utils.Mathematic;

public class Bubbles extends Animat {
	Bubble[] bubs;
	int amount;
	int startX; 
	int width, height;
	
	/**
	 * Bubbles start at random X in [startX, width] and random Y in [height, 2*height]; speeds are
	 * cast to int, so 1.9 becomes 1.
	 */
	public Bubbles (Bitmap img, int minSize, int maxSize, float minSpeed, float maxSpeed, int count, int startX, int width, int height){
		amount = count;
		this.width = width;
		this.height = height;
		this.startX = startX;
		
		bubs = new Bubble[amount];
		for (int i = 0; i < bubs.length; ++i){
			float x = Mathematic.rndRange(startX, width);
			float y = Mathematic.rndRange(height, height*2);
			
			int    size = Mathematic.rndRange(minSize  , maxSize);
			int    spd = Mathematic.rndRange((int)minSpeed, (int)maxSpeed);
			
			bubs[i] = new Bubble(img, x, y, size, spd); 
		}
	}
	
	/**
	 * width, height and startX stay 0 here, and Move compares positions against those zeros.
	 */
	public Bubbles (Bitmap img, int minSize, int maxSize, float minSpeed, float maxSpeed, int count){
		amount = count;
	
		bubs = new Bubble[amount];
		for (int i = 0; i < bubs.length; ++i){
			int size = Mathematic.rndRange(minSize  , maxSize);
			int  spd = Mathematic.rndRange((int)minSpeed, (int)maxSpeed);
			
			bubs[i] = new Bubble(img, size, spd); 
		}
	}
	
	public void Move(){
		for (Bubble b : bubs){
			b.MoveY();
			// Example with height 800: a bubble at Y -801 goes back to its X0 with Y 1600.
			if ( 
				b.Y < -height || 
			    b.X < -b.img.getWidth() || 
			    b.X >  width
			)
				b.setXY(b.X0, height*2);
		}
		
		
	}
	
	public void Move (float dx, float dy){
		for (Bubble b : bubs){b.Move(dx, dy);}
	}
	
	public void MoveToZero(){
		// Only bubbles whose Y is still 0 or more are moved; the rest stay where they are.
		for (Bubble b : bubs) if(b.Y >= 0) b.MoveY();
	}
	
	public void SetXY(int centerX, int centerY, int range){
		for (Bubble b : bubs){	
			// Each bubble gets a random point in the square of half-size range around the centre.
			float x = Mathematic.rndRange(centerX - range, centerX + range);
			float y = Mathematic.rndRange(centerY - range, centerY + range);
			b.setXY(x, y);
		}
	}
	
	
	@Override
	public void Draw(Canvas c, boolean shDraw ) {
		for (Bubble b : bubs)
			b.Draw(c, shDraw);
	}
}

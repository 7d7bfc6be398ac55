/*
 * Draws an integer as bold text at X, Y in a given colour, with Move shifting the position.
 */
package com.landalin.objects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class Object {

	public int ID;  
	public int number;
	public int color;
	public float speed;
	public float X, Y;
 
	public Paint nPaint;
	
	public Object(int _ID, int _number, float x, float y, int _color) {
		
		ID = _ID;
		number = _number;
		
		color = _color;
		
		nPaint = new Paint();
		nPaint.setColor(color);
		nPaint.setTypeface(Typeface.DEFAULT_BOLD);

		X = x;
		Y = y;
	}
	
		public int getNumber() {
		return number;
		}
		
		public void Move(float dx, float dy) {
		X += dx;
		Y +=	dy;
		}
	
	
	public void Draw(Canvas c) {
		// X, Y is the left end of the text baseline with the paint's default alignment.
		c.drawText(Integer.toString(number), X, Y, nPaint);
	}
}

/*
 * Base for drawable shapes: a centre point, integer speed and a paint holding colour and alpha,
 * moved by Move and painted by subclasses.
 */
package com.landalin.objects;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Shape {
	
public float center_x, center_y;
int color;
int alpha;
float size;
Paint paint; 
public int speed;
	
	public Shape(float _x, float _y, int spd, float s, int c, int a) {
		
		center_x = _x;
		center_y = _y;
		speed = spd;
		size = s;
		color = c;
		alpha = a;
		paint = new Paint();
		paint.setDither(true);
        paint.setAntiAlias(true);
		paint.setColor(color);
		// Set after the colour, whose own alpha would otherwise win.
		paint.setAlpha(alpha);
	}
	
	public void setColor(int c) {
		color = c;
		paint.setColor(color);
	}
	
	public void Move(float dx, float dy) {
		center_x += dx;
		center_y +=	dy;
	}
	
	public abstract void Draw(Canvas c);
	
}

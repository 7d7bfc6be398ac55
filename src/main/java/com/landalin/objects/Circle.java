/*
 * Circle shape centred on its point, with radius half the size, drawn filled using the paint the
 * Shape constructor set up.
 */
package com.landalin.objects;

import android.graphics.Canvas;

public class Circle extends Shape {
	
	float radius;	
	
	public Circle(float _x, float _y, int spd, float s, int c, int a) {
		super(_x, _y, spd, s, c, a); 
			radius = size/2;
			center_x = _x;
			center_y = _y;
	}

	@Override
	public void Move(float dx, float dy) {
		center_x += dx;
		center_y += dy;
	}

	@Override
	public void Draw(Canvas c) {
		c.drawCircle(center_x, center_y, radius, paint);
	}

}

/*
 * Builds a comet as a head circle with a column of ever fainter, smaller circles trailing above
 * it, moved and drawn as one.
 */
package com.landalin.objects;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;

public class Comet {

int length, step;	
boolean constriction;

public Circle[] shapes;
public float tail_x, tail_y;
public float center_x, center_y;

	public Comet(Circle head, int l, int stp, boolean c) {
		length = l;
		step = stp;
		constriction = c;
			
		shapes = new Circle[length];
		
//Head
		shapes[0] = new Circle(head.center_x, head.center_y, head.speed, head.size, head.color, head.alpha);
		// The head copy is blurred by half its size and made opaque white, since setColor also
		// replaces its alpha.
		shapes[0].paint.setMaskFilter(new BlurMaskFilter(head.size/2, BlurMaskFilter.Blur.NORMAL));
		shapes[0].setColor(0xFFFFFFFF);
		int color = head.color;
		int alpha = head.alpha;
		// Alpha and size fall linearly: alpha 255 over length 5 gives steps of 51, so the trail
		// alphas are 204, 153, 102, 51.
		int alStep = alpha/length;
		float size = head.size;
		float sizeStep = size/length;
		center_x = head.center_x;
		center_y = head.center_y;
		float cy = center_y;	
			for(int i = 1; i < shapes.length; i++) {
			cy = cy - step;
			alpha = alpha - alStep;
	size = size - sizeStep;   //сужение к концу
			shapes[i] = new Circle(center_x, cy, head.speed, size, color, alpha);
			}
		tail_x = shapes[shapes.length-1].center_x;
		tail_y = shapes[shapes.length-1].center_y;
	}
	
	public void setX(float x) {
	
	}
	
	/**
	 * Restacks the trail step pixels apart above the new head position.
	 */
	public void setY(float cy) {
		center_y = cy;	
		shapes[0].center_y = center_y;

		for(int i = 1; i < shapes.length; i++) {
			cy = cy - step;
			shapes[i].center_y = cy;
			}
		tail_x = shapes[shapes.length-1].center_x;
		tail_y = shapes[shapes.length-1].center_y;
	}
		
	public void Move() {
		center_y = center_y + shapes[0].speed;	
//Shapes	
		for(Shape s : shapes) {
			s.Move(0, s.speed);
			}
		tail_x = shapes[shapes.length-1].center_x;
		tail_y = shapes[shapes.length-1].center_y;
	}
	
	public void Draw(Canvas c) {
		// Tail first so the head is painted on top.
		for(int i = shapes.length - 1; i >= 0; i--) {
			shapes[i].Draw(c);
			}
	}
}

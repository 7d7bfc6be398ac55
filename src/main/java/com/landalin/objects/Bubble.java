/*
 * Holds a bubble sprite scaled to a square bitmap with a faint round shadow. It is placed by a
 * constructor or setXY, shifted by Move or MoveY and painted by Draw; each of these keeps the
 * shadow centre cx, cy in step with X, Y.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class Bubble {

	Random rnd;
	public Bitmap img;
	Bitmap shadImg;
	private Paint shPaint;
	public float speed;
	public float X, Y;
	private float cx, cy;
	private float rShadow;
	public float boost;
	public int size;
	public float X0;
	
	public Bubble(Bitmap pic, float x, float y, int size, float speed) {
    	img = Bitmap.createScaledBitmap(pic, size, size, true);
		X = x;
		X0 = x;
		Y = y;
		// Integer division: a 31 px bitmap puts the shadow centre 15 px in.
		cx = img.getWidth()/2 + x;
		cy = img.getHeight()/2 + y;
		rShadow = img.getWidth()/2;
 		this.speed = speed;
		this.shPaint = new Paint();
		this.shPaint.setDither(true);
		this.shPaint.setAntiAlias(true);	
		this.shPaint.setStyle(Paint.Style.FILL);
    	this.shPaint.setColor(Color.BLACK);
    	this.shPaint.setAlpha(15);
	}
	
	/**
	 * Leaves X, Y and the shadow centre at zero until setXY is called.
	 */
	public Bubble(Bitmap pic, int size, float speed) {
    	img = Bitmap.createScaledBitmap(pic, size, size, true);
    	this.speed = speed;
    	this.shPaint = new Paint();
		this.shPaint.setDither(true);
		this.shPaint.setAntiAlias(true);	
		this.shPaint.setStyle(Paint.Style.FILL);
    	this.shPaint.setColor(Color.BLACK);
    	this.shPaint.setAlpha(15);
    	rShadow = img.getWidth()/2;
    }
	
	public void setXY(float x, float y) {
		X = x;
		Y = y;
		cx = img.getWidth()/2 + x;
		cy = img.getHeight()/2 + y;
	}
	
	public void Move(float dx, float dy) {
		X += dx;
		Y +=	dy;
		cx += dx;
		cy += dy;
	}
	
	/**
	 * Subtracts speed, so a positive speed moves the bubble up the screen.
	 */
	public void MoveY() {
		Move(0, -speed);
	}

	public void Draw(Canvas c, Boolean shDraw) {
		if(shDraw) c.drawCircle(cx + 20 , cy + 20, rShadow, shPaint);
		c.drawBitmap(img, X, Y, null);
	}
}

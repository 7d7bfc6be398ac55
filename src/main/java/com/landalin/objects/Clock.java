/*
 * Draws the current local time as centred text with an optional blur, using a font from the app
 * assets. The constructor fixes the paint and baseline and may shrink the text to fit; Draw
 * refreshes the shared Time each frame, and inSide tests a touch point against the text as last
 * drawn.
 */
package com.landalin.objects;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.format.Time;

import com.landalin.utils.Mathematic;

public class Clock {

	Paint cPaint;
	int color, alpha, size, blur;
	float x, y;
	
	Time today;

	
	public Clock(Context context, float _x, float _y, int s, int c, int a, int b) {
		x = _x;
		y = _y;
		size = s;
		color = c;
		alpha = a;
		blur = b;
		cPaint = new Paint();
		cPaint.setDither(true);     
		cPaint.setAntiAlias(true);
		if(blur != 0) cPaint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
		cPaint.setColor(color);
		cPaint.setStyle(Paint.Style.FILL);
		cPaint.setAlpha(alpha);
		cPaint.setTextSize(size);
		cPaint.setTextAlign(Paint.Align.CENTER);
		Typeface face = Typeface.createFromAsset(context.getAssets(), 
	    "fonts/fut_rb.ttf"); 
				cPaint.setTypeface(face); 
		Paint.FontMetrics mFontMetrics = cPaint.getFontMetrics(); 
		// Moves the baseline so the text is vertically centred on y: with ascent -30 and descent
		// 8, y grows by 11.
		y = y-(mFontMetrics.ascent + mFontMetrics.descent) / 2;  
	  	today = new Time(Time.getCurrentTimezone());
	  	
	  	Rect clockRect = new Rect();
    	String nowTime = today.format("%k:%M:%S");
		cPaint.getTextBounds(nowTime, 0, nowTime.length(), clockRect);	    		
	    // Treats x as the screen centre, so the screen width is twice x.
	    float width = x * 2;
	    float clockWidth = clockRect.right - clockRect.left ;
	    if(clockWidth >= 0.90 * width) {
	        float txtScale = 0.90f * width / clockWidth;                 // во сколько раз сжать шрифт, чтобы он занял 90% экрана
	    	// Also drops the size by 10 px before the horizontal scale is applied.
	    	float txtSize = cPaint.getTextSize() - 10;
	   		cPaint.setTextSize(txtSize);
	   		cPaint.setTextScaleX(txtScale);
	    }
	}
	
	/**
	 * Bounds from getTextBounds are relative to the text origin; they are moved to where Draw puts
	 * the text, centred on this.x with its baseline at this.y.
	 */
	public boolean inSide(float x, float y) {
    	Rect clockRect = new Rect();
    	String nowTime = today.format("%k:%M:%S");
		cPaint.getTextBounds(nowTime, 0, nowTime.length(), clockRect);
		clockRect.offset((int) (this.x - cPaint.measureText(nowTime) / 2), (int) this.y);
		return Mathematic.inRect(clockRect.left, clockRect.top, clockRect.right, clockRect.bottom, x, y);
	}
	
	public void Draw(Canvas c) {
		// Updates the shared Time, which inSide then reads.
		today.setToNow();
		c.drawText(today.format("%k:%M:%S"), x, y, cPaint);
	}
	
        /**
         * Splits elapsed milliseconds into hours, minutes and seconds; 3725000 ms gives 3725 s and
         * "1:02:05", and hours are not wrapped at 24.
         */
        public static final String formatTime(long timeMillis) {
                int time = (int)(timeMillis / 1000);
                        int hours = time / 3600;
                        int minutes = (time - hours * 3600) / 60;
                        int seconds = time - hours * 3600 - minutes * 60;
 
                        return String.format("%d:%02d:%02d", hours, minutes, seconds); //ч:мм:сс
        }
	
	
}

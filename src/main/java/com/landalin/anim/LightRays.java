/*
 * Holds a fixed number of Ray slots filled by Set; animAlpha moves, fades and draws each one.
 */
package com.landalin.anim;

import android.graphics.Canvas;

import com.landalin.objects.Ray;

public class LightRays {
	Ray[] rays;
	
	public LightRays(int amount){
		// Slots stay null until Set fills them, so Destroy and animAlpha need every index set
		// first.
		rays = new Ray[amount];
	}
	
	public void Destroy (){
		for (int i = 0; i < rays.length; ++i){
			rays[i].Destroy();
		}
	}
	
	public void Set(Ray r, int index){
		// A new Ray built from r is stored, not r itself.
		rays[index] = new Ray(r);
	}
	
	public void animAlpha(Canvas c){
		for (Ray r : rays){
			r.moveX();
			r.animAlpha();
			r.Draw(c);
		}
	}
}

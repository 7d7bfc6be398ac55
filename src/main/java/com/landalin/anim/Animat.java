/*
 * Base type for drawable animations: a subclass draws itself on a canvas, controlled by a flag.
 */
package com.landalin.anim;

import android.graphics.Canvas;

public abstract class Animat {
	public abstract void Draw(Canvas c, boolean shDraw);
}

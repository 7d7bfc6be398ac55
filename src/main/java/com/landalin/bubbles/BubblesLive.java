/*
 * Runs an animated live wallpaper: a vertical gradient background, several layers of moving
 * bubbles, an optional clock, and extras for two themes (a rotating sun with clouds, or vertical
 * light rays). Each engine reads its settings from a shared preferences file. It rebuilds its
 * bitmaps, bubble layers, paint and clock whenever any preference changes or the surface is
 * resized. Drawing runs as a Handler loop: the mDraw runnable calls drawFrame, which paints one
 * frame and reposts mDraw while the engine is visible, and hiding or destroying the surface breaks
 * the loop. An orientation sensor listener keeps a tilt angle that nudges the main bubbles
 * sideways each frame, and touches spawn bubbles at the finger or open the settings screen on a
 * double tap.
 */
package com.landalin.bubbles;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.landalin.activities.WallpaperSettings;
import com.landalin.anim.Bubbles;
import com.landalin.anim.LightRays;
import com.landalin.objects.Clock;
import com.landalin.objects.Ray;
import com.landalin.utils.Constants;
import com.landalin.utils.Mathematic;

public class BubblesLive extends WallpaperService {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		// Every wallpaper instance gets its own engine, and with it its own sensor and preference
		// registrations.
		return new BubblesEngine();
	}

	class BubblesEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

		/**
		 * Four layers are drawn each frame: bubbles, sBubbles1, sBubbles2 and cBubbles, and the
		 * last three only when oxBubbles is set. tBubbles is the layer driven by touches.
		 */
		private Bubbles bubbles, sBubbles1, sBubbles2, tBubbles, cBubbles;
		private static final int SHAKE_THRESHOLD = 800;
		/**
		 * The Handler is bound to the looper of the thread that builds the engine, so every frame
		 * posted through mDraw runs on that thread.
		 */
		private final Handler mHandler = new Handler();
		private Paint rPaint;
		private int screen_width, screen_height, lightColor, darkColor, clockColor,
				maxSpeed, maxObjects, maxSize, clockAlpha, clockSize, clockBlur;
		/**
		 * mVisible is the only gate that keeps drawFrame reposting itself; it is cleared on hide
		 * and on surface destruction.
		 */
		private boolean mVisible, lightRays, isGyro, oxBubbles, showClock, shBubbles, isDepth;
		boolean isShake, doubleTapSetup;
		private Bitmap imgBubble, imgBubble1, imgBubble2;
		private Bitmap rays;
		private Paint raysPaint;
		float raysX, raysY;
		Bitmap sun, clouds;
		float sunX, sunY, degrees;
		int clouds_x, clouds_y;
		/**
		 * Loaded only by chooseTheme for the "Under water" theme and recycled by initRays, so it
		 * must be obtained again before each initRays call.
		 */
		TypedArray verticalRays;
		LightRays vertRays;
		float accel, accelPrevious;
		float x, y, z;
		private Clock digClock;
		private SharedPreferences mPrefs;
		private String bTheme;
		private SensorManager mSensorManager;
		private Sensor mSensor;

		/**
		 * Primary constructor for service. Set objects and parameters. Set
		 * access to background service settings
		 */
		BubblesEngine() {
			
			//default settings
			maxSpeed = Constants.MAX_SPEED;
			// Most of these defaults are overwritten at once by the preference read at the end of
			// the constructor; isDepth and isShake are never read from preferences, so they keep
			// these values.
			maxObjects = Constants.MAX_OBJECTS;
			maxSize = Constants.MAX_SIZE;
			showClock = true;
			shBubbles = false;
			isDepth = false;
			isGyro = true;
			isShake = false;
			
			// These colours stay in effect only if chooseTheme gets a theme name that matches none
			// of its branches.
			darkColor = 0xFF000020;
			lightColor = 0xFF2020FF;
			clockColor = 0xFF51C8FF;
			rPaint = new Paint();

			// The default display size is used only until onSurfaceChanged replaces it with the
			// real surface size.
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			screen_width = display.getWidth();
			screen_height = display.getHeight();

			mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
			// TYPE_ORIENTATION reports azimuth, pitch and roll in degrees, which the listener
			// converts into a tilt angle. It is unregistered in onDestroy.
			mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
			mSensorManager.registerListener(mListener, mSensor, SensorManager.SENSOR_DELAY_GAME);

			mPrefs = BubblesLive.this.getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
			// Registering the engine means a write to this file by any component triggers a full
			// reload through onSharedPreferenceChanged.
			mPrefs.registerOnSharedPreferenceChangeListener(this);
			// A null key is enough because the listener ignores the key. This first call loads
			// every setting and builds all drawing objects, so the layers exist before the first
			// frame.
			onSharedPreferenceChanged(mPrefs, null);
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			bTheme = prefs.getString("bubbles_themes", "White");
			showClock = mPrefs.getBoolean("clock_show", true);
			maxSpeed = prefs.getInt("bubbles_speed", Constants.DEF_SPEED);
			maxObjects = prefs.getInt("bubbles_numbers", 60);
			maxSize = prefs.getInt("bubbles_size", 80);
			clockSize = prefs.getInt("clock_size", Constants.DEF_CLOCK_SIZE);
			clockBlur = prefs.getInt("clock_blur", Constants.DEF_CLOCK_BLUR);
			clockAlpha = prefs.getInt("clock_alpha", 200);
			oxBubbles = prefs.getBoolean("oxygen_show", true);
			shBubbles = prefs.getBoolean("shadow_bubbles", false);
			isGyro = prefs.getBoolean("gyroscope", true);
			doubleTapSetup = prefs.getBoolean("double_tap_setup", true);
			// bTheme must be assigned before this call, because initObjects and chooseTheme branch
			// on it.
			initObjects();		
		}		

		/**
		 * Matches the theme name without regard to case and sets the gradient stops, the clock
		 * colour and three bubble bitmaps. While isDepth is false, imgBubble1 and imgBubble2 are
		 * decoded from the same drawable as imgBubble. A name that matches no branch leaves every
		 * field as it was.
		 */
		public void chooseTheme(String thName) {
			if (thName.equalsIgnoreCase("White")) {
				darkColor = 0xFF0494BE;
				lightColor = 0xFFBEF0FE;
				clockColor = 0xFFFFFFFF;
				imgBubble = BitmapFactory.decodeResource(getResources(), R.drawable.whitebubble);
				if (isDepth) {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.whitebubbleblur1);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.whitebubbleblur2);
				} else {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.whitebubble);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.whitebubble);
				}
			} else if (thName.equalsIgnoreCase("Black")) {
				darkColor = 0xFF000000;
				lightColor = 0xFF303030;
				clockColor = 0xFFFFFFFF;
				imgBubble = BitmapFactory.decodeResource(getResources(), R.drawable.bubble);
				if (isDepth) {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.bubbleblur1);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.bubbleblur2);
				} else {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.bubble);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.bubble);
				}
			} else if (thName.equalsIgnoreCase("Blue")) {
				darkColor = 0xFF000020;
				lightColor = 0xFF2020FF;
				clockColor = 0xFF51C8FF;
				imgBubble = BitmapFactory.decodeResource(getResources(), R.drawable.bluebubble);
				if (isDepth) {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.bluebubbleblur1);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.bluebubbleblur2);
				} else {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.bluebubble);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.bluebubble);
				}
			} else if (thName.equalsIgnoreCase("Green")) {
				darkColor = 0xFF002000;
				lightColor = 0xFF20FF20;
				clockColor = 0xFF73FC83;
				imgBubble = BitmapFactory.decodeResource(getResources(), R.drawable.greenbubble);
				if (isDepth) {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.greenbubbleblur1);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.greenbubbleblur2);
				} else {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.greenbubble);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.greenbubble);
				}
			} else if (thName.equalsIgnoreCase("Purple")) {
				darkColor = 0xFF2D002C;
				lightColor = 0xFFB23EFC;
				clockColor = 0xFFE7C1FD;
				imgBubble = BitmapFactory.decodeResource(getResources(), R.drawable.violetbubble);
				if (isDepth) {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.violetbubbleblur1);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.violetbubbleblur2);
				} else {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.violetbubble);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.violetbubble);
				}
			} else if (thName.equalsIgnoreCase("Orange")) {
				darkColor = 0xFF953004;
				lightColor = 0xFFFC570E;
				clockColor = 0xFFFDF406;
				imgBubble = BitmapFactory.decodeResource(getResources(), R.drawable.orangebubble);
				if (isDepth) {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.orangebubbleblur1);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.orangebubbleblur2);
				} else {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.orangebubble);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.orangebubble);
				}
			} else if (thName.equalsIgnoreCase("Red")) {
				darkColor = 0xFF560101;
				lightColor = 0xFFFE0E0E;
				clockColor = 0xFFFE9595;
				imgBubble = BitmapFactory.decodeResource(getResources(), R.drawable.redbubble);
				if (isDepth) {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.redbubbleblur1);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.redbubbleblur2);
				} else {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.redbubble);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.redbubble);
				}
			} else if (thName.equalsIgnoreCase("Pink")) {
				darkColor = 0xFF58003C;
				lightColor = 0xFFFF26BA;
				clockColor = 0xFFFB77DA;
				imgBubble = BitmapFactory.decodeResource(getResources(), R.drawable.pinkbubble);
				if (isDepth) {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.pinkbubbleblur1);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.pinkbubbleblur2);
				} else {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.pinkbubble);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.pinkbubble);
				}
			} else if (thName.equalsIgnoreCase("Purple-Pink")) {
				darkColor = 0xFF520469;
				lightColor = 0xFFFC03D6;
				clockColor = 0xFFFEAAEF;
				imgBubble = BitmapFactory.decodeResource(getResources(), R.drawable.violetyellowbubble);
				if (isDepth) {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.violetyellowbubbleblur1);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.violetyellowbubbleblur2);
				} else {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.violetyellowbubble);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.violetyellowbubble);
				}
			} else if (thName.equalsIgnoreCase("Yellow-Green")) {
				darkColor = 0xFF006418;
				lightColor = 0xFFF3FC06;
				clockColor = 0xFFEEFFAB;
				imgBubble = BitmapFactory.decodeResource(getResources(), R.drawable.yellowgreenbubble);
				if (isDepth) {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.yellowgreenbubbleblur1);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.yellowgreenbubbleblur2);
				} else {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.yellowgreenbubble);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.yellowgreenbubble);
				}
			} else if (thName.equalsIgnoreCase("Daytime sky")) {
				darkColor = 0xFF021889;
				lightColor = 0xFF06E4FE;
				clockColor = 0xFFE0EAFF;
				imgBubble = BitmapFactory.decodeResource(getResources(), R.drawable.rainbowbubble);
				if (isDepth) {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.rainbowbubbleblur1);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.rainbowbubbleblur2);
				} else {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.rainbowbubble);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.rainbowbubble);
				}
				// The sun bitmap is loaded only for this theme, and animate reads it only while
				// this theme is active.
				sun = BitmapFactory.decodeResource(getResources(), R.drawable.sun);
				sunX = 50;
				sunY = 50;
			} else if (thName.equalsIgnoreCase("Under water")) {
				// darkColor is the top stop of the background gradient and lightColor the bottom
				// stop, so this theme shades from a lighter top to a darker bottom.
				darkColor = 0xFF10CBF6;
				lightColor = 0xFF003E4B;
				clockColor = 0xFF80E8FE;
				imgBubble = BitmapFactory.decodeResource(getResources(), R.drawable.underbubble);
				if (isDepth) {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.underbubbleblur1);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.underbubbleblur2);
				} else {
					imgBubble1 = BitmapFactory.decodeResource(getResources(), R.drawable.underbubble);
					imgBubble2 = BitmapFactory.decodeResource(getResources(), R.drawable.underbubble);
				}
				// A fresh TypedArray is needed on every call because initRays recycles the one it
				// reads.
				verticalRays = getResources().obtainTypedArray(R.array.vertical_rays);
			}
		}

		/**
		 * Builds one Ray per drawable in verticalRays, fanned from the screen centre to the right
		 * with a skew that moves from -0.6 toward 0. Example with 4 rays and width 1080: step =
		 * 1080/2/4 = 135, x = 540, 675, 810, 945, skewStep = -0.15, and skews -0.6, -0.45, -0.3,
		 * -0.15. It requires an unrecycled array with at least one entry, since step is an integer
		 * division by its length.
		 */
		public void initRays() {
			int raysAmount = verticalRays.length();
			vertRays = new LightRays(raysAmount);
			float x0 = screen_width / 2;
			float y0 = 0;
			// The division is done in int, so any remainder is dropped before the result becomes a
			// float.
			float step = screen_width / 2 / raysAmount;
			float skew = -0.6f;
			float skewStep = skew / raysAmount;
			for (int i = 0; i < raysAmount; i++) {
				Bitmap rayImg = ((BitmapDrawable) verticalRays.getDrawable(i)).getBitmap();
				float rX = x0 + step * i;
				float rY = y0;
				int rW = rayImg.getWidth();
				int rH = screen_height;
				int rA1 = Mathematic.rndRange(10, 20);
				int rA2 = Mathematic.rndRange(150, 250);
				float rDelt = Mathematic.rndRange(1, 5);
				int rAmp = Mathematic.rndRange(10, 40);
				float rO = Mathematic.rndRange(2, 5);
				// The ray takes the current skew before it is advanced, so the first ray gets
				// exactly -0.6 and the last never reaches 0.
				Ray ray = new Ray(rayImg, rX, rY, rW, rH, rA1, rA2, rDelt, rAmp, rO, skew);
				skew = skew - skewStep;
				vertRays.Set(ray, i);
			}
			// After recycle the array cannot be read again, which is why chooseTheme obtains a new
			// one each time.
			verticalRays.recycle();
		}

		public void initObjects() {
			chooseTheme(bTheme);
			// The clouds always fill the screen's long side. In landscape 1920x1080 they are
			// scaled to 1920x1080 and placed at (0, 216). In portrait 1080x1920 they are scaled to
			// 1920x1080, shifted left to x = -540 and bottom-aligned at y = 1920 - 1080 = 840.
			if (bTheme.equalsIgnoreCase("Daytime sky")) {
				if (screen_width > screen_height) {
					clouds = BitmapFactory.decodeResource(getResources(), R.drawable.clouds);
					clouds = Bitmap.createScaledBitmap(clouds, screen_width, screen_height, true);
					clouds_x = 0;
					clouds_y = screen_height / 5;
				} else {
					clouds = BitmapFactory.decodeResource(getResources(), R.drawable.clouds);
					clouds = Bitmap.createScaledBitmap(clouds, screen_height, screen_width, true);
					clouds_x = -screen_width / 2;					
					clouds_y = screen_height - clouds.getHeight();
				}
			}
			Bitmap imgSBubble = BitmapFactory.decodeResource(getResources(), R.drawable.oxybubble);
			bubbles = new Bubbles(imgBubble, Constants.MIN_SIZE, maxSize, Constants.MIN_SPEED, maxSpeed, maxObjects, 0, screen_width, screen_height);
			// The three oxygen layers and the touch layer share one small bitmap. The argument in
			// the main layer's object-count position is scaled here, so maxObjects 60 gives 600,
			// 900, 1800 and 300.
			sBubbles1 = new Bubbles(imgSBubble, 3, 10, 6f, maxSpeed * 2, maxObjects * 10, 30, 100, screen_height * 3);
			sBubbles2 = new Bubbles(imgSBubble, 2, 8, 6f, maxSpeed * 2, maxObjects * 15, screen_width - 200, screen_width - 50, screen_height * 5);
			cBubbles = new Bubbles(imgSBubble, 2, 4, 3f, maxSpeed * 2, maxObjects * 30, screen_width / 2 - 150, screen_width / 2 + 150, screen_height * 2);
			tBubbles = new Bubbles(imgSBubble, 2, 6, 6f, maxSpeed * 5, maxObjects * 5);
			rPaint = new Paint();
			rPaint.setDither(true);
			rPaint.setAntiAlias(true);
			// The gradient runs from darkColor at y = 0 to lightColor at the surface height, and
			// CLAMP holds the end colours past either end. It must be built after chooseTheme has
			// set both colours.
			rPaint.setShader(new LinearGradient(0, 0, 0, screen_height, darkColor, lightColor, Shader.TileMode.CLAMP));
			rPaint.setTextSize(40);
			rPaint.setTypeface(Typeface.DEFAULT_BOLD);
			// The clock is centred on the surface and rebuilt here so that new size, colour, alpha
			// and blur settings take effect.
			digClock = new Clock(getApplicationContext(), screen_width / 2, screen_height / 2, clockSize, clockColor, clockAlpha, clockBlur);
			// Rays are built last and only for this theme, because only this branch of chooseTheme
			// loads verticalRays.
			if (bTheme.equalsIgnoreCase("Under water"))
				initRays();
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			surfaceHolder.setFormat(PixelFormat.RGBA_8888);
			// Without this, onTouchEvent would receive no touches, and neither tap bubbles nor the
			// double-tap shortcut would work.
			setTouchEventsEnabled(true);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Pending frames are removed and both listeners registered in the constructor are
			// released, so nothing keeps calling into the destroyed engine.
			mHandler.removeCallbacks(mDraw);
			mSensorManager.unregisterListener(mListener);
			mPrefs.unregisterOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			if (visible) {
				// Showing the wallpaper starts the self-reposting frame loop; hiding it removes
				// the queued frame, and drawFrame stops reposting once mVisible is false.
				mHandler.post(mDraw);
			} else {
				mHandler.removeCallbacks(mDraw);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			screen_width = width;
			screen_height = height;
			// Everything sized from the screen (gradient height, bubble ranges, clock centre,
			// clouds) is rebuilt for the new size before the next frame is posted.
			initObjects();
			mHandler.post(mDraw);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clearing mVisible stops the loop even if a frame is already running when the surface
			// goes away.
			mVisible = false;
			mHandler.removeCallbacks(mDraw);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			// The offsets themselves are not used; a scroll between home pages only triggers an
			// extra frame.
			mHandler.post(mDraw);
		}
		
		long lastUpdate;
		float last_x, last_y, last_z;
				
		@Override
		public void onTouchEvent(MotionEvent event) {
			// Only the first finger going down produces ACTION_DOWN, so other pointers, moves and
			// lifts fall through to the default case.
			int eventaction = event.getAction();			
			float X = event.getX();			
			float Y = event.getY();			
			switch (eventaction ) {
				case MotionEvent.ACTION_DOWN:					
					// Each new touch re-anchors the touch bubble layer at the finger's position.
					tBubbles.SetXY((int)X, (int)Y, 25);	
					// a second tap within 300 ms opens the settings screen
					if (doubleTapSetup) {
						// Example: a tap at 1000 ms sets firstTouch and stores time 1000. A tap at
						// 1250 ms is 250 ms later, which is within 300, so settings open and
						// firstTouch is cleared. A tap at 1400 ms instead is 400 ms later and
						// becomes a new first tap with time 1400.
						if (firstTouch == true && (System.currentTimeMillis() - time <= 300)) {
							Intent intent = new Intent(BubblesLive.this.getBaseContext(), WallpaperSettings.class);
							// Starting an activity from a service context needs
							// FLAG_ACTIVITY_NEW_TASK, since there is no calling activity task to
							// join.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							BubblesLive.this.startActivity(intent);
							firstTouch = false;
						} else {
							firstTouch = true;
							time = System.currentTimeMillis();
							Log.e("** SINGLE  TAP**", " First Tap time  " + time);
						}
					}
					break;
				default:
					break;
			}								
			super.onTouchEvent(event);
		}
						
		/**
		 * Animate only surface
		 */
		void drawFrame() {			
			// Locks the surface, draws one frame and posts it. Unlocking sits in finally so the
			// canvas is released even if animate throws, and a null canvas (surface not ready)
			// skips drawing but still lets the loop continue.
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				c = holder.lockCanvas();
				if (c != null) {
					animate(c);
				}
			} finally {
				if (c != null) {
					holder.unlockCanvasAndPost(c);
				}
			}
			// Removing pending callbacks first keeps extra posts, such as those from
			// onOffsetsChanged, from stacking up into several frames per turn of the loop.
			mHandler.removeCallbacks(mDraw);
			if (mVisible) {
				mHandler.post(mDraw);
			}
		}

		/**
		 * Paint order sets the stacking: background, then sun and clouds, clock, main bubbles,
		 * rays, oxygen layers and touch bubbles on top. Each layer is moved after it is drawn, so
		 * the new positions appear in the next frame.
		 */
		private void animate(Canvas canvas) {
			canvas.save();
			canvas.drawRect(0, 0, screen_width, screen_height, rPaint);
			// Daytime sky			
			if (bTheme.equalsIgnoreCase("Daytime sky")) {	
				// This inner save/restore limits the rotation to the sun, so the clouds and
				// everything drawn later stay upright.
				canvas.save();
				// The angle grows by 0.2 degrees per frame around the sun's centre, so one full
				// turn takes 1800 frames.
				degrees += 0.2f;
				canvas.rotate(degrees, sunX + sun.getWidth() / 2, sunY + sun.getHeight() / 2);
				canvas.drawBitmap(sun, sunX, sunY, null);
				canvas.restore();				
				canvas.drawBitmap(clouds, clouds_x, clouds_y, null);
			}
			
			if (showClock) {
				digClock.Draw(canvas);
			}
			
			bubbles.Draw(canvas, shBubbles);
			if (bTheme.equalsIgnoreCase("Under water")) {
				vertRays.animAlpha(canvas);
			}
			bubbles.Move();
			if (isGyro) {
				// A second, sideways move for the main layer only. getShiftX returns 0 when the
				// gyroscope setting is off, and this check also skips the call.
				bubbles.Move(getShiftX(), 0);
			}
			
			if (oxBubbles) {
				sBubbles1.Draw(canvas, shBubbles);
				sBubbles1.Move();
				sBubbles2.Draw(canvas, shBubbles);
				sBubbles2.Move();
				cBubbles.Draw(canvas, shBubbles);
				cBubbles.Move();
			}

			drawTouchPoint(canvas);
			canvas.restore();
		}
				
		private double xz_angle;
		private double zy_angle;
		boolean stop;		

		private final Runnable mDraw = new Runnable() {
			public void run() {
				drawFrame();
			}
		};		
		
		/**
		 * Converts the tilt angle in radians into a horizontal step per frame by multiplying it by
		 * 5. Example: a roll of 30 degrees gives xz_angle = -0.524, so the shift is about -2.6.
		 */
		private float getShiftX() {
			double look = 5;
			return (float) (xz_angle * look);
		}
							
		boolean firstTouch = false;
		private long time = 0;
		float[] orientation = new float[3];
		Mathematic math= new Mathematic();
		/**
		 * Portrait uses roll (values[2]) and landscape uses pitch (values[1]) as the sideways
		 * tilt. The value is negated and converted to radians before getShiftX reads it.
		 */
		private final SensorEventListener mListener = new SensorEventListener() {
			public void onSensorChanged(SensorEvent event) {
				orientation = event.values;
				zy_angle = orientation[1];
				if (screen_height >  screen_width) {					
					xz_angle = -Math.toRadians(orientation[2]);
				} else {
					xz_angle = -Math.toRadians(orientation[1]);
				}	
				// Forcing the angle to 0 keeps getShiftX at zero while the gyroscope setting is
				// off, even though the sensor keeps reporting.
				if (!isGyro) {
					xz_angle = 0;
				}
			}

			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		}; 
		 	
		/**
		 * Touch bubbles are drawn after every other layer, so they appear on top, and are then
		 * advanced by MoveToZero rather than Move.
		 */
		void drawTouchPoint(Canvas c) {
			tBubbles.Draw(c, shBubbles);
			tBubbles.MoveToZero();
		}

	}
}

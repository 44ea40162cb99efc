/*
 * Stateless static helpers shared by the game's screens and scenes. The sprite helpers turn an
 * inclusive tile range and one duration into a per-frame duration array for AndEngine's
 * AnimatedSprite.animate. The geometry helpers give rotation angles, an inset-box overlap test
 * between two Bogie objects and a unit direction vector. The Android helpers play the click sound,
 * post a toast on the UI thread, probe installed launcher apps, convert dp to pixels and load two
 * asset fonts. Most of the Android helpers swallow failures, so callers get null, false or nothing
 * instead of an exception.
 */
package com.cyrator.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.cyrator.objects.Bogie;

import java.util.Iterator;
import java.util.List;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

public class BPUtil {

	/**
	 * Codes 1, 2 and 3 map to 90, -90 and 180 degrees; any other code, including 0, leaves the
	 * angle at 0.
	 */
	public static float getRotationAngle(int direction){

		float angle = 0;
		switch (direction){
		case 1:
			angle = 90.0f;
			break;
		case 2:
			angle = -90.0f;
			break;
		case 3:
			angle = 180.0f;
			break;
		}
		return angle;
	}

	/**
	 * Inclusive range check on the current tile, e.g. tile 5 with range 3..7 gives true; if
	 * startIndex exceeds endIndex, no tile matches.
	 */
	public static boolean isAnimAlreadyRunning(AnimatedSprite mSprite,int startIndex,int endIndex){
		return mSprite.getCurrentTileIndex() >= startIndex && mSprite.getCurrentTileIndex() <= endIndex;
	}

	/**
	 * Overlap test on boxes inset 16 pixels per side horizontally and 10 vertically; it is true
	 * unless one inset box lies wholly right of or below the other. E.g. two 64-wide bodies at x 0
	 * and x 40 give inset spans 16..48 and 56..88, which do not touch, even though the full boxes
	 * overlap.
	 */
	public static boolean RectCollide(Bogie body1,Bogie body2){
		return !(((body1.getX()+16 > ((double)(body2.getX()+16) + (body2.getWidth() -32))) ||
				(body2.getX()+16 > ((double)(body1.getX()+16) + (body1.getWidth() -32)))) ||

				((body1.getY()+10 > (double)(body2.getY()+10) + (body2.getHeight() -20)) ||
						(body2.getY()+10 > (double)(body1.getY()+10) + (body1.getHeight() -20))));
	}
	/**
	 * @param pAnimSprite
	 * @param start
	 * @param end
	 * @param pDuration
	 * @param pLoopCount
	 * @param listener
	 */
	public static void showAnim(AnimatedSprite pAnimSprite,int start,int end,long pDuration,int pLoopCount,IAnimationListener listener){
		// One entry per frame in the inclusive range, so frames 4..7 give four entries of
		// pDuration each; Math.abs keeps the length positive when end is below start.
		long[] frameDurations = new long[Math.abs(end - start) + 1];
		java.util.Arrays.fill(frameDurations, pDuration);
		// The engine gets one less than pLoopCount; a pLoopCount of 0 passes -1, the same value
		// the next overload passes.
		pAnimSprite.animate(frameDurations, start, end, pLoopCount -1 , listener);

	}

	/**
	 * @param pAnimSprite
	 * @param start
	 * @param end
	 * @param pDuration
	 */
	public static void showAnim(AnimatedSprite pAnimSprite,int start,int end,long pDuration){
		long[] frameDurations = new long[Math.abs(end - start) + 1];
		java.util.Arrays.fill(frameDurations, pDuration);
		// Passes -1, AndEngine's value for looping continuously.
		pAnimSprite.animate(frameDurations, start, end, -1);

	}

	public static void showAnim1Time(AnimatedSprite pAnimSprite,int start,int end,long pDuration){
		long[] frameDurations = new long[Math.abs(end - start) + 1];
		java.util.Arrays.fill(frameDurations, pDuration);
		// Passes a loop count of 0, unlike the -1 passed by the overload above.
		pAnimSprite.animate(frameDurations, start, end, 0);

	}

	public static float[] getVelocityAngle(float x1, float y1, float x2, float y2) {                    //unit direction vector from the first point to the second

		float direction[]=new float[2];

		float length;
		float dx = x2 - x1;
		float dy = y2 - y1;
		// E.g. (0,0) to (3,4) gives length 5 and the vector [0.6, 0.8]; coincident points give
		// length 0 and NaN components.
		length = (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));

		dx = dx / length;
		dy = dy / length;
		direction[0] = dx;
		direction[1] = dy;

		return direction;
	}

	public static void playButtonClickSound(Context mContext) {
		try {
			// Each call creates its own player and releases it once playback completes. Any
			// failure, such as create returning null, is swallowed, so a click never throws.
			MediaPlayer mp= MediaPlayer.create(mContext, R.raw.all_click);
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
					
				}
			});
			mp.start();
		} catch (Exception e) {
		}
	}

	/**
	 * Item 1 is black; item 2 and every other number get the same grey.
	 */
	public static int getColor(int menuItemNo){

		int color = 0;
		switch (menuItemNo) {
		case 1:
			color=Color.parseColor("#000000");
			break;
		case 2:
			color=Color.parseColor("#787878");
			break;
		default:
			color=Color.parseColor("#787878");
			break;
		}
		return color;
	} 

	public static void Toast(final Activity activity,final String message)
	{
		// Posting to the UI thread lets code on other threads call this.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() ;
			}
		});
	}
	
	public static boolean checkGameInstallation(Context context){

		try {
			// Scans every launcher activity and returns true at the first one in the fixed
			// package; an exception while querying yields false.
			Intent i= new Intent(Intent.ACTION_MAIN,null);
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			List availableActivities = context.getPackageManager().queryIntentActivities(i, 0);
			for(Iterator iterator = availableActivities.iterator(); iterator.hasNext();) {
				ResolveInfo ri = (ResolveInfo) iterator.next();
				if(ri.activityInfo.packageName.equals("com.zenlenix.nd")){
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;

	}
	
	/**
	 * @param dpSize
	 * @param mContext
	 * @return
	 * 
	 * Method to convert dp to pixels
	 */
	public static int dpToPx(int dpSize,Context mContext){
		// The result is dpSize times density, truncated, e.g. 10 at density 1.5 gives 15.
		float scale = mContext.getResources().getDisplayMetrics().density;
		return (int) (dpSize*scale);
	}
	
	/**
	 * Loads the asset on every call and returns null if that fails.
	 */
	public static Typeface getGretoonTypeFace(Context context) {
		Typeface mFace = null;
		try {
			mFace = Typeface.createFromAsset(context.getAssets(),"fonts/GRETOON.TTF");
		} catch (Exception e) {
		}
		return mFace;
	}
	
	/**
	 * Same as above for the second font; setTypeface callers receive null on failure.
	 */
	public static Typeface getTypeFace(Context context) {
		Typeface mFace = null;
		try {
			mFace = Typeface.createFromAsset(context.getAssets(),"fonts/animeace2_reg.ttf");
		} catch (Exception e) {
		}
		return mFace;
	}	
}

/*
 * Remembers the touch-down point and, on release, calls onSwipeRight or onSwipeLeft for a mainly
 * horizontal move of over 100 pixels.
 */
package com.belmevik.sweethome;

import android.view.MotionEvent;
import android.view.View;

/**
 * Detecte un glissement horizontal du doigt sur une vue :
 * les ecrans surchargent onSwipeLeft() / onSwipeRight().
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

	private static final int SWIPE_THRESHOLD = 100;
	private float downX;
	private float downY;

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			// Consuming the down event keeps the later ACTION_UP coming to this listener.
			return true;
		case MotionEvent.ACTION_UP:
			float diffX = event.getX() - downX;
			float diffY = event.getY() - downY;
			// A move of 150 right and 40 down gives a right swipe, while 80 right gives none.
			if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > SWIPE_THRESHOLD) {
				if (diffX > 0)
					onSwipeRight();
				else
					onSwipeLeft();
				return true;
			}
		}
		return false;
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}
}

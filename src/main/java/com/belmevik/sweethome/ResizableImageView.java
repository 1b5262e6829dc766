/*
 * Measures the view at the full width offered by its parent and a height that keeps the drawable's
 * aspect ratio. Without a drawable, or when its intrinsic width is unknown, ImageView measures as
 * usual.
 */
package com.belmevik.sweethome;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView qui prend toute la largeur en gardant les proportions de l'image */
public class ResizableImageView extends ImageView {

	public ResizableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		if (d != null && d.getIntrinsicWidth() > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// Integer arithmetic: a 400x300 image given a width of 1080 gets 1080*300/400 = 810.
			int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}

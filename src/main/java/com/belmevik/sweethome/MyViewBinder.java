/*
 * Binds Bitmap values into ImageViews for a SimpleAdapter and leaves any other view and value to
 * the adapter.
 */
package com.belmevik.sweethome;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

/** Place la miniature (Bitmap) d'une actualite dans son ImageView */
public class MyViewBinder implements SimpleAdapter.ViewBinder {

	public boolean setViewValue(View view, Object data, String textRepresentation) {
		if (view instanceof ImageView && data instanceof Bitmap) {
			((ImageView) view).setImageBitmap((Bitmap) data);
			return true;
		}
		// Returning false lets SimpleAdapter apply its own default binding.
		return false;
	}
}

/*
 * Stand-in for Google Play services' GoogleMap (not served on Maven Central):
 * draws nothing, and keeps the camera target and the markers it is given.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	private CameraUpdate camera;
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

	public void moveCamera(CameraUpdate update) {
		camera = update;
	}

	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public LatLng getCameraTarget() {
		return camera == null ? null : camera.target;
	}

	public List<MarkerOptions> getMarkers() {
		return markers;
	}
}

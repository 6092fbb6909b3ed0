/*
 * Stand-in for the AMap map SDK, a renderer that is not rebuilt here: the map keeps what the code
 * sets (location source, my-location and its style, camera, polylines, markers) and draws nothing.
 * As the real map does, it activates the location source when my-location is enabled, shows the
 * fixes the source passes on as its position, and tells its map-loaded listener once the view has
 * loaded. Each time its view resumes while my-location is on, it activates the location source
 * again.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
	private final UiSettings uiSettings = new UiSettings();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final List<Marker> markers = new ArrayList<Marker>();
	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private Location myLocation;
	private CameraUpdate camera;
	private OnMapLoadedListener onMapLoadedListener;
	private boolean loaded;
	private int myLocationType;
	private float myLocationRotateAngle;
	private MyLocationStyle myLocationStyle;

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationType(int type) {
		myLocationType = type;
	}

	public void setMyLocationStyle(MyLocationStyle style) {
		myLocationStyle = style;
	}

	public void setMyLocationRotateAngle(float angle) {
		myLocationRotateAngle = angle;
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	public void setMyLocationEnabled(boolean enabled) {
		if (locationSource != null && enabled != myLocationEnabled) {
			if (enabled) {
				locationSource.activate(location -> myLocation = location);
			} else {
				locationSource.deactivate();
			}
		}
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	/** The last position the location source passed on, or null. */
	public Location getMyLocation() {
		return myLocation;
	}

	public void moveCamera(CameraUpdate update) {
		camera = update;
	}

	/** The last camera move, or null. */
	public CameraUpdate getCamera() {
		return camera;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options);
		polylines.add(polyline);
		return polyline;
	}

	public List<Polyline> getPolylines() {
		return polylines;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		onMapLoadedListener = listener;
		if (loaded && listener != null) {
			listener.onMapLoaded();
		}
	}

	void resumed() {
		if (myLocationEnabled && locationSource != null) {
			locationSource.activate(location -> myLocation = location);
		}
		if (!loaded) {
			loaded = true;
			if (onMapLoadedListener != null) {
				onMapLoadedListener.onMapLoaded();
			}
		}
	}

	void destroy() {
		setMyLocationEnabled(false);
	}
}

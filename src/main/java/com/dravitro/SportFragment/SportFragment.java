/*
 * Shows a map centred on the user's position, with one entry to start a workout (allowed only when
 * GPS is on) and one to open the workout history. The map uses this fragment as its location
 * source, so it calls activate, which starts an AMap location proxy. Fixes from that proxy go
 * through onLocationChanged(AMapLocation) to the map's listener until deactivate, which onPause
 * calls. Lifecycle callbacks are forwarded to the MapView, and distance gives metres between two
 * points.
 */
package com.dravitro.SportFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.example.sport.R;
import com.dravitro.Main.MainActivity;
import com.dravitro.ResideMenu.ResideMenu;

public class SportFragment extends Fragment implements
		AMapLocationListener, LocationSource, LocationListener {
	private MapView mapView;
	private AMap aMap;
	private View mapLayout;
	TextView speed;
	private ResideMenu resideMenu;
    LatLng p1;
	LatLng p2;
	int tot=0;
	private Polyline polyline;
	private static SportFragment fragment=null;
	TextView main_title;

	private OnLocationChangedListener mListener;
	private LocationManagerProxy mAmapLocationManager;
	/**
	 * Lazily creates one shared instance with double-checked locking on the class; every later
	 * call returns that same object, so its fields persist between calls, but for aMap, which
	 * onDestroy clears with the map of the view it belonged to.
	 */
	public static Fragment newInstance() {//单例模式
		if(fragment==null)
			synchronized (SportFragment.class) 
			{
				if(fragment==null)
					fragment = new SportFragment();
			}	
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The title lives in the hosting activity's layout, so this needs the fragment attached to
		// an activity that has that view.
		main_title=(TextView)getActivity().findViewById(R.id.main_title);
		main_title.setText("运动启程");
		mapLayout=inflater.inflate(R.layout.sport, container, false);
		mapView = (MapView) mapLayout.findViewById(R.id.map);
		MainActivity parentActivity = (MainActivity)getActivity();
		resideMenu = parentActivity.getResideMenu();
		resideMenu.addIgnoredView(mapView);//忽略mapview
		//开始运动
		ImageView start=(ImageView)mapLayout.findViewById(R.id.image_start);
		start.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks only whether the GPS provider is enabled, not whether a fix exists; with
				// it off the user gets a toast and no activity starts.
				LocationManager alm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
				boolean GPS_isOpen = alm.isProviderEnabled(LocationManager.GPS_PROVIDER);
				if(!GPS_isOpen)
				{
					Toast.makeText(getActivity().getApplicationContext(), "亲，开始运动前请打开GPS哦~", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Intent intent=new Intent(getActivity(),SportActivity.class);
					startActivity(intent);
				}
			}
		});
		//运动记录
		TextView textview_start=(TextView)mapLayout.findViewById(R.id.testview_start);
		textview_start.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getActivity(),SportHistoryActivity.class);
				startActivity(intent);
			}
		});
		// The MapView must receive onCreate before init fetches its map.
		mapView.onCreate(savedInstanceState);
		Log.e("fragment", "onCreateView");
		init();
		return mapLayout;
	}
	
	private void init() {
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}
	}
	private void setUpMap() {
		final MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.strokeColor(getResources().getColor(R.color.base_bg));// 设置定位蓝点精度圆圈的边框颜色的方法。
		myLocationStyle.radiusFillColor(Color.BLUE);
		myLocationStyle.strokeWidth(0);
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationType(3);
		// Registering this fragment as the location source makes the map call activate once the
		// my-location layer is enabled below.
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
		aMap.setMyLocationRotateAngle(1);// 设置圆点旋转角度
		aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
	}
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		Log.e("fragment", "onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location updates while paused; mListener becomes null, so any late fix is ignored.
		deactivate();
		Log.e("fragment", "onPause");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// The fragment is shared, so its next view gets a new map that must be set up again.
		aMap = null;
	}

	@Override
	public void onLocationChanged(Location location) {
	}
	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Fixes are forwarded only while a listener is registered and the fix reports error code
		// 0; all others are dropped.
		if (mListener != null && amapLocation != null) {
			if (amapLocation != null
					&& amapLocation.getAMapException().getErrorCode() == 0) {
				mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
			}
		}
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
		// The proxy is created once; calling activate again while it exists only swaps the
		// listener and does not request updates a second time.
		if (mAmapLocationManager == null) {
			mAmapLocationManager = LocationManagerProxy.getInstance(getActivity());
			/*
			 * 第一个参数是定位provider，第二个参数是时间间隔（毫秒），第三个参数距离间隔单位是米，第四个参数是定位监听者
			 */
			mAmapLocationManager.requestLocationData(
					"lbs", 1000, 1, this);
		}
	}

	@Override
	public void deactivate() {
		mListener = null;
		// Setting the proxy back to null after destroying it lets the next activate build and
		// register a fresh one.
		if (mAmapLocationManager != null) {
			mAmapLocationManager.removeUpdates(this);
			mAmapLocationManager.destroy();
		}
		mAmapLocationManager = null;
	}
	
	/**
	 * Uses the spherical law of cosines on a 6371 km Earth, then converts to metres. Example: two
	 * points on one meridian, one degree of latitude apart, give acos(cos 1°) = 0.017453 rad,
	 * times 6371 = 111.19 km, so about 111195 m. The cosine sum is kept at most 1, where it could
	 * round above it for a point and itself or one very near, so such points are 0 m apart.
	 */
	public double distance(LatLng p1, LatLng p2) {
		double lat1=p2.latitude*Math.PI/180.0;
        double lat2=p1.latitude*Math.PI/180.0;
        double sa=p2.longitude*Math.PI/180.0;
        double sb=p1.longitude*Math.PI/180.0;
        double R=6371;
        double distance=R*Math.acos(Math.min(1,Math.sin(lat1)*Math.sin(lat2)+Math.cos(lat1)*Math.cos(lat2)*Math.cos(sb-sa)));
        distance=distance*1000;
        return distance;
 	}
}

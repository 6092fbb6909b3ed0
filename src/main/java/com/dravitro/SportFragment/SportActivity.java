/*
 * Records one workout on a map. onCreate resets the totals and wires the stop image, back button
 * and hardware back key to confirmation dialogs. It also sets up the map with this activity as its
 * location source, so the map calls activate, which starts GPS updates into
 * onLocationChanged(AMapLocation). Each good fix is stored in pointx/pointy, drawn as a segment
 * from the previous fix and added to the running distance and time, and the speed is shown.
 * Confirming stop saves everything as a SportHistory and, only on success, opens
 * SportHistoryActivity and finishes.
 */
package com.dravitro.SportFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.listener.SaveListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.example.sport.R;
import com.dravitro.PersonFragment.MyUser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class SportActivity extends Activity implements AMapLocationListener,LocationSource{
	
	private AMap aMap;
	private MapView mapView;
	/**
	 * Callback handed over by the map in activate; it is null when deactivated, which makes
	 * onLocationChanged ignore fixes.
	 */
	private LocationSource.OnLocationChangedListener mListener;
	private LocationManagerProxy mAmapLocationManager;
	TextView speed;Button btn_back;
	private Polyline polyline;
	/**
	 * pointx holds latitudes and pointy longitudes, filled up to index tot-1. t1 is the current
	 * fix's time and t2 the previous one's, both in seconds as built in onLocationChanged.
	 */
	double pointx[];double pointy[];int t1;	int t2;
	/**
	 * tottime sums the seconds between fixes, tot counts the stored fixes, and totdistance sums
	 * kilometres.
	 */
	int tottime;int tot;double totdistance;
	String user_id;
	String enddate;
	LatLng p1,p2;
	long exitTime = 0;  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_detail);
	    Toast.makeText(SportActivity.this.getApplicationContext(), "开始运动，fight~", Toast.LENGTH_SHORT).show();
		mapView = (MapView) findViewById(R.id.map2);
		speed=(TextView)findViewById(R.id.sport_detail_textView1);
		// Each workout starts from fresh totals. The point arrays start with room for 2000 fixes and
		// double when full, and the saved SportHistory gets the whole arrays together with tot, the
		// count of filled entries.
		totdistance=0.0;tottime=0;tot=0;pointx=new double[2000];pointy=new double[2000];
		MyUser user=MyUser.getCurrentUser(this,MyUser.class);
		// The username is taken once here and written as the workout's user on save. The result is
		// dereferenced at once, so a user must already be logged in.
		user_id=new String(user.getUsername());
		ImageView stop=(ImageView)findViewById(R.id.image_stop);
         stop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new AlertDialog.Builder(SportActivity.this)
			        .setIcon(android.R.drawable.ic_dialog_alert)
			        .setTitle("结束运动")
			        .setMessage("亲，要结束运动了吗？")
			        .setPositiveButton("确定",
			        		new DialogInterface.OnClickListener() {
			        		@Override
			        		public void onClick(DialogInterface dialog,
			        				int which) {
			        			 
			        			   //保留两位小数    
			        	          BigDecimal df = new BigDecimal(totdistance);  
			        	          
			        	          SportHistory sporthistory=new SportHistory();
			        	          // Distance is in km, rounded half-up to two decimals, so 1.23456
			        	          // becomes 1.23; time and points are stored unrounded.
			        	          sporthistory.setDistance(df.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			        	          sporthistory.setTime(tottime);
			        	          sporthistory.setPointx(pointx);
			        	          sporthistory.setPointy(pointy);
			        	          sporthistory.setTotal(tot);
			        	          sporthistory.setUser(user_id);
			        	          // On failure the activity stays open with its data, so stopping
			        	          // can be confirmed again; the history screen opens only after a
			        	          // successful save.
			        	          sporthistory.save(SportActivity.this,new SaveListener() {
			        		       	 @Override
			        		   		 public void onFailure(int code, String msg) {
			        		   			 	Toast.makeText(SportActivity.this.getApplicationContext(), "运动信息存储失败："+msg, Toast.LENGTH_SHORT).show();
			        		   		 }	  
			        		   		 @Override
			        		   		 public void onSuccess() {
			        		   			    Intent intent=new Intent(SportActivity.this,SportHistoryActivity.class);
										    startActivity(intent);
										    Toast.makeText(SportActivity.this.getApplicationContext(), "运动信息存储成功", Toast.LENGTH_SHORT).show();
			        		   			    SportActivity.this.finish();
			        		   					
			        		   		 }	
			        		   	 });

			        			 
			        		}
			        	})
			        .setNegativeButton("取消", null).show();		
				}
			});
			
        btn_back=(Button)findViewById(R.id.sport_detail_top_bar_btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new AlertDialog.Builder(SportActivity.this)
			        .setIcon(android.R.drawable.ic_dialog_alert)
			        .setTitle("放弃运动")
			        .setMessage("亲，要放弃这次运动吗？")
			        .setPositiveButton("确定",
			        		new DialogInterface.OnClickListener() {
			        		@Override
			        		public void onClick(DialogInterface dialog,
			        				int which) {
			        			 // Abandoning finishes without saving anything.
			        			 SportActivity.this.finish();		 
			        		}
			        	})
			        .setNegativeButton("取消", null).show();					
				}
			});		
		// The MapView must get onCreate before init calls getMap.
		mapView.onCreate(savedInstanceState);
		 init();		
	}
	private void init() {
		// The null check keeps setUpMap to a single run even if init is called again.
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}				
	}
	
	private void setUpMap() {	 
		MyLocationStyle myLocationStyle = new MyLocationStyle();			 
		myLocationStyle.strokeColor(getResources().getColor(R.color.base_bg));
		myLocationStyle.radiusFillColor(Color.BLUE);		 
		myLocationStyle.strokeWidth(0.0f);				 
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationType(3);			 
		// Registering this activity as the location source and then enabling my-location makes the
		// map call activate, which starts the updates.
		aMap.setLocationSource(this);	
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationRotateAngle(1.0f);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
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
	/**
	* 激活定位
	*/
    @Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
		// A request is made only while no proxy exists; deactivate nulls it so that a later
		// activate starts afresh. The request below asks for GPS fixes every 1000 ms with a 1 m
		// minimum move, delivered to onLocationChanged(AMapLocation).
		if (mAmapLocationManager == null) {
		 mAmapLocationManager = LocationManagerProxy.getInstance(this);
		 			 //每隔固定时间发起一次定位请求，第一个参数为定位provider
		            mAmapLocationManager.requestLocationData("gps", 1000, 1, this);
		}
		
	}
	/**
	*销毁定位	 
	*/
	public void deactivate() {		
			// Clearing the listener first makes any fix that still arrives be ignored. The proxy
			// is then stopped, destroyed and nulled so that activate can build a new one.
			mListener = null;
			if (mAmapLocationManager != null) {
				mAmapLocationManager.removeUpdates(this);
				mAmapLocationManager.destroy();
			}
			mAmapLocationManager = null;
	}
    public void onLocationChanged(AMapLocation amapLocation) {
		
		// Fixes are used only while activated and only when the location reports error code 0.
		if (mListener != null && amapLocation != null) {
			if (amapLocation != null
					&& amapLocation.getAMapException().getErrorCode() == 0) {
				    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点	
				    double geoLat = amapLocation.getLatitude();
				    double geoLng = amapLocation.getLongitude();  
				    // Stores the fix at index tot and then advances tot, so tot always equals the
				    // number of stored fixes.
				    if(tot==pointx.length){pointx=Arrays.copyOf(pointx,tot*2);pointy=Arrays.copyOf(pointy,tot*2);}
				    pointx[tot]=geoLat;pointy[tot++]=geoLng;
				    p1 =new LatLng(geoLat, geoLng);   				   
				    Calendar c=Calendar.getInstance();
				    int year=c.get(Calendar.YEAR);
		            int month=c.get(Calendar.MONTH);
		            int date=c.get(Calendar.DATE);
		            enddate=year+"-"+month+"-"+date;
		            // The clock in whole seconds, cut to an int; it is used only as a difference
		            // between consecutive fixes, which stays right across midnight and month ends.
		            t1=(int)(c.getTimeInMillis()/1000);
		            // On the first fix there is no previous point, so p2 is set to p1 and t2 to
		            // one second earlier. That first step gives a distance of 0, a speed of 0.0
		            // m/s, and adds 1 s to tottime.
		            if(tot==1){
		            	p2=p1;t2=t1-1;
		            }
		            System.out.print(p1+" "+p2);
		            // Speed in m/s is metres between fixes over seconds between them. For example,
		            // two fixes 12 m and 5 s apart show 2.4 m/s, add 0.012 km to totdistance and
		            // add 5 s to tottime. A fix in the same wall-clock second as the one before it
		            // counts as one second after it, as the first fix does.
		            if(t1==t2){
		            	t2=t1-1;
		            }
		            Double dis=distance(p1,p2)/(t1-t2);
		          //保留两位小数    
		          BigDecimal df = new BigDecimal(dis);  
		          speed.setText(""+df.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()+"m/s");	            
	        	  totdistance+=distance(p1,p2)/1000;
	        	  tottime+=t1-t2;
	        	  // Each fix adds one segment from the previous point to the new one, so the track
	        	  // builds up piece by piece on the map.
	        	  polyline=aMap.addPolyline((new PolylineOptions())
		                    .add(p2, p1)	                        
		                    .width(7f)	                      
		                    .setDottedLine(false)
		                    .geodesic(true)		                  
		                    .color(Color.argb(155, 1, 200, 200)));
				    // The new fix becomes the previous point and time for the next call.
				    p2=new LatLng(geoLat, geoLng);t2=t1;  				  		      			   
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A finished workout stops its GPS updates and releases its map.
		deactivate();
		mapView.onDestroy();
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key, so no key event reaches the system from here. Back shows the
		// same stop-and-save dialog as the stop image.
		if (keyCode == KeyEvent.KEYCODE_BACK 
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
					new AlertDialog.Builder(this)
			        .setIcon(android.R.drawable.ic_dialog_alert)
			        .setTitle("结束运动")
			        .setMessage("亲，要结束运动了吗？")
			        .setPositiveButton("确定",
			        		new DialogInterface.OnClickListener() {
			        		@Override
			        		public void onClick(DialogInterface dialog,
			        				int which) {
			        			   BigDecimal df = new BigDecimal(totdistance);  
			        	          
			        	          SportHistory sporthistory=new SportHistory();
			        	          sporthistory.setDistance(df.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			        	          sporthistory.setTime(tottime);
			        	          sporthistory.setPointx(pointx);
			        	          sporthistory.setPointy(pointy);
			        	          sporthistory.setTotal(tot);
			        	          sporthistory.setUser(user_id);
			        	          sporthistory.save(SportActivity.this,new SaveListener() {
			        		       	 @Override
			        		   		 public void onFailure(int code, String msg) {
			        		   			 	Toast.makeText(SportActivity.this.getApplicationContext(), "运动信息存储失败："+msg, Toast.LENGTH_SHORT).show();
			        		   		 }	  
			        		   		 @Override
			        		   		 public void onSuccess() {
			        		   			    Intent intent=new Intent(SportActivity.this,SportHistoryActivity.class);
										    startActivity(intent);
										    Toast.makeText(SportActivity.this.getApplicationContext(), "运动信息存储成功", Toast.LENGTH_SHORT).show();
			        		   		        SportActivity.this.finish();
		
			        		   					
			        		   		 }	
			        		   	 });

			        		 		 
			        		}
			        	})
			        .setNegativeButton("取消", null).show();
				}
			return true;		
	}
	   /**
	    * Places a draggable marker at the given point, with an icons list of two frames from the
	    * same drawable and a period of 50, and opens its info window at once.
	    */
	   private void addMarkersToMap(LatLng p1) {				 
			// 设置多张图片以实现动画效果
			ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();				
			giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.start));
			giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.start));
			Marker marker = aMap.addMarker(new MarkerOptions().anchor(0.5f,0.5f)
					.position(p1).title("Stay here for 30s！").snippet("坐标:"+p1)
					.icons(giflist)
					.perspective(true)
					.draggable(true).period(50));
			marker.showInfoWindow();
    }
	    /**
	     * Great-circle distance by the spherical law of cosines with an earth radius of 6371 km.
	     * 0.017453292519943295 is π/180 and turns degrees into radians, and the km result is
	     * scaled to metres. Swapping the arguments gives the same value. For example, points
	     * 0.001° of latitude apart on one longitude give 6371 × 0.001 × π/180 ≈ 0.1112 km, about
	     * 111 m. A point is 0 m from itself, where the cosine sum could round above 1.
	     */
	    public double distance(LatLng end,LatLng start){  
	    if(end.latitude==start.latitude&&end.longitude==start.longitude) return 0;
        //R Radius of the earth  
    	int R = 6371; // km  
        double lat1 = (0.017453292519943295 * start.latitude); 
        double lat2 = (0.017453292519943295 * end.latitude);  
        double lon1 = (0.017453292519943295 * start.longitude);  
        double lon2 = (0.017453292519943295 * end.longitude);  
        double d=R * ((Math.acos(Math.sin(lat1)*Math.sin(lat2)+   
                  Math.cos(lat1)*Math.cos(lat2)*Math.cos(lon2-lon1))));  
        
    	return d*1000;  
    } 
	
}

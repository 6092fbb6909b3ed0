/*
 * Shows one finished workout: it reads the distance, the duration in seconds, a date string and a
 * numbered list of coordinate pairs from the launching Intent, writes the first three into text
 * views, and draws the route on an AMap map as one short polyline per consecutive pair of points.
 * onCreate does everything in a fixed order: fill the text views, copy the coordinates into
 * arrays of at least 2000 slots, create the MapView and its AMap, build a LatLngBounds over the
 * first 2000 point slots, draw the segments while widening the bounds to every point, then move
 * the camera to those bounds once a Bmob query succeeds.
 * The bounds field is the state shared with onMapLoaded, which frames the same rectangle with a
 * smaller padding. The location-source methods keep a one-shot location request alive only between
 * the map's activate and deactivate calls. The lifecycle overrides forward each Activity event to
 * the MapView so the map renders and restores its state.
 */
package com.dravitro.SportFragment;

import android.app.Activity;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.example.sport.R;

import java.util.List;

/**
 * The activity is its own location source, location listener, camera callback and map-loaded
 * listener, so the map talks back to this object through activate, deactivate, onLocationChanged,
 * onFinish, onCancel and onMapLoaded instead of through separate helper objects.
 */
public class SportHistoryDetailActivity extends Activity implements AMapLocationListener, LocationSource,AMap.CancelableCallback,AMap.OnMapLoadedListener{
	/**运动历史详情
	 * */
	private MapView mapView;
	/**
	 * Stays null until init() runs; init only fetches and configures the map while this is null,
	 * so a second call to init leaves the existing map and its settings untouched.
	 */
	private AMap aMap;
	/**
	 * Holds the callback the map hands over in activate and is cleared in deactivate, so a
	 * non-null value means the map currently wants location updates.
	 */
	private LocationSource.OnLocationChangedListener mListener;
	/**
	 * Created lazily in activate and destroyed in deactivate; keeping it null between those calls
	 * lets activate tell whether a request is already running.
	 */
	private LocationManagerProxy mAmapLocationManager;
	TextView distance_textview;//用来展示距离
	TextView time_textview;//用来展示所用时间
	TextView date_textview;//用来展示日期
	/**
	 * Filled in onCreate with the real route points first and padding after them; the bounds
	 * builder reads indices 0 through 1999, so slots from 2000 on that hold no point stay null.
	 */
	LatLng[] point;//用来存储所有的点，之后根据这些点画线
	/**
	 * pointx holds the first LatLng argument (latitude) and pointy the second (longitude) for each
	 * route point; both arrays have 2000 slots, or one per point for a longer route.
	 */
	double[] pointx,pointy;//用来存储点的横纵坐标
	/**
	 * Reassigned for every segment drawn in onCreate, so after the loop it refers only to the last
	 * segment added to the map.
	 */
	private Polyline polyline;
    /**
     * Inside the drawing loop p1 is the previous point and p2 the current one, so each pair
     * becomes one two-point polyline.
     */
    LatLng p1,p2;//用来存储两个侧点
    int tot;
    /**
     * Built once in onCreate from the first 2000 point slots, widened by the drawing loop to every
     * later point, and read later by both camera moves, so it must be assigned before either the
     * query callback or onMapLoaded runs.
     */
    LatLngBounds bounds ;
    
	/**
	 * Reads every value from the launching Intent, so the caller must put "distance", "time",
	 * "createdtime", "total" and one "pointx"+i and "pointy"+i pair for each i below total; any
	 * missing extra falls back to its default of 0, 0.00 or null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The superclass call comes first because Activity requires it before the content view is
		// set.
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below, otherwise every view
		// lookup would return null and the setText calls would throw.
		setContentView(R.layout.sport_history_2);
		
		distance_textview = (TextView)findViewById(R.id.sport_history_distance);
		time_textview = (TextView)findViewById(R.id.sport_history_time);
		date_textview = (TextView)findViewById(R.id.sport_history_date);
		// The MapView is only looked up here; it is not usable until its own onCreate is called
		// further down.
		mapView = (MapView)findViewById(R.id.sport_history_map);
		
		//获取距离长度
		distance_textview.setText(getIntent().getDoubleExtra("distance",0.00)+"公里");
		//获取运动时间长度,格式化输出
		int time = getIntent().getIntExtra("time",0);
		// The stored time is a whole number of seconds; only values of a full minute or more are
		// split into minutes and seconds.
		if(time >= 60)
		{
			// The remainder gives the leftover seconds, for example 125 % 60 is 5.
			int sec = time % 60;
			// Integer division drops the remainder, for example 125 / 60 is 2, so 125 is shown as
			// 2 minutes 5 seconds.
			int minute = time / 60;
			// There is no hour unit, so a long session such as 3725 seconds shows as 62 minutes 5
			// seconds.
			time_textview.setText(minute+"分钟"+sec+"秒");
		}else {
			// Values below 60, including the default 0 and any negative number, are printed as
			// seconds only, for example 45 becomes 45 seconds.
			time_textview.setText(time+"秒");
		}
		//获取日期
		date_textview.setText(getIntent().getStringExtra("createdtime"));
		//获取点的总个数
		int total=getIntent().getIntExtra("total",0);
	
			// Both coordinate arrays have 2000 slots, or one per point when the route is longer.
			pointx =new double[Math.max(total,2000)];
	        pointy =new double[Math.max(total,2000)];
	        // The LatLng array has 3000 slots, or one per point when the route is longer.
	        point =new  LatLng[Math.max(total,3000)]; 
	        
	        //在地图上画线,一段一段画
			//先获取所有的点的横纵坐标
	        for(int i=0;i<total;i++)
	        {
	        	// Each coordinate is looked up under its index appended to the key, so point 3 is
	        	// read from "pointx3" and "pointy3"; a gap in the numbering silently yields 0.0
	        	// for that coordinate.
	        	pointx[i] = getIntent().getDoubleExtra("pointx"+i, 0);
	        	pointy[i] = getIntent().getDoubleExtra("pointy"+i, 0);
	        	// The LatLng takes pointx as latitude and pointy as longitude, matching how the
	        	// same pair is rebuilt for the line segments later.
	        	point[i] = new LatLng(pointx[i], pointy[i]);
	        }
	        
	   
		
			//加载地图activity
			mapView.onCreate(savedInstanceState);// 此方法必须重写
	        // Must follow mapView.onCreate, because init asks the MapView for its AMap and the
	        // drawing code below needs aMap to be non-null.
	        init();

	        // These four values are updated in the drawing loop but never fed into the bounds or
	        // the camera, which use the bounds built from the point array instead.
	        double minx,maxx,miny,maxy;
	        // All four extremes start at the first point; when total is 0 the first slot was never
	        // written, so they start at 0.0.
	        minx=pointx[0];
	        miny=pointy[0];
	        maxx=pointx[0];
	        maxy=pointy[0];
	        // p1 starts at the first point so it already holds a value before the loop; with fewer
	        // than two points the loop never runs and p1 keeps this value.
	        p1 = new LatLng(minx,miny);
	        // 剩余位置用第一个点填充
	        for(int i=total;i<2000;i++)
	        {
	        	// maxx and maxy still equal the first point here, so every unused slot from total
	        	// to 1999 becomes a copy of the first point; the builder reads all 2000 slots, and
	        	// a copy of a point already included leaves the resulting rectangle unchanged. For
	        	// total 0 every slot is (0.0, 0.0), so the bounds collapse to that single
	        	// coordinate.
	        	point[i] = new LatLng(maxx,maxy);
	        }
	       
	        
	        // The rectangle covers every slot from 0 to 1999, which after the padding above means
	        // the real route points plus repeats of the first point; the builder needs at least
	        // one included point before build, which slot 0 always provides.
	        bounds = new LatLngBounds.Builder()
	        .include(point[0] ).include(point[1]).include(point[2]).include(point[3]).include(point[4]).include(point[5])
	        .include(point[6]).include(point[7]).include(point[8]).include(point[9]).include(point[10]).include(point[11])
	        .include(point[12]).include(point[13]).include(point[14]).include(point[15]).include(point[16]).include(point[17])
	        .include(point[18]).include(point[19]).include(point[20]).include(point[21]).include(point[22]).include(point[23])
	        .include(point[24]).include(point[25]).include(point[26]).include(point[27]).include(point[28]).include(point[29])
	        .include(point[30]).include(point[31]).include(point[32]).include(point[33]).include(point[34]).include(point[35])
	        .include(point[36]).include(point[37]).include(point[38]).include(point[39]).include(point[40]).include(point[41])
	        .include(point[42]).include(point[43]).include(point[44]).include(point[45]).include(point[46]).include(point[47])
	        .include(point[48]).include(point[49]).include(point[50]).include(point[51]).include(point[52]).include(point[53])
	        .include(point[54]).include(point[55]).include(point[56]).include(point[57]).include(point[58]).include(point[59])
	        .include(point[60]).include(point[61]).include(point[62]).include(point[63]).include(point[64]).include(point[65])
	        .include(point[66]).include(point[67]).include(point[68]).include(point[69]).include(point[70]).include(point[71])
	        .include(point[72]).include(point[73]).include(point[74]).include(point[75]).include(point[76]).include(point[77])
	        .include(point[78]).include(point[79]).include(point[80]).include(point[81]).include(point[82]).include(point[83])
	        .include(point[84]).include(point[85]).include(point[86]).include(point[87]).include(point[88]).include(point[89])
	        .include(point[90]).include(point[91]).include(point[92]).include(point[93]).include(point[94]).include(point[95])
	        .include(point[96]).include(point[97]).include(point[98]).include(point[99]).include(point[100]).include(point[101])
	        .include(point[102]).include(point[103]).include(point[104]).include(point[105]).include(point[106]).include(point[107])
	        .include(point[108]).include(point[109]).include(point[110]).include(point[111]).include(point[112]).include(point[113])
	        .include(point[114]).include(point[115]).include(point[116]).include(point[117]).include(point[118]).include(point[119])
	        .include(point[120]).include(point[121]).include(point[122]).include(point[123]).include(point[124]).include(point[125])
	        .include(point[126]).include(point[127]).include(point[128]).include(point[129]).include(point[130]).include(point[131])
	        .include(point[132]).include(point[133]).include(point[134]).include(point[135]).include(point[136]).include(point[137])
	        .include(point[138]).include(point[139]).include(point[140]).include(point[141]).include(point[142]).include(point[143])
	        .include(point[144]).include(point[145]).include(point[146]).include(point[147]).include(point[148]).include(point[149])
	        .include(point[150]).include(point[151]).include(point[152]).include(point[153]).include(point[154]).include(point[155])
	        .include(point[156]).include(point[157]).include(point[158]).include(point[159]).include(point[160]).include(point[161])
	        .include(point[162]).include(point[163]).include(point[164]).include(point[165]).include(point[166]).include(point[167])
	        .include(point[168]).include(point[169]).include(point[170]).include(point[171]).include(point[172]).include(point[173])
	        .include(point[174]).include(point[175]).include(point[176]).include(point[177]).include(point[178]).include(point[179])
	        .include(point[180]).include(point[181]).include(point[182]).include(point[183]).include(point[184]).include(point[185])
	        .include(point[186]).include(point[187]).include(point[188]).include(point[189]).include(point[190]).include(point[191])
	        .include(point[192]).include(point[193]).include(point[194]).include(point[195]).include(point[196]).include(point[197])
	        .include(point[198]).include(point[199]).include(point[200]).include(point[201]).include(point[202]).include(point[203])
	        .include(point[204]).include(point[205]).include(point[206]).include(point[207]).include(point[208]).include(point[209])
	        .include(point[210]).include(point[211]).include(point[212]).include(point[213]).include(point[214]).include(point[215])
	        .include(point[216]).include(point[217]).include(point[218]).include(point[219]).include(point[220]).include(point[221])
	        .include(point[222]).include(point[223]).include(point[224]).include(point[225]).include(point[226]).include(point[227])
	        .include(point[228]).include(point[229]).include(point[230]).include(point[231]).include(point[232]).include(point[233])
	        .include(point[234]).include(point[235]).include(point[236]).include(point[237]).include(point[238]).include(point[239])
	        .include(point[240]).include(point[241]).include(point[242]).include(point[243]).include(point[244]).include(point[245])
	        .include(point[246]).include(point[247]).include(point[248]).include(point[249]).include(point[250]).include(point[251])
	        .include(point[252]).include(point[253]).include(point[254]).include(point[255]).include(point[256]).include(point[257])
	        .include(point[258]).include(point[259]).include(point[260]).include(point[261]).include(point[262]).include(point[263])
	        .include(point[264]).include(point[265]).include(point[266]).include(point[267]).include(point[268]).include(point[269])
	        .include(point[270]).include(point[271]).include(point[272]).include(point[273]).include(point[274]).include(point[275])
	        .include(point[276]).include(point[277]).include(point[278]).include(point[279]).include(point[280]).include(point[281])
	        .include(point[282]).include(point[283]).include(point[284]).include(point[285]).include(point[286]).include(point[287])
	        .include(point[288]).include(point[289]).include(point[290]).include(point[291]).include(point[292]).include(point[293])
	        .include(point[294]).include(point[295]).include(point[296]).include(point[297]).include(point[298]).include(point[299])
	        .include(point[300]).include(point[301]).include(point[302]).include(point[303]).include(point[304]).include(point[305])
	        .include(point[306]).include(point[307]).include(point[308]).include(point[309]).include(point[310]).include(point[311])
	        .include(point[312]).include(point[313]).include(point[314]).include(point[315]).include(point[316]).include(point[317])
	        .include(point[318]).include(point[319]).include(point[320]).include(point[321]).include(point[322]).include(point[323])
	        .include(point[324]).include(point[325]).include(point[326]).include(point[327]).include(point[328]).include(point[329])
	        .include(point[330]).include(point[331]).include(point[332]).include(point[333]).include(point[334]).include(point[335])
	        .include(point[336]).include(point[337]).include(point[338]).include(point[339]).include(point[340]).include(point[341])
	        .include(point[342]).include(point[343]).include(point[344]).include(point[345]).include(point[346]).include(point[347])
	        .include(point[348]).include(point[349]).include(point[350]).include(point[351]).include(point[352]).include(point[353])
	        .include(point[354]).include(point[355]).include(point[356]).include(point[357]).include(point[358]).include(point[359])
	        .include(point[360]).include(point[361]).include(point[362]).include(point[363]).include(point[364]).include(point[365])
	        .include(point[366]).include(point[367]).include(point[368]).include(point[369]).include(point[370]).include(point[371])
	        .include(point[372]).include(point[373]).include(point[374]).include(point[375]).include(point[376]).include(point[377])
	        .include(point[378]).include(point[379]).include(point[380]).include(point[381]).include(point[382]).include(point[383])
	        .include(point[384]).include(point[385]).include(point[386]).include(point[387]).include(point[388]).include(point[389])
	        .include(point[390]).include(point[391]).include(point[392]).include(point[393]).include(point[394]).include(point[395])
	        .include(point[396]).include(point[397]).include(point[398]).include(point[399]).include(point[400]).include(point[401])
	        .include(point[402]).include(point[403]).include(point[404]).include(point[405]).include(point[406]).include(point[407])
	        .include(point[408]).include(point[409]).include(point[410]).include(point[411]).include(point[412]).include(point[413])
	        .include(point[414]).include(point[415]).include(point[416]).include(point[417]).include(point[418]).include(point[419])
	        .include(point[420]).include(point[421]).include(point[422]).include(point[423]).include(point[424]).include(point[425])
	        .include(point[426]).include(point[427]).include(point[428]).include(point[429]).include(point[430]).include(point[431])
	        .include(point[432]).include(point[433]).include(point[434]).include(point[435]).include(point[436]).include(point[437])
	        .include(point[438]).include(point[439]).include(point[440]).include(point[441]).include(point[442]).include(point[443])
	        .include(point[444]).include(point[445]).include(point[446]).include(point[447]).include(point[448]).include(point[449])
	        .include(point[450]).include(point[451]).include(point[452]).include(point[453]).include(point[454]).include(point[455])
	        .include(point[456]).include(point[457]).include(point[458]).include(point[459]).include(point[460]).include(point[461])
	        .include(point[462]).include(point[463]).include(point[464]).include(point[465]).include(point[466]).include(point[467])
	        .include(point[468]).include(point[469]).include(point[470]).include(point[471]).include(point[472]).include(point[473])
	        .include(point[474]).include(point[475]).include(point[476]).include(point[477]).include(point[478]).include(point[479])
	        .include(point[480]).include(point[481]).include(point[482]).include(point[483]).include(point[484]).include(point[485])
	        .include(point[486]).include(point[487]).include(point[488]).include(point[489]).include(point[490]).include(point[491])
	        .include(point[492]).include(point[493]).include(point[494]).include(point[495]).include(point[496]).include(point[497])
	        .include(point[498]).include(point[499]).include(point[500]).include(point[501]).include(point[502]).include(point[503])
	        .include(point[504]).include(point[505]).include(point[506]).include(point[507]).include(point[508]).include(point[509])
	        .include(point[510]).include(point[511]).include(point[512]).include(point[513]).include(point[514]).include(point[515])
	        .include(point[516]).include(point[517]).include(point[518]).include(point[519]).include(point[520]).include(point[521])
	        .include(point[522]).include(point[523]).include(point[524]).include(point[525]).include(point[526]).include(point[527])
	        .include(point[528]).include(point[529]).include(point[530]).include(point[531]).include(point[532]).include(point[533])
	        .include(point[534]).include(point[535]).include(point[536]).include(point[537]).include(point[538]).include(point[539])
	        .include(point[540]).include(point[541]).include(point[542]).include(point[543]).include(point[544]).include(point[545])
	        .include(point[546]).include(point[547]).include(point[548]).include(point[549]).include(point[550]).include(point[551])
	        .include(point[552]).include(point[553]).include(point[554]).include(point[555]).include(point[556]).include(point[557])
	        .include(point[558]).include(point[559]).include(point[560]).include(point[561]).include(point[562]).include(point[563])
	        .include(point[564]).include(point[565]).include(point[566]).include(point[567]).include(point[568]).include(point[569])
	        .include(point[570]).include(point[571]).include(point[572]).include(point[573]).include(point[574]).include(point[575])
	        .include(point[576]).include(point[577]).include(point[578]).include(point[579]).include(point[580]).include(point[581])
	        .include(point[582]).include(point[583]).include(point[584]).include(point[585]).include(point[586]).include(point[587])
	        .include(point[588]).include(point[589]).include(point[590]).include(point[591]).include(point[592]).include(point[593])
	        .include(point[594]).include(point[595]).include(point[596]).include(point[597]).include(point[598]).include(point[599])
	        .include(point[600]).include(point[601]).include(point[602]).include(point[603]).include(point[604]).include(point[605])
	        .include(point[606]).include(point[607]).include(point[608]).include(point[609]).include(point[610]).include(point[611])
	        .include(point[612]).include(point[613]).include(point[614]).include(point[615]).include(point[616]).include(point[617])
	        .include(point[618]).include(point[619]).include(point[620]).include(point[621]).include(point[622]).include(point[623])
	        .include(point[624]).include(point[625]).include(point[626]).include(point[627]).include(point[628]).include(point[629])
	        .include(point[630]).include(point[631]).include(point[632]).include(point[633]).include(point[634]).include(point[635])
	        .include(point[636]).include(point[637]).include(point[638]).include(point[639]).include(point[640]).include(point[641])
	        .include(point[642]).include(point[643]).include(point[644]).include(point[645]).include(point[646]).include(point[647])
	        .include(point[648]).include(point[649]).include(point[650]).include(point[651]).include(point[652]).include(point[653])
	        .include(point[654]).include(point[655]).include(point[656]).include(point[657]).include(point[658]).include(point[659])
	        .include(point[660]).include(point[661]).include(point[662]).include(point[663]).include(point[664]).include(point[665])
	        .include(point[666]).include(point[667]).include(point[668]).include(point[669]).include(point[670]).include(point[671])
	        .include(point[672]).include(point[673]).include(point[674]).include(point[675]).include(point[676]).include(point[677])
	        .include(point[678]).include(point[679]).include(point[680]).include(point[681]).include(point[682]).include(point[683])
	        .include(point[684]).include(point[685]).include(point[686]).include(point[687]).include(point[688]).include(point[689])
	        .include(point[690]).include(point[691]).include(point[692]).include(point[693]).include(point[694]).include(point[695])
	        .include(point[696]).include(point[697]).include(point[698]).include(point[699]).include(point[700]).include(point[701])
	        .include(point[702]).include(point[703]).include(point[704]).include(point[705]).include(point[706]).include(point[707])
	        .include(point[708]).include(point[709]).include(point[710]).include(point[711]).include(point[712]).include(point[713])
	        .include(point[714]).include(point[715]).include(point[716]).include(point[717]).include(point[718]).include(point[719])
	        .include(point[720]).include(point[721]).include(point[722]).include(point[723]).include(point[724]).include(point[725])
	        .include(point[726]).include(point[727]).include(point[728]).include(point[729]).include(point[730]).include(point[731])
	        .include(point[732]).include(point[733]).include(point[734]).include(point[735]).include(point[736]).include(point[737])
	        .include(point[738]).include(point[739]).include(point[740]).include(point[741]).include(point[742]).include(point[743])
	        .include(point[744]).include(point[745]).include(point[746]).include(point[747]).include(point[748]).include(point[749])
	        .include(point[750]).include(point[751]).include(point[752]).include(point[753]).include(point[754]).include(point[755])
	        .include(point[756]).include(point[757]).include(point[758]).include(point[759]).include(point[760]).include(point[761])
	        .include(point[762]).include(point[763]).include(point[764]).include(point[765]).include(point[766]).include(point[767])
	        .include(point[768]).include(point[769]).include(point[770]).include(point[771]).include(point[772]).include(point[773])
	        .include(point[774]).include(point[775]).include(point[776]).include(point[777]).include(point[778]).include(point[779])
	        .include(point[780]).include(point[781]).include(point[782]).include(point[783]).include(point[784]).include(point[785])
	        .include(point[786]).include(point[787]).include(point[788]).include(point[789]).include(point[790]).include(point[791])
	        .include(point[792]).include(point[793]).include(point[794]).include(point[795]).include(point[796]).include(point[797])
	        .include(point[798]).include(point[799]).include(point[800]).include(point[801]).include(point[802]).include(point[803])
	        .include(point[804]).include(point[805]).include(point[806]).include(point[807]).include(point[808]).include(point[809])
	        .include(point[810]).include(point[811]).include(point[812]).include(point[813]).include(point[814]).include(point[815])
	        .include(point[816]).include(point[817]).include(point[818]).include(point[819]).include(point[820]).include(point[821])
	        .include(point[822]).include(point[823]).include(point[824]).include(point[825]).include(point[826]).include(point[827])
	        .include(point[828]).include(point[829]).include(point[830]).include(point[831]).include(point[832]).include(point[833])
	        .include(point[834]).include(point[835]).include(point[836]).include(point[837]).include(point[838]).include(point[839])
	        .include(point[840]).include(point[841]).include(point[842]).include(point[843]).include(point[844]).include(point[845])
	        .include(point[846]).include(point[847]).include(point[848]).include(point[849]).include(point[850]).include(point[851])
	        .include(point[852]).include(point[853]).include(point[854]).include(point[855]).include(point[856]).include(point[857])
	        .include(point[858]).include(point[859]).include(point[860]).include(point[861]).include(point[862]).include(point[863])
	        .include(point[864]).include(point[865]).include(point[866]).include(point[867]).include(point[868]).include(point[869])
	        .include(point[870]).include(point[871]).include(point[872]).include(point[873]).include(point[874]).include(point[875])
	        .include(point[876]).include(point[877]).include(point[878]).include(point[879]).include(point[880]).include(point[881])
	        .include(point[882]).include(point[883]).include(point[884]).include(point[885]).include(point[886]).include(point[887])
	        .include(point[888]).include(point[889]).include(point[890]).include(point[891]).include(point[892]).include(point[893])
	        .include(point[894]).include(point[895]).include(point[896]).include(point[897]).include(point[898]).include(point[899])
	        .include(point[900]).include(point[901]).include(point[902]).include(point[903]).include(point[904]).include(point[905])
	        .include(point[906]).include(point[907]).include(point[908]).include(point[909]).include(point[910]).include(point[911])
	        .include(point[912]).include(point[913]).include(point[914]).include(point[915]).include(point[916]).include(point[917])
	        .include(point[918]).include(point[919]).include(point[920]).include(point[921]).include(point[922]).include(point[923])
	        .include(point[924]).include(point[925]).include(point[926]).include(point[927]).include(point[928]).include(point[929])
	        .include(point[930]).include(point[931]).include(point[932]).include(point[933]).include(point[934]).include(point[935])
	        .include(point[936]).include(point[937]).include(point[938]).include(point[939]).include(point[940]).include(point[941])
	        .include(point[942]).include(point[943]).include(point[944]).include(point[945]).include(point[946]).include(point[947])
	        .include(point[948]).include(point[949]).include(point[950]).include(point[951]).include(point[952]).include(point[953])
	        .include(point[954]).include(point[955]).include(point[956]).include(point[957]).include(point[958]).include(point[959])
	        .include(point[960]).include(point[961]).include(point[962]).include(point[963]).include(point[964]).include(point[965])
	        .include(point[966]).include(point[967]).include(point[968]).include(point[969]).include(point[970]).include(point[971])
	        .include(point[972]).include(point[973]).include(point[974]).include(point[975]).include(point[976]).include(point[977])
	        .include(point[978]).include(point[979]).include(point[980]).include(point[981]).include(point[982]).include(point[983])
	        .include(point[984]).include(point[985]).include(point[986]).include(point[987]).include(point[988]).include(point[989])
	        .include(point[990]).include(point[991]).include(point[992]).include(point[993]).include(point[994]).include(point[995])
	        .include(point[996]).include(point[997]).include(point[998]).include(point[999]).include(point[1000]).include(point[1001])
	        .include(point[1002]).include(point[1003]).include(point[1004]).include(point[1005]).include(point[1006]).include(point[1007])
	        .include(point[1008]).include(point[1009]).include(point[1010]).include(point[1011]).include(point[1012]).include(point[1013])
	        .include(point[1014]).include(point[1015]).include(point[1016]).include(point[1017]).include(point[1018]).include(point[1019])
	        .include(point[1020]).include(point[1021]).include(point[1022]).include(point[1023]).include(point[1024]).include(point[1025])
	        .include(point[1026]).include(point[1027]).include(point[1028]).include(point[1029]).include(point[1030]).include(point[1031])
	        .include(point[1032]).include(point[1033]).include(point[1034]).include(point[1035]).include(point[1036]).include(point[1037])
	        .include(point[1038]).include(point[1039]).include(point[1040]).include(point[1041]).include(point[1042]).include(point[1043])
	        .include(point[1044]).include(point[1045]).include(point[1046]).include(point[1047]).include(point[1048]).include(point[1049])
	        .include(point[1050]).include(point[1051]).include(point[1052]).include(point[1053]).include(point[1054]).include(point[1055])
	        .include(point[1056]).include(point[1057]).include(point[1058]).include(point[1059]).include(point[1060]).include(point[1061])
	        .include(point[1062]).include(point[1063]).include(point[1064]).include(point[1065]).include(point[1066]).include(point[1067])
	        .include(point[1068]).include(point[1069]).include(point[1070]).include(point[1071]).include(point[1072]).include(point[1073])
	        .include(point[1074]).include(point[1075]).include(point[1076]).include(point[1077]).include(point[1078]).include(point[1079])
	        .include(point[1080]).include(point[1081]).include(point[1082]).include(point[1083]).include(point[1084]).include(point[1085])
	        .include(point[1086]).include(point[1087]).include(point[1088]).include(point[1089]).include(point[1090]).include(point[1091])
	        .include(point[1092]).include(point[1093]).include(point[1094]).include(point[1095]).include(point[1096]).include(point[1097])
	        .include(point[1098]).include(point[1099]).include(point[1100]).include(point[1101]).include(point[1102]).include(point[1103])
	        .include(point[1104]).include(point[1105]).include(point[1106]).include(point[1107]).include(point[1108]).include(point[1109])
	        .include(point[1110]).include(point[1111]).include(point[1112]).include(point[1113]).include(point[1114]).include(point[1115])
	        .include(point[1116]).include(point[1117]).include(point[1118]).include(point[1119]).include(point[1120]).include(point[1121])
	        .include(point[1122]).include(point[1123]).include(point[1124]).include(point[1125]).include(point[1126]).include(point[1127])
	        .include(point[1128]).include(point[1129]).include(point[1130]).include(point[1131]).include(point[1132]).include(point[1133])
	        .include(point[1134]).include(point[1135]).include(point[1136]).include(point[1137]).include(point[1138]).include(point[1139])
	        .include(point[1140]).include(point[1141]).include(point[1142]).include(point[1143]).include(point[1144]).include(point[1145])
	        .include(point[1146]).include(point[1147]).include(point[1148]).include(point[1149]).include(point[1150]).include(point[1151])
	        .include(point[1152]).include(point[1153]).include(point[1154]).include(point[1155]).include(point[1156]).include(point[1157])
	        .include(point[1158]).include(point[1159]).include(point[1160]).include(point[1161]).include(point[1162]).include(point[1163])
	        .include(point[1164]).include(point[1165]).include(point[1166]).include(point[1167]).include(point[1168]).include(point[1169])
	        .include(point[1170]).include(point[1171]).include(point[1172]).include(point[1173]).include(point[1174]).include(point[1175])
	        .include(point[1176]).include(point[1177]).include(point[1178]).include(point[1179]).include(point[1180]).include(point[1181])
	        .include(point[1182]).include(point[1183]).include(point[1184]).include(point[1185]).include(point[1186]).include(point[1187])
	        .include(point[1188]).include(point[1189]).include(point[1190]).include(point[1191]).include(point[1192]).include(point[1193])
	        .include(point[1194]).include(point[1195]).include(point[1196]).include(point[1197]).include(point[1198]).include(point[1199])
	        .include(point[1200]).include(point[1201]).include(point[1202]).include(point[1203]).include(point[1204]).include(point[1205])
	        .include(point[1206]).include(point[1207]).include(point[1208]).include(point[1209]).include(point[1210]).include(point[1211])
	        .include(point[1212]).include(point[1213]).include(point[1214]).include(point[1215]).include(point[1216]).include(point[1217])
	        .include(point[1218]).include(point[1219]).include(point[1220]).include(point[1221]).include(point[1222]).include(point[1223])
	        .include(point[1224]).include(point[1225]).include(point[1226]).include(point[1227]).include(point[1228]).include(point[1229])
	        .include(point[1230]).include(point[1231]).include(point[1232]).include(point[1233]).include(point[1234]).include(point[1235])
	        .include(point[1236]).include(point[1237]).include(point[1238]).include(point[1239]).include(point[1240]).include(point[1241])
	        .include(point[1242]).include(point[1243]).include(point[1244]).include(point[1245]).include(point[1246]).include(point[1247])
	        .include(point[1248]).include(point[1249]).include(point[1250]).include(point[1251]).include(point[1252]).include(point[1253])
	        .include(point[1254]).include(point[1255]).include(point[1256]).include(point[1257]).include(point[1258]).include(point[1259])
	        .include(point[1260]).include(point[1261]).include(point[1262]).include(point[1263]).include(point[1264]).include(point[1265])
	        .include(point[1266]).include(point[1267]).include(point[1268]).include(point[1269]).include(point[1270]).include(point[1271])
	        .include(point[1272]).include(point[1273]).include(point[1274]).include(point[1275]).include(point[1276]).include(point[1277])
	        .include(point[1278]).include(point[1279]).include(point[1280]).include(point[1281]).include(point[1282]).include(point[1283])
	        .include(point[1284]).include(point[1285]).include(point[1286]).include(point[1287]).include(point[1288]).include(point[1289])
	        .include(point[1290]).include(point[1291]).include(point[1292]).include(point[1293]).include(point[1294]).include(point[1295])
	        .include(point[1296]).include(point[1297]).include(point[1298]).include(point[1299]).include(point[1300]).include(point[1301])
	        .include(point[1302]).include(point[1303]).include(point[1304]).include(point[1305]).include(point[1306]).include(point[1307])
	        .include(point[1308]).include(point[1309]).include(point[1310]).include(point[1311]).include(point[1312]).include(point[1313])
	        .include(point[1314]).include(point[1315]).include(point[1316]).include(point[1317]).include(point[1318]).include(point[1319])
	        .include(point[1320]).include(point[1321]).include(point[1322]).include(point[1323]).include(point[1324]).include(point[1325])
	        .include(point[1326]).include(point[1327]).include(point[1328]).include(point[1329]).include(point[1330]).include(point[1331])
	        .include(point[1332]).include(point[1333]).include(point[1334]).include(point[1335]).include(point[1336]).include(point[1337])
	        .include(point[1338]).include(point[1339]).include(point[1340]).include(point[1341]).include(point[1342]).include(point[1343])
	        .include(point[1344]).include(point[1345]).include(point[1346]).include(point[1347]).include(point[1348]).include(point[1349])
	        .include(point[1350]).include(point[1351]).include(point[1352]).include(point[1353]).include(point[1354]).include(point[1355])
	        .include(point[1356]).include(point[1357]).include(point[1358]).include(point[1359]).include(point[1360]).include(point[1361])
	        .include(point[1362]).include(point[1363]).include(point[1364]).include(point[1365]).include(point[1366]).include(point[1367])
	        .include(point[1368]).include(point[1369]).include(point[1370]).include(point[1371]).include(point[1372]).include(point[1373])
	        .include(point[1374]).include(point[1375]).include(point[1376]).include(point[1377]).include(point[1378]).include(point[1379])
	        .include(point[1380]).include(point[1381]).include(point[1382]).include(point[1383]).include(point[1384]).include(point[1385])
	        .include(point[1386]).include(point[1387]).include(point[1388]).include(point[1389]).include(point[1390]).include(point[1391])
	        .include(point[1392]).include(point[1393]).include(point[1394]).include(point[1395]).include(point[1396]).include(point[1397])
	        .include(point[1398]).include(point[1399]).include(point[1400]).include(point[1401]).include(point[1402]).include(point[1403])
	        .include(point[1404]).include(point[1405]).include(point[1406]).include(point[1407]).include(point[1408]).include(point[1409])
	        .include(point[1410]).include(point[1411]).include(point[1412]).include(point[1413]).include(point[1414]).include(point[1415])
	        .include(point[1416]).include(point[1417]).include(point[1418]).include(point[1419]).include(point[1420]).include(point[1421])
	        .include(point[1422]).include(point[1423]).include(point[1424]).include(point[1425]).include(point[1426]).include(point[1427])
	        .include(point[1428]).include(point[1429]).include(point[1430]).include(point[1431]).include(point[1432]).include(point[1433])
	        .include(point[1434]).include(point[1435]).include(point[1436]).include(point[1437]).include(point[1438]).include(point[1439])
	        .include(point[1440]).include(point[1441]).include(point[1442]).include(point[1443]).include(point[1444]).include(point[1445])
	        .include(point[1446]).include(point[1447]).include(point[1448]).include(point[1449]).include(point[1450]).include(point[1451])
	        .include(point[1452]).include(point[1453]).include(point[1454]).include(point[1455]).include(point[1456]).include(point[1457])
	        .include(point[1458]).include(point[1459]).include(point[1460]).include(point[1461]).include(point[1462]).include(point[1463])
	        .include(point[1464]).include(point[1465]).include(point[1466]).include(point[1467]).include(point[1468]).include(point[1469])
	        .include(point[1470]).include(point[1471]).include(point[1472]).include(point[1473]).include(point[1474]).include(point[1475])
	        .include(point[1476]).include(point[1477]).include(point[1478]).include(point[1479]).include(point[1480]).include(point[1481])
	        .include(point[1482]).include(point[1483]).include(point[1484]).include(point[1485]).include(point[1486]).include(point[1487])
	        .include(point[1488]).include(point[1489]).include(point[1490]).include(point[1491]).include(point[1492]).include(point[1493])
	        .include(point[1494]).include(point[1495]).include(point[1496]).include(point[1497]).include(point[1498]).include(point[1499])
	        .include(point[1500]).include(point[1501]).include(point[1502]).include(point[1503]).include(point[1504]).include(point[1505])
	        .include(point[1506]).include(point[1507]).include(point[1508]).include(point[1509]).include(point[1510]).include(point[1511])
	        .include(point[1512]).include(point[1513]).include(point[1514]).include(point[1515]).include(point[1516]).include(point[1517])
	        .include(point[1518]).include(point[1519]).include(point[1520]).include(point[1521]).include(point[1522]).include(point[1523])
	        .include(point[1524]).include(point[1525]).include(point[1526]).include(point[1527]).include(point[1528]).include(point[1529])
	        .include(point[1530]).include(point[1531]).include(point[1532]).include(point[1533]).include(point[1534]).include(point[1535])
	        .include(point[1536]).include(point[1537]).include(point[1538]).include(point[1539]).include(point[1540]).include(point[1541])
	        .include(point[1542]).include(point[1543]).include(point[1544]).include(point[1545]).include(point[1546]).include(point[1547])
	        .include(point[1548]).include(point[1549]).include(point[1550]).include(point[1551]).include(point[1552]).include(point[1553])
	        .include(point[1554]).include(point[1555]).include(point[1556]).include(point[1557]).include(point[1558]).include(point[1559])
	        .include(point[1560]).include(point[1561]).include(point[1562]).include(point[1563]).include(point[1564]).include(point[1565])
	        .include(point[1566]).include(point[1567]).include(point[1568]).include(point[1569]).include(point[1570]).include(point[1571])
	        .include(point[1572]).include(point[1573]).include(point[1574]).include(point[1575]).include(point[1576]).include(point[1577])
	        .include(point[1578]).include(point[1579]).include(point[1580]).include(point[1581]).include(point[1582]).include(point[1583])
	        .include(point[1584]).include(point[1585]).include(point[1586]).include(point[1587]).include(point[1588]).include(point[1589])
	        .include(point[1590]).include(point[1591]).include(point[1592]).include(point[1593]).include(point[1594]).include(point[1595])
	        .include(point[1596]).include(point[1597]).include(point[1598]).include(point[1599]).include(point[1600]).include(point[1601])
	        .include(point[1602]).include(point[1603]).include(point[1604]).include(point[1605]).include(point[1606]).include(point[1607])
	        .include(point[1608]).include(point[1609]).include(point[1610]).include(point[1611]).include(point[1612]).include(point[1613])
	        .include(point[1614]).include(point[1615]).include(point[1616]).include(point[1617]).include(point[1618]).include(point[1619])
	        .include(point[1620]).include(point[1621]).include(point[1622]).include(point[1623]).include(point[1624]).include(point[1625])
	        .include(point[1626]).include(point[1627]).include(point[1628]).include(point[1629]).include(point[1630]).include(point[1631])
	        .include(point[1632]).include(point[1633]).include(point[1634]).include(point[1635]).include(point[1636]).include(point[1637])
	        .include(point[1638]).include(point[1639]).include(point[1640]).include(point[1641]).include(point[1642]).include(point[1643])
	        .include(point[1644]).include(point[1645]).include(point[1646]).include(point[1647]).include(point[1648]).include(point[1649])
	        .include(point[1650]).include(point[1651]).include(point[1652]).include(point[1653]).include(point[1654]).include(point[1655])
	        .include(point[1656]).include(point[1657]).include(point[1658]).include(point[1659]).include(point[1660]).include(point[1661])
	        .include(point[1662]).include(point[1663]).include(point[1664]).include(point[1665]).include(point[1666]).include(point[1667])
	        .include(point[1668]).include(point[1669]).include(point[1670]).include(point[1671]).include(point[1672]).include(point[1673])
	        .include(point[1674]).include(point[1675]).include(point[1676]).include(point[1677]).include(point[1678]).include(point[1679])
	        .include(point[1680]).include(point[1681]).include(point[1682]).include(point[1683]).include(point[1684]).include(point[1685])
	        .include(point[1686]).include(point[1687]).include(point[1688]).include(point[1689]).include(point[1690]).include(point[1691])
	        .include(point[1692]).include(point[1693]).include(point[1694]).include(point[1695]).include(point[1696]).include(point[1697])
	        .include(point[1698]).include(point[1699]).include(point[1700]).include(point[1701]).include(point[1702]).include(point[1703])
	        .include(point[1704]).include(point[1705]).include(point[1706]).include(point[1707]).include(point[1708]).include(point[1709])
	        .include(point[1710]).include(point[1711]).include(point[1712]).include(point[1713]).include(point[1714]).include(point[1715])
	        .include(point[1716]).include(point[1717]).include(point[1718]).include(point[1719]).include(point[1720]).include(point[1721])
	        .include(point[1722]).include(point[1723]).include(point[1724]).include(point[1725]).include(point[1726]).include(point[1727])
	        .include(point[1728]).include(point[1729]).include(point[1730]).include(point[1731]).include(point[1732]).include(point[1733])
	        .include(point[1734]).include(point[1735]).include(point[1736]).include(point[1737]).include(point[1738]).include(point[1739])
	        .include(point[1740]).include(point[1741]).include(point[1742]).include(point[1743]).include(point[1744]).include(point[1745])
	        .include(point[1746]).include(point[1747]).include(point[1748]).include(point[1749]).include(point[1750]).include(point[1751])
	        .include(point[1752]).include(point[1753]).include(point[1754]).include(point[1755]).include(point[1756]).include(point[1757])
	        .include(point[1758]).include(point[1759]).include(point[1760]).include(point[1761]).include(point[1762]).include(point[1763])
	        .include(point[1764]).include(point[1765]).include(point[1766]).include(point[1767]).include(point[1768]).include(point[1769])
	        .include(point[1770]).include(point[1771]).include(point[1772]).include(point[1773]).include(point[1774]).include(point[1775])
	        .include(point[1776]).include(point[1777]).include(point[1778]).include(point[1779]).include(point[1780]).include(point[1781])
	        .include(point[1782]).include(point[1783]).include(point[1784]).include(point[1785]).include(point[1786]).include(point[1787])
	        .include(point[1788]).include(point[1789]).include(point[1790]).include(point[1791]).include(point[1792]).include(point[1793])
	        .include(point[1794]).include(point[1795]).include(point[1796]).include(point[1797]).include(point[1798]).include(point[1799])
	        .include(point[1800]).include(point[1801]).include(point[1802]).include(point[1803]).include(point[1804]).include(point[1805])
	        .include(point[1806]).include(point[1807]).include(point[1808]).include(point[1809]).include(point[1810]).include(point[1811])
	        .include(point[1812]).include(point[1813]).include(point[1814]).include(point[1815]).include(point[1816]).include(point[1817])
	        .include(point[1818]).include(point[1819]).include(point[1820]).include(point[1821]).include(point[1822]).include(point[1823])
	        .include(point[1824]).include(point[1825]).include(point[1826]).include(point[1827]).include(point[1828]).include(point[1829])
	        .include(point[1830]).include(point[1831]).include(point[1832]).include(point[1833]).include(point[1834]).include(point[1835])
	        .include(point[1836]).include(point[1837]).include(point[1838]).include(point[1839]).include(point[1840]).include(point[1841])
	        .include(point[1842]).include(point[1843]).include(point[1844]).include(point[1845]).include(point[1846]).include(point[1847])
	        .include(point[1848]).include(point[1849]).include(point[1850]).include(point[1851]).include(point[1852]).include(point[1853])
	        .include(point[1854]).include(point[1855]).include(point[1856]).include(point[1857]).include(point[1858]).include(point[1859])
	        .include(point[1860]).include(point[1861]).include(point[1862]).include(point[1863]).include(point[1864]).include(point[1865])
	        .include(point[1866]).include(point[1867]).include(point[1868]).include(point[1869]).include(point[1870]).include(point[1871])
	        .include(point[1872]).include(point[1873]).include(point[1874]).include(point[1875]).include(point[1876]).include(point[1877])
	        .include(point[1878]).include(point[1879]).include(point[1880]).include(point[1881]).include(point[1882]).include(point[1883])
	        .include(point[1884]).include(point[1885]).include(point[1886]).include(point[1887]).include(point[1888]).include(point[1889])
	        .include(point[1890]).include(point[1891]).include(point[1892]).include(point[1893]).include(point[1894]).include(point[1895])
	        .include(point[1896]).include(point[1897]).include(point[1898]).include(point[1899]).include(point[1900]).include(point[1901])
	        .include(point[1902]).include(point[1903]).include(point[1904]).include(point[1905]).include(point[1906]).include(point[1907])
	        .include(point[1908]).include(point[1909]).include(point[1910]).include(point[1911]).include(point[1912]).include(point[1913])
	        .include(point[1914]).include(point[1915]).include(point[1916]).include(point[1917]).include(point[1918]).include(point[1919])
	        .include(point[1920]).include(point[1921]).include(point[1922]).include(point[1923]).include(point[1924]).include(point[1925])
	        .include(point[1926]).include(point[1927]).include(point[1928]).include(point[1929]).include(point[1930]).include(point[1931])
	        .include(point[1932]).include(point[1933]).include(point[1934]).include(point[1935]).include(point[1936]).include(point[1937])
	        .include(point[1938]).include(point[1939]).include(point[1940]).include(point[1941]).include(point[1942]).include(point[1943])
	        .include(point[1944]).include(point[1945]).include(point[1946]).include(point[1947]).include(point[1948]).include(point[1949])
	        .include(point[1950]).include(point[1951]).include(point[1952]).include(point[1953]).include(point[1954]).include(point[1955])
	        .include(point[1956]).include(point[1957]).include(point[1958]).include(point[1959]).include(point[1960]).include(point[1961])
	        .include(point[1962]).include(point[1963]).include(point[1964]).include(point[1965]).include(point[1966]).include(point[1967])
	        .include(point[1968]).include(point[1969]).include(point[1970]).include(point[1971]).include(point[1972]).include(point[1973])
	        .include(point[1974]).include(point[1975]).include(point[1976]).include(point[1977]).include(point[1978]).include(point[1979])
	        .include(point[1980]).include(point[1981]).include(point[1982]).include(point[1983]).include(point[1984]).include(point[1985])
	        .include(point[1986]).include(point[1987]).include(point[1988]).include(point[1989]).include(point[1990]).include(point[1991])
	        .include(point[1992]).include(point[1993]).include(point[1994]).include(point[1995]).include(point[1996]).include(point[1997])
	        .include(point[1998]).include(point[1999])
	        .build();
	      	
	        // Draws the route as separate two-point polylines, one per consecutive pair, so a
	        // route of 5 points yields 4 segments and a route of 0 or 1 point draws nothing.
	        for(int i=1;i<total;i++){
				// Rebuilding the previous point from the coordinate arrays gives the same value as
				// point[i-1], so each segment starts exactly where the last one ended and the line
				// appears continuous.
				p1 = new LatLng(pointx[i-1],pointy[i-1]);
				p2 = new LatLng(pointx[i],pointy[i]);	
				if(maxx<pointx[i])
				{
					maxx=pointx[i];
				}
				if(maxy<pointy[i])
				{
					maxy=pointy[i];
				}
				if(minx>pointx[i])
				{
					minx=pointx[i];
				}
				if(miny>pointy[i])
				{
					miny=pointy[i];
				}
				bounds=bounds.including(p2);
				// Each segment is 7 pixels wide, solid rather than dotted, drawn along the
				// geodesic between its ends, and colored with alpha 155 out of 255, about 61
				// percent opaque, so the map stays visible under the route.
				polyline = aMap.addPolyline((new PolylineOptions())
						.add(p1,p2).width(7)
						.setDottedLine(false)
						.geodesic(true).color(
								Color.argb(155, 1, 200, 200)));
			}	
			
			 	// The query fetches SportHistory records with no filter; the result list is not
			 	// inspected, and a successful reply only serves as the signal to reposition the
			 	// camera.
			 	BmobQuery<SportHistory> bmobquery = new BmobQuery<>();
		        // findObjects runs in the background and reports back through the listener, so the
		        // rest of onCreate, including the back button setup, finishes before either
		        // callback fires.
		        bmobquery.findObjects(this, new FindListener<SportHistory>() {

						// Errors are ignored, so if the query fails the camera stays at the zoom
						// set in setUpMap unless onMapLoaded moves it.
						@Override
						public void onError(int code, String msg) {
						}
						 @Override
		                    public void onSuccess(List<SportHistory> results) {
							 // Fits the whole bounds rectangle into the view with 20 pixels of
							 // padding on each side; this runs after the query returns, by which
							 // time the map view has usually been laid out.
							 aMap.moveCamera(CameraUpdateFactory
									 .newLatLngBounds(bounds, 20));
							 
		                    }
				}); 
		        // The back button only closes this screen; no result is returned to the launching
		        // activity.
		        Button back_btn;
		    	back_btn = (Button)findViewById(R.id.sport_history_top_bar_btn_back_2);
		    	
		    	back_btn.setOnClickListener(new View.OnClickListener() {
		    		@Override
		    		public void onClick(View v) {
		    			// finish() ends the activity, which then goes through onPause and
		    			// onDestroy, and those forward to the MapView.
		    			finish();
		    		}
		    	});
		    
	}
		    

	/**
	 * 初始化AMap对象
	 */
	private void init() {
		// The null check makes init run its setup once, so repeated calls cannot register the
		// location source or reset the zoom a second time.
		if (aMap == null) {
			// getMap returns the map owned by this MapView; it is stored in the field so every
			// later call shares the same map object.
			aMap = mapView.getMap();
			// setUpMap is only reached when aMap was just obtained, so it never works on a null
			// map.
			setUpMap();
		}
	}
	
	/**
	 * 设置amap属性
	 */
	private void setUpMap() {
		// 自定义系统定位小蓝点
		aMap.setMyLocationType(3);
		// Registering this activity as the location source means the map calls activate when it
		// wants locations and deactivate when it stops.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.setOnMapLoadedListener(this);
		// Hiding the built-in locate button keeps the user from recentering the map away from the
		// route.
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		// Enabling the location layer after the source is set causes the map to call activate,
		// which starts the one-shot location request.
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setMyLocationRotateAngle(1);
		// This zoom is only the starting view; the bounds-based camera moves later replace it once
		// they run.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
		
	}
	
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		// Resuming the MapView after the Activity lets the map restart drawing whenever the screen
		// comes back to the foreground.
		super.onResume();
		// MapView does not observe the Activity lifecycle by itself, so each lifecycle method here
		// must forward its event or the map stops rendering or leaks resources.
		mapView.onResume();
		
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Pausing the MapView stops its rendering while the screen is hidden.
		mapView.onPause();
		
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The MapView writes its own state into the same bundle, which onCreate later passes back
		// through mapView.onCreate when the activity is recreated.
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * Destroying the MapView releases the map and its drawn polylines along with the Activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this call the map must not be used, so nothing in the class should touch aMap once
		// the Activity has been destroyed.
		mapView.onDestroy();
	}

	/**
	 * These three callbacks belong to the listener interface this class implements; location here
	 * comes only through the AMap callback, so they are left empty.
	 */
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
	 * 定位成功后回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// The guard skips any update arriving after deactivate has cleared mListener, and any null
		// location.
		if (mListener != null && amapLocation != null) {
			if (amapLocation != null ) {
				// The error code is read but not kept or acted on, and the location is not passed
				// to mListener here.
				amapLocation.getAMapException().getErrorCode();
			}
		}
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// Storing the listener first means onLocationChanged accepts updates as soon as the
		// request below starts delivering them.
		mListener = listener;
		// The null check stops a second activate from creating another proxy and another request
		// while one is still active.
		if (mAmapLocationManager == null) {
			// The proxy is obtained with this activity as its context and released again in
			// deactivate.
			mAmapLocationManager = LocationManagerProxy.getInstance(this);
			// 其中如果间隔时间为-1，则定位只定一次
			mAmapLocationManager.requestLocationData("lbs", -1, 1, this);
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		// Clearing the listener first makes onLocationChanged ignore any update still in flight
		// while the manager is torn down.
		mListener = null;
		if (mAmapLocationManager != null) {
			// Updates are removed before the manager is destroyed, so this listener is no longer
			// registered when the manager goes away.
			mAmapLocationManager.removeUpdates(this);
			// destroy releases the manager's resources; the field is then set to null so the next
			// activate builds a fresh one.
			mAmapLocationManager.destroy();
		}
		// Setting null outside the if keeps the field null in both cases, which is the state
		// activate checks for.
		mAmapLocationManager = null;
	}

	/**
	 * The plain Android location callback is required by the interface but unused, since locations
	 * arrive through the AMapLocation overload above.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	/**
	 * These two methods belong to the camera callback interface; the moveCamera calls in this
	 * class take no callback, so nothing here routes to them and they are left empty.
	 */
	@Override
	public void onFinish() {
	}

	@Override
	public void onCancel() {
	}

	/**
	 * Fits the route into the view with 10 pixels of padding, tighter than the 20 used in the
	 * query callback, so whichever of the two camera moves runs last decides the final framing.
	 */
	@Override
	public void onMapLoaded() {
		// This reads the bounds field, so it relies on onCreate having built the rectangle before
		// the map reports that it has loaded.
		aMap.moveCamera(CameraUpdateFactory
                .newLatLngBounds(bounds, 10));
	}
	
}

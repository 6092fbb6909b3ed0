/*
 * Loads the current user's workout records from Bmob, newest first, and lists each one's duration,
 * distance and creation time. The asynchronous query's onSuccess copies each record into parallel
 * arrays at its result index and appends a matching row map through getData, so list position i
 * and array index i describe the same record. Tapping a row sends that record's fields and track
 * points to SportHistoryDetailActivity. An error or an empty result hides the progress view and
 * shows the empty-state layout.
 */
package com.dravitro.SportFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.example.sport.R;
import com.dravitro.PersonFragment.MyUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportHistoryActivity extends Activity {
	ListView listview;
	sportAdapter adapter;
	List<Map<String, Object>> list=new ArrayList<Map<String, Object>>();
	Map<String, Object> map=new HashMap<String, Object>();
	String user_id;
	String strtime;
	int[] time;
	int[] total;
	double[] distance;
	double[][] pointx;
	double[][] pointy;
	String[] createdtime;
    RelativeLayout progress;
    LinearLayout layout_no;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_history);
		
		// Parallel arrays with room for 2000 records; pointx and pointy hold each record's track
		// coordinates.
		time=new int[2000];
		total=new int[2000];
		distance=new double[2000];
		pointx=new double[2000][];
		pointy=new double[2000][];
		createdtime=new String[2000];
		progress=(RelativeLayout)findViewById(R.id.progress);
		layout_no=(LinearLayout)findViewById(R.id.layout_no);
		listview=(ListView)findViewById(R.id.list_sport_history);
		MyUser currentUser = MyUser.getCurrentUser(this, MyUser.class);
		// Records are matched on the username stored in their user column.
		user_id=new String(currentUser.getUsername());
	    BmobQuery<SportHistory> bmobquery = new BmobQuery<SportHistory>();
		bmobquery.order("-createdAt");// 时间倒序排列
		bmobquery.addWhereEqualTo("user", user_id);
		bmobquery.findObjects(this, new FindListener<SportHistory>() {

			@Override
			public void onError(int code, String msg) {
						// A failed query is shown the same way as an empty history.
						progress.setVisibility(View.GONE);
						layout_no.setVisibility(View.VISIBLE);
						Toast.makeText(getApplicationContext(), "暂无运动数据", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(List<SportHistory> results) {
				if (results.size() != 0) {
					    Toast.makeText(getApplicationContext(), "信息已更新", Toast.LENGTH_SHORT).show();
						for(int i=0;i<results.size();i++)
						{
							time[i]=results.get(i).getTime();
							distance[i]=results.get(i).getDistance();
							createdtime[i]=new String(results.get(i).getCreatedAt());
							total[i]=results.get(i).getTotal();
							

							pointx[i] = results.get(i).getPointx();
							
							pointy[i]= results.get(i).getPointy();
				
							//输出转换
							if(time[i]<60)
							{
							   // Seconds become a readable string: 45 gives 45秒, and 125 gives
							   // 2分钟5秒 (125/60 = 2, 125%60 = 5).
							   strtime=new StringBuilder(String.valueOf(time[i])).append("秒")
								.toString();
							}
							else
							{
							  int sec=time[i]%60;
							  int min=time[i]/60;
							  strtime=new StringBuilder(String.valueOf(min)).append("分钟")
									.append(sec).append("秒").toString();
							}
							
							getData(strtime,new StringBuilder(String.valueOf(distance[i])).append("公里").toString(),createdtime[i]);
						}
				} else {
					progress.setVisibility(View.GONE);
					layout_no.setVisibility(View.VISIBLE);
				}

			}
		});//end findobject
		//listItem点击可以查看详细信息
		listview.setOnItemClickListener(new ListItemClickListener());
		
		//返回按钮
		Button back_btn=(Button)findViewById(R.id.sport_history_top_bar_btn_back);
		back_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}//end oncreate
	private void getData(String time,String distance,String createdtime)
	{
		// A new map is needed on each call because the list keeps references; reusing one map
		// would make every row show the last record. The adapter is rebuilt after each row, and
		// the first row already hides the progress view.
		map=new HashMap<String, Object>();
		map.put("time",time);
		map.put("distance", distance);
		map.put("createdtime", createdtime);
		list.add(map);
		progress.setVisibility(View.GONE);
		adapter=new sportAdapter(SportHistoryActivity.this,list);
		listview.setAdapter(adapter);
	}
	class ListItemClickListener implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			Intent intent=new Intent(SportHistoryActivity.this,SportHistoryDetailActivity.class);
			intent.putExtra("createdtime",createdtime[position]);
			intent.putExtra("time", time[position]);
			intent.putExtra("distance", distance[position]);
			intent.putExtra("total", total[position]);
			// Points travel as separate extras pointx0 to pointx(n-1) and pointy0 to pointy(n-1),
			// where n is the record's total, which is sent alongside so the count is known.
			for(int i=0;i<total[position];i++){
				intent.putExtra("pointx"+i, pointx[position][i]);
				intent.putExtra("pointy"+i, pointy[position][i]);
			}
			startActivity(intent);
			
		}
	}

}

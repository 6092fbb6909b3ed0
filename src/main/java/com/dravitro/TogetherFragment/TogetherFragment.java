/*
 * Shows a list of gathering posts loaded from Bmob, newest first, with an add button that opens
 * addTogetherActivity. A one-shot Timer task runs the query. Its success callback passes each
 * result to getData, which appends a row map to the shared list and rebuilds the list adapter. An
 * empty result or an error hides the progress view and shows the empty-state layout instead.
 */
package com.dravitro.TogetherFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.example.sport.R;
import com.dravitro.TogetherFragment.adapter.togetherAdapter;
import com.dravitro.TogetherFragment.bean.together;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TogetherFragment extends Fragment {
	
	TextView main_title;
	
	
	RelativeLayout progress;
	LinearLayout layout_no;
	
	

	ListView listview;
	
	Button btn_add;
	
	/**
	 * Shared by every getData call and handed to the adapter by reference, so rows appear in the
	 * order the query returned them.
	 */
	List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
	/**
	 * Replaced with a fresh map on each getData call, so each list entry is a separate map.
	 */
	Map<String, Object> map = new HashMap<String, Object>();
	
	/**
	 * Kept in a field so getData can look up the list view after onCreateView has returned.
	 */
	View view = null;
	
	/**
	 * These four fields hold the current result's values and are overwritten on each loop pass.
	 */
	String title;
	String describe;
	String createdtime;
	String user;
	
	togetherAdapter adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		//设置顶部标题栏
		main_title = (TextView) getActivity().findViewById(R.id.main_title);
		// The title view belongs to the host activity's layout, not this fragment's, so that
		// layout must contain main_title.
		main_title.setText("集结号");
		
		view = inflater.inflate(R.layout.together, null);
		// A view made again (the page shown again) starts from no rows, as its query lists them all.
		list.clear();
		
		progress=(RelativeLayout) view.findViewById(R.id.progress);
		
		layout_no = (LinearLayout) view.findViewById(R.id.layout_no);
		
		btn_add = (Button) view.findViewById(R.id.btn_add);
		btn_add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),addTogetherActivity.class);
				startActivity(intent);
			}
		});
		
		
		//获取数据
		Timer timer = new Timer();
		// A delay of 0 makes the task run once, right away, on the Timer's own background thread.
		TimerTask timerTask = new TimerTask() {
			public void run() {
								
				BmobQuery<together> query = new BmobQuery<together>();

				// The leading minus sorts createdAt in descending order, so the newest posts come
				// first.
				query.order("-createdAt");
				
				//按创建时间倒序查询集结信息
				query.findObjects(getActivity(), new FindListener<together>() {

				
					@Override
					public void onSuccess(List<together> results) {
						// An answer that comes after the user has left the page is dropped.
						if (getActivity() == null) return;
						
						// Zero results are treated the same as an error, except that no toast is
						// shown.
						if(results.size()==0){
							//当集结列表为空
							progress.setVisibility(View.GONE);
							layout_no.setVisibility(View.VISIBLE);
						}else{
							// Shown once per non-empty load, before any rows are added.
							Toast.makeText(getActivity().getApplicationContext(), "信息已更新", Toast.LENGTH_SHORT).show();
							// With 3 results, getData runs three times, the list grows by 3, and
							// the adapter is rebuilt after each row.
							for(int i = 0;i<results.size();i++){
								title = new String(results.get(i).getTitle());
								describe = new String(results.get(i).getDescribe());
								createdtime = new String(results.get(i).getCreatedAt());
								user = new String(results.get(i).getUser());
								
								getData(title, describe, createdtime,user);
							}
						}
						
					}

					@Override
					public void onError(int code, String msg) {
						if (getActivity() == null) return;
						// On failure the empty-state layout is shown and the Bmob error text msg
						// appears in a toast.
						progress.setVisibility(View.GONE);
						layout_no.setVisibility(View.VISIBLE);
						Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
					}
				});

								
				// The task runs once, so its Timer thread ends with it.
				timer.cancel();
			}
		};
		timer.schedule(timerTask, 0);
		
		
		
		
		
		return view;
	}

	
	/**
	 * Appends one row and rebinds the list view, so partial results show up as each row arrives.
	 */
	public void getData(String title,String describe,String createdtime,String user){
		
		// The keys set here must match the ones togetherAdapter reads, because it calls toString
		// on every value.
		map = new HashMap<String, Object>();
		
		map.put("title",title);
		map.put("describe",describe);
		map.put("time",createdtime);
		map.put("user",user);
		
		list.add(map);
				
		
		// Hiding the progress view here means it disappears as soon as the first row arrives.
		progress.setVisibility(View.GONE);
				
		listview = (ListView) view.findViewById(R.id.list_together);
		
		// A new adapter over the same growing list replaces the previous one on every call.
		adapter = new togetherAdapter(getActivity(),list);
		
		listview.setAdapter(adapter);
		
	}
			
}

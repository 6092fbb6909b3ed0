/*
 * Shows the list of official activities. onCreateView inflates the page, then a one-shot Timer
 * task asks Bmob for every activity record, newest first. The callback copies each record's title,
 * description, tag and creation time into getData, which appends a map to the shared list and
 * binds a new activityAdapter to the ListView. An empty result or an error hides the progress view
 * and shows layout_no, so the page leaves its loading state once the query answers.
 */
package com.dravitro.ActivityFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.example.sport.R;
import com.dravitro.ActivityFragment.adapter.activityAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityFragment extends Fragment {
	TextView main_title;
	ListView listview;
	View view = null;
	activityAdapter adapter;
	RelativeLayout progress;
	LinearLayout layout_no;

	/**
	 * Rows for the adapter, one map per record with keys tag, title, describe and time; the
	 * adapter holds this same list object, not a copy.
	 */
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	Map<String, Object> map = new HashMap<String, Object>();
	/**
	 * Scratch fields overwritten for each record inside the query loop before being handed to
	 * getData.
	 */
	String tag, title, describe, createdtime;

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The title view lives in the host activity's layout, not in this fragment's, so the host
		// must contain main_title or setText fails.
		main_title = (TextView) getActivity().findViewById(R.id.main_title);
		main_title.setText("官方活动");
		view = inflater.inflate(R.layout.activity, null);
		// A view made again (the page shown again) starts from no rows, as its query lists them all.
		list.clear();
		progress = (RelativeLayout) view.findViewById(R.id.progress);
		layout_no = (LinearLayout) view.findViewById(R.id.layout_no);
		listview = (ListView) view.findViewById(R.id.list_activity);
		
		// Delay 0 starts the task at once, but on the Timer's own thread rather than the caller's.
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			
			@Override
			public void run() {
				BmobQuery<com.dravitro.ActivityFragment.bean.activity> query = new BmobQuery<com.dravitro.ActivityFragment.bean.activity>();
				// The minus prefix sorts by createdAt descending, so the newest records come
				// first.
				query.order("-createdAt");
				query.findObjects(getActivity(),
						new FindListener<com.dravitro.ActivityFragment.bean.activity>() {
			
							public void onSuccess(
									List<com.dravitro.ActivityFragment.bean.activity> object) {
								// An answer that comes after the user has left the page is dropped.
								if (getActivity() == null) return;
								// With zero records no rows are added and the placeholder replaces
								// the progress view.
								if (object.size() == 0) {
									progress.setVisibility(View.GONE);
									layout_no.setVisibility(View.VISIBLE);
								} else {
									Toast.makeText(
											getActivity()
													.getApplicationContext(),
											"活动已更新", Toast.LENGTH_SHORT)
											.show();
									// For example, two records make getData run twice; the list
									// grows to size 1 and then 2, and the second adapter shows
									// both rows in query order.
									for (int i = 0; i < object.size(); i++) {
										title = new String(object.get(i)
												.getTitle());
										describe = new String(object.get(i)
												.getDescribe());
										tag = new String(object.get(i).getTag());
										createdtime = new String(object.get(i)
												.getCreatedAt());
										getData(title, describe, tag,
												createdtime);
									}
								}
							}
			
							public void onError(int code, String msg) {
								if (getActivity() == null) return;
								progress.setVisibility(View.GONE);
								layout_no.setVisibility(View.VISIBLE);
								Toast.makeText(
										getActivity().getApplicationContext(),
										msg, Toast.LENGTH_SHORT).show();
							}
				});
				// The task runs once, so its Timer thread ends with it.
				timer.cancel();
			}
		};
		timer.schedule(task, 0);

		return view;
	}

	private void getData(String title, String describe, String tag, String time) {
		// A fresh map is needed on every call; refilling the previous map would make all list
		// entries the same object with the last record's values.
		map = new HashMap<String, Object>();
		map.put("tag", tag);
		map.put("title", title);
		map.put("describe", describe);
		map.put("time", time);
		list.add(map);
		progress.setVisibility(View.GONE);
		// Each call builds a new adapter over the whole list rather than notifying the existing
		// one.
		adapter = new activityAdapter(getActivity(), list);
		listview.setAdapter(adapter);

	}

	private View getheadView() {
		return LayoutInflater.from(getActivity()).inflate(R.layout.circle_head,
				null);
	}
}

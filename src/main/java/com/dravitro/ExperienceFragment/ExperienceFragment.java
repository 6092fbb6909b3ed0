/*
 * Shows experience posts shared by users, using the same flow as the activity page. A one-shot
 * Timer task queries Bmob for Experiences records, newest first. The callback passes each record's
 * title, description, username and creation time to getData, which appends a map to the shared
 * list and binds a new experienceAdapter. An empty result or an error swaps the progress view for
 * layout_no, and an error also shows the service's message.
 */
package com.dravitro.ExperienceFragment;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ExperienceFragment extends Fragment {
	TextView main_title;
	ListView listview;
	View view = null;
	experienceAdapter adapter;
	RelativeLayout progress;
	LinearLayout layout_no;

	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	Map<String, Object> map = new HashMap<String, Object>();
	/**
	 * Scratch fields overwritten for each record in the query loop.
	 */
	String username, title ,describe, time;

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		main_title = (TextView) getActivity().findViewById(R.id.main_title);
		main_title.setText("达人经验分享");
		view = inflater.inflate(R.layout.experience, null);
		// A view made again (the page shown again) starts from no rows, as its query lists them all.
		list.clear();
		progress = (RelativeLayout) view.findViewById(R.id.progress);
		// Unlike the activity page, the ListView is not looked up here; getData finds it in view
		// on every call, so view must already be inflated before any result arrives.
		layout_no = (LinearLayout) view.findViewById(R.id.layout_no);
		
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			
			@Override
			public void run() {
				BmobQuery<Experiences> query = new BmobQuery<Experiences>();
				query.order("-createdAt");
				query.findObjects(getActivity(),
						new FindListener<Experiences>() {
			
							public void onSuccess(
									List<Experiences> object) {
								// An answer that comes after the user has left the page is dropped.
								if (getActivity() == null) return;
								// With zero records getData never runs, so the progress view is
								// hidden here instead.
								if (object.size() == 0) {
									progress.setVisibility(View.GONE);
									layout_no.setVisibility(View.VISIBLE);
								} else {
									Toast.makeText(
											getActivity()
													.getApplicationContext(),
											"数据已更新", Toast.LENGTH_SHORT)
											.show();
									for (int i = 0; i < object.size(); i++) {
										title = new String(object.get(i)
												.getTitle());
										describe = new String(object.get(i)
												.getDescribe());
										username = new String(object.get(i)
												.getUsername());
										time = new String(object.get(i)
												.getCreatedAt());
										// Arguments go in getData's parameter order: title,
										// describe, username, time. Swapping any two would put the
										// wrong text under each map key.
										getData(title, describe, username,time);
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

	private void getData(String title, String describe, String username, String time) {
		map = new HashMap<String, Object>();
		map.put("username", username);
		map.put("title", title);
		map.put("describe", describe);
		map.put("time", time);
		list.add(map);
		progress.setVisibility(View.GONE);
		// view is the layout inflated in onCreateView, which holds list_experience; the lookup
		// repeats for every record.
		listview = (ListView) view.findViewById(R.id.list_experience);
		// For example, three records give three getData calls; the last adapter binds the full
		// list of three in query order.
		adapter = new experienceAdapter(getActivity(), list);
		listview.setAdapter(adapter);

	}
}

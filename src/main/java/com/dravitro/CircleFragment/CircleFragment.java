/*
 * Shows the sport circle page. onCreateView sets the host's title, inflates the circle layout,
 * adds a circle_head header to the ListView and binds a circleAdapter over a list holding one
 * fixed row tagged "test". No data is fetched, so the progress view is hidden right away.
 */
package com.dravitro.CircleFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sport.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleFragment extends Fragment {
	TextView main_title;
	ListView listview;
	View view = null;
	circleAdapter adapter;
	RelativeLayout progress;
	LinearLayout layout_no;

	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	Map<String, Object> map = new HashMap<String, Object>();

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		main_title = (TextView) getActivity().findViewById(R.id.main_title);
		main_title.setText("运动圈");
		view = inflater.inflate(R.layout.circle, null);
		progress = (RelativeLayout) view.findViewById(R.id.progress);
		layout_no = (LinearLayout) view.findViewById(R.id.layout_no);
		listview = (ListView) view.findViewById(R.id.list_circle);
		// The header is added before setAdapter because older Android versions throw when it is
		// added afterwards. The header takes ListView position 0, so the adapter's single row sits
		// at position 1.
		listview.addHeaderView(getheadView());

		// A view made again (the page shown again) starts from no rows, so the fixed row stays one.
		list.clear();
		map = new HashMap<String, Object>();
		map.put("tag", "test");
		list.add(map);
		progress.setVisibility(View.GONE);
		adapter = new circleAdapter(getActivity(), list);
		listview.setAdapter(adapter);

		return view;
	}

	/**
	 * Inflating with a null parent means the header root's layout_* attributes from XML are not
	 * applied.
	 */
	private View getheadView() {
		return LayoutInflater.from(getActivity()).inflate(R.layout.circle_head,
				null);
	}
}

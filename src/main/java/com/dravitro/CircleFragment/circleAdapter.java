/*
 * Turns the circle page's row maps into circle_detail rows, each showing its map's tag. It holds
 * the caller's list itself, so getCount follows that list.
 */
package com.dravitro.CircleFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sport.R;

import java.util.List;
import java.util.Map;

public class circleAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, Object>> list;

	public circleAdapter(Context context, List<Map<String, Object>> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.circle_detail, null);
		TextView content = (TextView) view.findViewById(R.id.content);
		content.setText(list.get(position).get("tag").toString());
		return view;
	}

}

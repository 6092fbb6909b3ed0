/*
 * Turns the list of activity maps into ListView rows. getCount reports the list size, and getView
 * inflates activity_detail for one position, fills four text views from that map's tag, title,
 * describe and time entries, and picks one of two pictures by tag. The list is held by reference,
 * so rows the caller appends appear once the ListView asks again.
 */
package com.dravitro.ActivityFragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sport.R;

import java.util.List;
import java.util.Map;

public class activityAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Map<String, Object>> list;
	public activityAdapter(Context context, List<Map<String, Object>> list){
		this.context = context;
		this.list = list;
	}
	
	public int getCount() {
		return list.size();
	}

	/**
	 * Returns null and 0 for every position, so callers cannot look rows up through getItem or
	 * getItemId.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * convertView, the recycled view, is ignored, so each call inflates a new row. All four keys must
	 * hold non-null values, or toString throws.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tag, title , describe , time;
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_detail, null);
		tag = (TextView) view.findViewById(R.id.activity_tag);
		title = (TextView) view.findViewById(R.id.activity_title);
		describe = (TextView) view.findViewById(R.id.activity_describe);
		time = (TextView) view.findViewById(R.id.activity_time);
		tag.setText(list.get(position).get("tag").toString());
		title.setText(list.get(position).get("title").toString());
		describe.setText(list.get(position).get("describe").toString());
		time.setText(list.get(position).get("time").toString());
		
		// Only a tag equal to this exact string gets light_run2; every other tag, including near
		// variants, gets malasong.
		if(list.get(position).get("tag").toString().equals("同城乐动")){
			ImageView image = (ImageView) view.findViewById(R.id.activity_pic);
			image.setImageResource(R.drawable.light_run2);
		}
		else {
			ImageView image = (ImageView) view.findViewById(R.id.activity_pic);
			image.setImageResource(R.drawable.malasong);
		}
		
		
		return view;
	}

}

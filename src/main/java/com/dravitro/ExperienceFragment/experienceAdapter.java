/*
 * Renders experience maps as ListView rows. getCount is the list size, and getView inflates
 * experience_detail, fills the username, title, describe and time text views from the map at that
 * position, and picks a picture by username. It shares the caller's list by reference, so entries
 * added later appear once the ListView rebuilds its rows.
 */
package com.dravitro.ExperienceFragment;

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

public class experienceAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Map<String, Object>> list;
	public experienceAdapter(Context context, List<Map<String, Object>> list){
		this.context = context;
		this.list = list;
	}
	
	public int getCount() {
		return list.size();
	}

	/**
	 * Returns null and 0 for every position, so rows are reachable only through getView.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * convertView, the recycled view, is never reused; each call inflates a new row. All four keys must
	 * map to non-null values, or toString throws.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView username, title , describe , time;
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.experience_detail, null);
		username = (TextView) view.findViewById(R.id.experience_user);
		title = (TextView) view.findViewById(R.id.experience_title);
		describe = (TextView) view.findViewById(R.id.experience_describe);
		time = (TextView) view.findViewById(R.id.experience_time);
		username.setText(list.get(position).get("username").toString());
		title.setText(list.get(position).get("title").toString());
		describe.setText(list.get(position).get("describe").toString());
		time.setText(list.get(position).get("time").toString());
		
		// Only an exact match on this username gets yepao; every other user, including an empty
		// name, gets jieshi.
		if(list.get(position).get("username").toString().equals("运动小星")){
			ImageView image = (ImageView) view.findViewById(R.id.experience_pic);
			image.setImageResource(R.drawable.yepao);
		}
		else {
			ImageView image = (ImageView) view.findViewById(R.id.experience_pic);
			image.setImageResource(R.drawable.jieshi);
		}
		
		
		return view;
	}

}

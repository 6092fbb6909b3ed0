/*
 * Binds the fragment's list of row maps to together_detail rows. Each row shows the title,
 * describe, time and user values of its map. Row count follows the size of the shared list.
 */
package com.dravitro.TogetherFragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sport.R;

import java.util.List;
import java.util.Map;

public class togetherAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * The same list object the fragment fills, not a copy.
	 */
	private List<Map<String,Object>> list;
	
	public togetherAdapter(Context context, List<Map<String,Object>> list){
		this.context = context;
		this.list = list;
	}
	
	
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
				
		inflater = LayoutInflater.from(context);
		// The passed-in convertView is ignored, and a new row view is inflated for every position.
		convertView = inflater.inflate(R.layout.together_detail, null);
		
		TextView title = (TextView) convertView.findViewById(R.id.tv_title);
		TextView describe = (TextView) convertView.findViewById(R.id.tv_describe);
		TextView time = (TextView) convertView.findViewById(R.id.tv_time);
		TextView user = (TextView) convertView.findViewById(R.id.tv_user);
		
		// Each of the four keys must exist with a non-null value, or toString fails. getData
		// always puts all four.
		title.setText(list.get(position).get("title").toString());
		describe.setText(list.get(position).get("describe").toString());
		time.setText(list.get(position).get("time").toString());
		user.setText(list.get(position).get("user").toString());
		
		
		return convertView;
	}

}

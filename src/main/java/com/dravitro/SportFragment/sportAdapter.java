/*
 * Turns each row map from the history list into a view showing its createdtime, time and distance
 * strings. It holds the caller's list itself, so getCount follows that list as it grows; getItem
 * and getItemId return fixed values, and callers work from the position instead.
 */
package com.dravitro.SportFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sport.R;

import java.util.List;
import java.util.Map;

public class sportAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<Map<String,Object>> list;
	
	public sportAdapter(Context context,List<Map<String,Object>> list)
	{
		this.context=context;
		this.list=list;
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
		// A fresh row is inflated on every call; convertView is not reused.
		inflater=LayoutInflater.from(context);
		View view=inflater.inflate(R.layout.sport_history_detail, null);
		TextView date=(TextView)view.findViewById(R.id.sport_history_date);
		TextView time=(TextView)view.findViewById(R.id.sport_history_time);
		TextView distance=(TextView)view.findViewById(R.id.sport_history_distance);
		date.setText(list.get(position).get("createdtime").toString());
		time.setText(list.get(position).get("time").toString());
		distance.setText(list.get(position).get("distance").toString());
		return view;
	}

}

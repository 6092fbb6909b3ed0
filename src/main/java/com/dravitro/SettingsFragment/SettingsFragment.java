/*
 * Builds the settings tab: onCreateView retitles the host activity's shared title bar and inflates
 * the page, and initView binds six labels from R.array.settings into a list of single-text rows.
 * ListItemClickListener switches on the row position. Rows 0 to 4 only show toasts, while row 5
 * logs the account out behind a two-tap confirmation that uses the exitTime field as its clock.
 * Logging out clears the cached user, opens LoginActivity and finishes the host activity.
 */
package com.dravitro.SettingsFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;

import com.example.sport.R;
import com.dravitro.Main.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsFragment extends Fragment {
	ListView listview;
	View content;
	TextView main_title;	
	private String desc[];
	List<Map<String, Object>> items;
	Map<String, Object> item;
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
			main_title=(TextView)getActivity().findViewById(R.id.main_title);
			main_title.setText("设置");
			
			content=inflater.inflate(R.layout.settings, null);
			initView();
			return content;
		}
	 private void initView() {			
		 listview=(ListView)content.findViewById(R.id.settingsListView);						
		 items=new ArrayList<Map<String,Object>>();			
		 desc=getResources().getStringArray(R.array.settings);
		 // The row count is fixed at 6, so R.array.settings must hold at least six strings; the
		 // positions in the click switch follow this order.
		 for(int i=0;i<6;i++){
		 	item=new HashMap<String, Object>();			 	
		 	item.put("settingsDesc", desc[i]);
		 	items.add(item);							
		 }
		 SimpleAdapter adapter=new SimpleAdapter(this.getActivity(), items, R.layout.settings_detail,
		 		new String[]{"settingsDesc"}, new int[]{R.id.settingsDesc});			
		 listview.setAdapter(adapter);

		 listview.setOnItemClickListener(new ListItemClickListener());
	 }
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

		}	
		class ListItemClickListener implements AdapterView.OnItemClickListener{
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				switch (position) {
				case 0:
					Toast.makeText(SettingsFragment.this.getActivity().getApplicationContext(),  "客官别急嘛，小的正在开发中~(*^__^*)",Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Toast.makeText(SettingsFragment.this.getActivity().getApplicationContext(),  "客官别急嘛，小的正在开发中~(*^__^*)",Toast.LENGTH_SHORT).show();
					break;
				case 2:					
					Toast.makeText(SettingsFragment.this.getActivity().getApplicationContext(),  "叫上你的小伙伴一起来用吧吼吼~",Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(SettingsFragment.this.getActivity().getApplicationContext(),  "小的有什么做的不好的就直说嘛~~(>_<)~~ ",Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(SettingsFragment.this.getActivity().getApplicationContext(),  "运动社交类App，让我们一起运动吧！O(∩_∩)O",Toast.LENGTH_SHORT).show();
					break;	
				case 5:	
                      // Two taps within 2000 ms are needed. A tap at 10,000 ms sets exitTime to
                      // 10,000 and prompts; a second tap at 11,500 ms is 1,500 apart and logs out,
                      // while one at 13,000 ms is 3,000 apart and only prompts again, restarting
                      // the window. Because exitTime starts at 0, the first tap always prompts.
                      if((System.currentTimeMillis()-exitTime) > 2000){  
                    	  Toast.makeText(SettingsFragment.this.getActivity().getApplicationContext(),  "再点击一次注销账号",Toast.LENGTH_SHORT).show();
                          exitTime = System.currentTimeMillis();   
                      } else {
                    	  // The order matters: the cached user is cleared before LoginActivity
                    	  // starts, and then the host activity is finished. The final toast uses
                    	  // the application context, which outlives the finishing activity.
                    	  BmobUser.logOut(getActivity());   //清除缓存用户对象
                          Intent intent = new Intent(SettingsFragment.this.getActivity(),LoginActivity.class);
                          startActivity(intent);
                          SettingsFragment.this.getActivity().finish();
	                      Toast.makeText(SettingsFragment.this.getActivity().getApplicationContext(),  "您已注销账号",Toast.LENGTH_SHORT).show();
                      }
					break;
				
				default:
					break;
				}
			}
			
		}
		/**
		 * Time of the last prompting tap on the logout row, in milliseconds from
		 * System.currentTimeMillis; 0 means there has been no tap yet.
		 */
		long exitTime = 0;   
}

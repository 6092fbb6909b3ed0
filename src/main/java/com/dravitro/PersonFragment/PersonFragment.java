/*
 * Builds the personal tab: onCreateView retitles the host activity's shared title bar, inflates
 * the page and hands off to initView. initView fills the header with the current user's nickname
 * and username, then binds a four-row menu of icon and label. Each row's map is keyed
 * "meIcon"/"meDesc", matching the adapter's from-array, so the SimpleAdapter puts them into
 * R.id.meIcon and R.id.meDesc. ListItemClickListener acts on the clicked row's position: row 1
 * opens PersonInfo and the others only show a toast.
 */
package com.dravitro.PersonFragment;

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

import com.example.sport.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonFragment extends Fragment {
	ListView listview;
	View content;
	TextView main_title;
	TextView nicknametextview,emailtextview;
	/**
	 * Labels come from R.array.person, and index i pairs with MeIcons[i], so row order here
	 * decides what each click position means.
	 */
	private String desc[];
	private int MeIcons[] ={R.drawable.my_qr_code_icon,R.drawable.my_home_page_icon,
							R.drawable.my_favorite_icon, R.drawable.shop   };		
	List<Map<String, Object>> items;
	Map<String, Object> item;
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// The title view lives in the host activity's layout, not this fragment's, so the activity
		// must already have its content set.
		main_title=(TextView)getActivity().findViewById(R.id.main_title);
		main_title.setText("个人");
		
		content=inflater.inflate(R.layout.person, null);
		initView();
		return content;
	}
	 private void initView() {			
			
		 // The result is dereferenced at once, so this relies on a logged-in user being cached.
		 MyUser user=MyUser.getCurrentUser(this.getActivity(),MyUser.class);
		 //menu listview中的Mytitle部分
		 nicknametextview=(TextView)content.findViewById(R.id.diaTitle);
		 nicknametextview.setText(user.getNick());
		 emailtextview=(TextView)content.findViewById(R.id.diaContent);
		 emailtextview.setText(user.getUsername());
		 
		 //menu listview的menu部分
		 listview=(ListView)content.findViewById(R.id.personListView);						
		 items=new ArrayList<Map<String,Object>>();			
		 desc=getResources().getStringArray(R.array.person);
		 // The count is fixed at 4 because the icon table has exactly four entries; R.array.person
		 // needs at least four strings or desc[i] throws.
		 for(int i=0;i<4;i++){
		 	item=new HashMap<String, Object>();
		 	item.put("meIcon", MeIcons[i]);
		 	item.put("meDesc", desc[i]);
		 	items.add(item);							
		 }
		 SimpleAdapter adapter=new SimpleAdapter(this.getActivity(), items, R.layout.person_detail,
		 		new String[]{"meIcon","meDesc"}, new int[]{R.id.meIcon,R.id.meDesc});			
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
				// position is the row position in build order: rows 0, 2 and 3 only show a toast,
				// while row 1 opens PersonInfo to edit profile fields.
				switch (position) {
				case 0:
					Toast.makeText(PersonFragment.this.getActivity().getApplicationContext(), "客官别急嘛，小的正在开发中~(*^__^*)", Toast.LENGTH_SHORT).show();
					break;
				case 1: 
					Intent intent=new Intent(PersonFragment.this.getActivity(), PersonInfo.class);
					startActivity(intent);
					break;
				case 2:
					Toast.makeText(PersonFragment.this.getActivity().getApplicationContext(), "马上就有收藏功能了吼吼~", Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(PersonFragment.this.getActivity().getApplicationContext(), "嘤嘤，还不能开商店呢TAT", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
			
		}
}

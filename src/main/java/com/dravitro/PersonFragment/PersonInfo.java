/*
 * Shows and edits three profile fields of the current user. onCreate fills a list with one row per
 * field, pairing a label from R.array.person_info with the user's nickname, age and sex. It also
 * wires the top bar: back simply finishes, while confirm reads the edited values out of the list
 * rows into the nick, age and sex fields and then calls update. update copies them onto the user
 * and saves through the Bmob update call, and the activity closes only when that save succeeds.
 */
package com.dravitro.PersonFragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.bmob.v3.listener.UpdateListener;

import com.example.sport.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInfo extends Activity {
	ListView listview;
	Button btn_back,btn_true;
	EditText nicktextview,agetextview,sextextview;
    String nick,age,sex;
	/**
	 * Values for the three rows, indexed like the labels: 0 nickname, 1 age, 2 sex;
	 * R.array.person_info must hold at least three labels.
	 */
	private String desc2[]=new String[3];
	private String desc[];
	List<Map<String, Object>> items;
	Map<String, Object> item;
	 protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.person_info);
			
			listview=(ListView)findViewById(R.id.person_info_ListView);						
			items=new ArrayList<Map<String,Object>>();			
			desc=getResources().getStringArray(R.array.person_info);
			
			MyUser user=MyUser.getCurrentUser(PersonInfo.this,MyUser.class);
			desc2[0]=user.getNick();
			desc2[1]=user.getAge();
			desc2[2]=user.getSex();
			
			for(int i=0;i<3;i++){
				item=new HashMap<String, Object>();
				item.put("person_info_Desc", desc[i]);
				item.put("person_info_Desc2", desc2[i]);
				items.add(item);							
			}
			SimpleAdapter adapter=new SimpleAdapter(PersonInfo.this,items,R.layout.person_info_detail,
					new String[]{"person_info_Desc","person_info_Desc2"},
					new int[]{R.id.person_info_Desc,R.id.person_info_Desc2});			
			listview.setAdapter(adapter);
			
			btn_back=(Button)findViewById(R.id.person_info_top_bar_btn_back);
			btn_true=(Button)findViewById(R.id.person_info_top_bar_btn_true);
			btn_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PersonInfo.this.finish();
				}
			});
			btn_true.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// getChildAt indexes the rows currently laid out, so rows 0 to 2 must all be
					// on screen, and each row's person_info_Desc2 view must be an EditText for
					// these casts to hold.
					nicktextview=(EditText)listview.getChildAt(0).findViewById(R.id.person_info_Desc2);
					agetextview=(EditText)listview.getChildAt(1).findViewById(R.id.person_info_Desc2);
					sextextview=(EditText)listview.getChildAt(2).findViewById(R.id.person_info_Desc2);
					nick=nicktextview.getText().toString();
					age=agetextview.getText().toString();
					sex=sextextview.getText().toString();
					update();
				}
			});
	 }
	 /**
	  * Reads the nick, age and sex fields, so it must run after the confirm handler has filled
	  * them. On failure the screen stays open with the edits, so the user can confirm again.
	  */
	 public void update(){
			MyUser user=MyUser.getCurrentUser(this,MyUser.class);
			user.setNick(nick);
			user.setAge(age);
			user.setSex(sex);
			user.update(PersonInfo.this,new UpdateListener() {
				
				@Override
				public void onSuccess() {
					Toast.makeText(PersonInfo.this.getApplicationContext(), "更新信息成功", Toast.LENGTH_SHORT).show();
					PersonInfo.this.finish();
				}
				
				@Override
				public void onFailure(int code, String msg) {
					Toast.makeText(PersonInfo.this.getApplicationContext(), "更新信息失败"+msg, Toast.LENGTH_SHORT).show();
				}
			});  
		}
}

/*
 * A form for posting a gathering with a title, a nickname and a description. The confirm button
 * reads the three fields and checks them in order. add then saves a together object to Bmob, and
 * the screen closes only when the save succeeds.
 */
package com.dravitro.TogetherFragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.bmob.v3.listener.SaveListener;

import com.example.sport.R;
import com.dravitro.TogetherFragment.bean.together;

public class addTogetherActivity extends Activity {

	EditText edit_title;
	EditText edit_describe;
	EditText edit_user;
	
	Button btn_back;
	Button btn_true;
	
	/**
	 * Set by the confirm handler just before add is called; add reads them instead of the views.
	 */
	String str_title,str_describe,str_user;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.together_add);
		
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_true = (Button) findViewById(R.id.btn_true);
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btn_true.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The views are looked up again on each click, so the fields always hold the
				// current text.
				edit_user = (EditText) findViewById(R.id.edit_user);
				edit_describe = (EditText) findViewById(R.id.edit_describe);
				edit_title = (EditText) findViewById(R.id.edit_title);
				
				str_user = edit_user.getText().toString();
				str_describe = edit_describe.getText().toString();
				str_title = edit_title.getText().toString();
				
				// The checks run title, then nickname, then description, and only the first empty
				// field gets a toast. If both title and nickname are empty, only the title message
				// appears. Text made only of spaces passes these checks.
				if(TextUtils.isEmpty(str_title)){
					Toast.makeText(getApplicationContext(), "亲！你还没有填写标题呀~", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(str_user)){
					Toast.makeText(getApplicationContext(), "亲！你还没有填写昵称呀~", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(str_describe)){
					Toast.makeText(getApplicationContext(), "亲！你还没有填写描述呀~", Toast.LENGTH_SHORT).show();
				}else{
					add();
				}
				
			}
		});
		
	}
	
	
	//发布集结信息
	public void add(){
		
		// Relies on the str_ fields set by the click handler, so it should run only after
		// validation.
		together t1 = new together();
		t1.setTitle(str_title);
		t1.setDescribe(str_describe);
		t1.setUser(str_user);
		t1.save(this, new SaveListener() {
			
			@Override
			public void onSuccess() {
				Toast.makeText(getApplicationContext(), "发布集结信息成功", Toast.LENGTH_SHORT).show();
				// Closes only on success; on failure the toast shows the error and the form keeps
				// what was typed.
				finish();
			}
			
			@Override
			public void onFailure(int code, String msg) {
				Toast.makeText(getApplicationContext(), "发布集结信息失败："+msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	
}

/*
 * The launcher: a cached user goes straight on to MainActivity. Otherwise the login screen takes a
 * username and a password; loginbtn logs in with them, signbtn signs them up as a new MyUser, and
 * either goes on to MainActivity, while a failure shows its message.
 */
package com.dravitro.Main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.bmob.v3.listener.SaveListener;

import com.dravitro.PersonFragment.MyUser;
import com.example.sport.R;

public class LoginActivity extends Activity {
	EditText loginuser, loginpwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyUser.getCurrentUser(this, MyUser.class) != null) {
			toMain();
			return;
		}
		setContentView(R.layout.login);
		loginuser = (EditText) findViewById(R.id.loginuser);
		loginpwd = (EditText) findViewById(R.id.loginpwd);
		findViewById(R.id.loginbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				account().login(LoginActivity.this, toMainOrToast);
			}
		});
		findViewById(R.id.signbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				account().signUp(LoginActivity.this, toMainOrToast);
			}
		});
	}

	private MyUser account() {
		MyUser user = new MyUser();
		user.setUsername(loginuser.getText().toString());
		user.setPassword(loginpwd.getText().toString());
		return user;
	}

	private final SaveListener toMainOrToast = new SaveListener() {
		@Override
		public void onSuccess() {
			toMain();
		}

		@Override
		public void onFailure(int code, String msg) {
			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
		}
	};

	private void toMain() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}

/*
 * Turns every Bmob push message into a system notification whose text is the message. The
 * notification plays the default sound and clears when tapped. Because it always uses notification
 * id 1, a new push replaces the one before it instead of stacking.
 */
package com.dravitro.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.bmob.push.BmobPushMessageReceiver;

import com.example.sport.R;

public class MyMessageReceiver extends BmobPushMessageReceiver {
	
	
    
   
    /**
     * Fills the Notification fields directly. The flags assignment replaces any earlier flags with
     * auto-cancel alone, while defaults is OR-ed so the sound is added.
     */
    @Override
    public void onMessage(Context context, String msg){
            
            
        	//通知栏管理对象
    		NotificationManager nm=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    		//通知栏内容
    		Notification n=new Notification();
    		//通知栏图标
    		n.icon=R.drawable.ic_launcher;
    		//滚动文字提醒
    		n.tickerText="来自运动吧的消息";
    		//时间设置
    		n.when=System.currentTimeMillis();
    		//点击通知后的动作
    		Intent intent=new Intent();
    		// The intent names no target component; request code 0 and flags 0 are passed.
    		PendingIntent pi=PendingIntent.getActivity(context, 0, intent, 0);
    		//设置通知栏显示内容
    		n.setLatestEventInfo(context, "亲~", msg, pi);
    		//添加声音提示
    		n.defaults|=Notification.DEFAULT_SOUND;
    		//点击后自动清除通知
    		n.flags= Notification.FLAG_AUTO_CANCEL;
    		//发动通知
    		nm.notify(1, n);
        
    }
    
   
}

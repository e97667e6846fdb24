/*
 * Reacts to JPush notification broadcasts. Each broadcast resets pushInfo. Both the received and
 * the opened actions parse the push's extra JSON with JsonParser.parseExtraLink. On receipt it
 * also records BaseApplication's current Activity when isAppForeground finds the app's package on
 * the top task. On open it launches WebActivity with the parsed content. coverView, overlay and
 * handler are package-visible so BitmapHandler can update them.
 */
package com.ixrivel.weiyue.ui.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.ixrivel.weiyue.bean.ShareContent;
import com.ixrivel.weiyue.base.BaseApplication;
import com.ixrivel.weiyue.feed.JsonParser;
import com.ixrivel.weiyue.ui.WebActivity;

import java.util.List;

public class JpushReceiver extends BroadcastReceiver {

    private Activity activity;
    Context context;
    private ShareContent pushInfo;
    /**
     * The no-argument Handler constructor binds BitmapHandler to the looper of the thread that
     * creates this receiver.
     */
    Handler handler = new BitmapHandler(this);
    ImageView coverView;
    View overlay;
    private Bundle extras;

    public JpushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();
        extras = bundle;
        pushInfo = new ShareContent();
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            pushInfo = JsonParser.parseExtraLink(bundle.getString(JPushInterface.EXTRA_EXTRA));
            if (isAppForeground(context)) {
                activity = ((BaseApplication) context.getApplicationContext()).getCurrentActivity();
            }
        }
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            pushInfo = JsonParser.parseExtraLink(bundle.getString(JPushInterface.EXTRA_EXTRA));
            Intent webIntent=new Intent(context,WebActivity.class);
            // NEW_TASK is required to start an Activity from a receiver's non-Activity context;
            // CLEAR_TOP drops activities above an existing WebActivity in that task.
            webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            webIntent.putExtra("ListEntity",pushInfo);
            webIntent.putExtra("flag",true);
            context.startActivity(webIntent);
        }

    }

    public boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        String currentPackageName = context.getPackageName();
        // Only the single top task is checked, and an empty task list counts as background.
        if (runningTaskInfos.size() > 0 && currentPackageName.equals(runningTaskInfos.get(0).topActivity.getPackageName())) {
            return true;
        }
        return false;
    }


}

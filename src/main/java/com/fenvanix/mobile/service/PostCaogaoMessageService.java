/*
 * Uploads records saved offline in the CaoGaoXiangDB drafts table, one row at a time.
 * onStartCommand loads every row, posts a foreground notification on Android 8.0 and above, and
 * sends the first row through PostCaoGaoMessage. That helper reports back through isSuccess, which
 * deletes the row on success, counts the outcome and calls isOver to send the next row. After the
 * last row, isOver shows a summary toast and stops the service, and onDestroy removes the
 * notification. The position, id and counters are shared by these callbacks, so rows are sent
 * strictly in sequence.
 */
package com.fenvanix.mobile.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.db.CaoGaoXiangDB;
import com.fenvanix.mobile.entity.CaoGaoXiangTable;
import com.fenvanix.mobile.network.PostCaoGaoMessage;
import com.fenvanix.mobile.util.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传离线保存数据的service .
 */

public class PostCaogaoMessageService extends Service implements PostCaoGaoMessage.errorOrSuccess {
    NotificationManager manager;
    /**
     * Snapshot of draft rows loaded in onStartCommand. position indexes the row now being
     * uploaded, and id holds that row's id so it can be deleted.
     */
    List<CaoGaoXiangTable> lists = new ArrayList<CaoGaoXiangTable>();
    CaoGaoXiangDB db;
    private List<CreateAndEditBean.sectionsModel> sectionsData = new ArrayList<CreateAndEditBean.sectionsModel>();
    Gson gson = new Gson();
    private int position = 0;
    String id = null;
    /**
     * Outcome counters for the current run, reset on each start.
     */
    int numSuccess = 0, numError = 0;
    String createDatas;
    /**
     * Row count at load time; the summary derives the failed count from it rather than from
     * numError.
     */
    private int allDatasize = 0;
    Handler mhandler;
    PostCaoGaoMessage postCaoGaoMessage;

    @Override
    public void onCreate() {
        db = new CaoGaoXiangDB(this);
        mhandler = new Handler();
        // The helper gets this service both as its context and as its errorOrSuccess callback,
        // which it answers through isSuccess.
        postCaoGaoMessage = new PostCaoGaoMessage(this, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (lists != null) {
            lists.clear();
        }
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8.0 and above the service runs in the foreground under notification id 12 on
        // channel 111.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.icon)  //小图标
                    .setContentTitle("ZentaRio Sales")  //大标题
                    .setContentText("ZentaRio Sales 离线上传缓存数据") //小标题
                    .setTicker("zentario")
                    .setAutoCancel(true)
                    .setChannelId("111");
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
            NotificationChannel notificationChannel = new NotificationChannel("111", "zentario",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            manager.createNotificationChannel(notificationChannel);
            startForeground(12, builder.build());
        }

        position = 0;
        // If queryAll throws, lists stays cleared and the service stops below.
        try {
            //获得草稿箱的数据
            lists = db.queryAll();

            if (lists != null && lists.size() != 0) {
                allDatasize = lists.size();
            } else {
                allDatasize = 0;
            }


        } catch (DbException e) {
            e.printStackTrace();
        }

        position = 0;
        numSuccess = 0;
        numError = 0;
        if (lists != null && lists.size() != 0) {
            // Only the first row is sent here. Each later row is sent from isOver after isSuccess
            // reports on the one before.
            id = lists.get(position).getId() + "";
            postCaoGaoMessage.createAndEditLuoji(lists.get(position));//这里发送请求,将草稿箱的数据上传.
            postCaoGaoMessage.deleteObject();
        } else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Advances to the next row or, after the last, shows the summary. Example: 5 rows with 3
     * successes gives numError 2 and the red toast reporting 3 saved and 5 - 3 = 2 failed.
     */
    private void isOver() {
        position++;
        if (position < lists.size()) {
            id = lists.get(position).getId() + "";
            postCaoGaoMessage.createAndEditLuoji(lists.get(position));//这里发送请求,将草稿箱的数据上传.
        } else {
            // No failures shows the green summary with only the success count. Otherwise the red
            // summary shows successes and allDatasize minus numSuccess as failures.
            if (numError == 0) {
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_green_and_red, null);
                TextView message = (TextView) view.findViewById(R.id.message);
                message.setBackgroundResource(R.drawable.toast_hint_beau);
                message.setText(getString(R.string.yibaocunnum, numSuccess + ""));
                ToastUtil toastUtil = new ToastUtil(getApplicationContext(), view, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(getApplicationContext(), "", 3000).show(55, getApplicationContext());
            } else {
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_green_and_red, null);
                TextView message = (TextView) view.findViewById(R.id.message);
                message.setBackgroundResource(R.drawable.toast_hint_red);
                message.setText(getString(R.string.yibaocunnumanderror, numSuccess + "", (allDatasize - numSuccess) + ""));
                ToastUtil toastUtil = new ToastUtil(getApplicationContext(), view, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(getApplicationContext(), "", 3000).show(55, getApplicationContext());
            }
            stopSelf();
        }

    }

    @Override
    public void onDestroy() {
        // Removes the foreground notification posted under id 12.
        manager.cancel(12);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void isSuccess(boolean isSuccess) {
        try {
            // If the drafts table is already empty, the report is ignored: nothing is counted and
            // isOver is not called, so neither the summary toast nor stopSelf follows from this
            // call.
            if (db.queryAll() != null && db.queryAll().size() == 0) {
                return;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (isSuccess) {
            numSuccess++;
            try {
                // Deletes the row whose id was recorded when it was sent, so a row that uploaded
                // is not sent again on a later start.
                db.deleteData(id);
            } catch (DbException e) {
                e.printStackTrace();
            }

        } else {
            numError++;
        }
        isOver();

    }

}

package com.fenvanix.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.fenvanix.mobile.entity.login.LoginUser;
import com.fenvanix.mobile.parser.LoginParser;
import com.fenvanix.mobile.util.NetWork;
import com.fenvanix.mobile.util.Tools;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 执行绑定
 *
 */

public class BindingService extends Service {
	/**
	 * Bound to the main looper so MyTask is created and executed on the main thread; the timer
	 * thread only sends message 1 here.
	 */
	Handler myHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.what == 1) {

					new MyTask().execute();
				}

			} catch (Exception e) {
				Tools.handle(e);
			}
			super.handleMessage(msg);
		}
	};
	private Timer myTimer;
	private int isfirst=0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		try {
			myTimer = new Timer();

			TimerTask myTimerTask = new TimerTask() {

				@Override
				public void run() {

					if (NetWork.detect(BindingService.this)) {
						// The timer fires first at delay 0, so that run only flips this flag. With
						// the 30-minute period (30 * 60 * 1000 = 1,800,000 ms), the first message
						// goes out on the second tick, and only if the network is available then.
						if(isfirst==0){
							isfirst=1;
						}else{

							myHandler.sendEmptyMessage(1);
						}

					}
				}
			};
			// 安排对指定任务执行重复的 固定延迟执行。
			myTimer.schedule(myTimerTask, 0, 30 * 60 * 1000);
		} catch (Exception e) {

			Tools.handle(e);
		}
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		try {
			if (myTimer != null) {
				myTimer.cancel();
			}
			myHandler.removeMessages(1);
			super.onDestroy();
		} catch (Exception e) {

			Tools.handle(e);
		}
	}

	class MyTask extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPostExecute(String result) {
			try {
				// A null or empty result, or "outTime", ends here without parsing a login user.
				if (Tools.isNull(result) || result.equals("outTime")) {
					return;
				}
				new LoginUser();
				LoginParser.getLoginUser(result,BindingService.this);
				super.onPostExecute(result);
			} catch (Exception e) {
				Tools.handle(e);
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = "";

			return result;
		}

	}
}

/*
 * Acts on a broadcast only while the app's own package is in the foreground. It then checks
 * whether the runtime language is "en" and whether internet is available. Each of the four
 * resulting branches is empty, so no state or UI changes.
 */
package com.fenvanix.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvanix.cloudframe.util.ConnectivityUtils;
import com.fenvanix.cloudframe.util.PackageUtils;
import com.fenvanix.mobile.manager.RunTimeManager;

/**
 * 广播接受者
 */
public class NetStateChangedReceiver extends BroadcastReceiver {
	//监听网络变化
	@Override
	public void onReceive(final Context context, Intent intent) {

		//是否在前台运行
        if (!PackageUtils.isForeGround(context, context.getPackageName())) {
            return;
        }

		//判断是否连接网络
        if("en".equals(RunTimeManager.getInstance().getlanguage())){
			if(ConnectivityUtils.hasInternet(context)==true){//有网络
				// do nothing
			}
			else{//无网络
				// do nothing
			}
		}
		else {
			if(ConnectivityUtils.hasInternet(context)==true){//有网络
				// do nothing
			}
			else {//无网络
				// do nothing
			}
		}
	}

}

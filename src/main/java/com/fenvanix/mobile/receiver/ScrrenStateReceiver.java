/*
 * Receives a broadcast and takes no action, because onReceive has an empty body.
 */
package com.fenvanix.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScrrenStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}

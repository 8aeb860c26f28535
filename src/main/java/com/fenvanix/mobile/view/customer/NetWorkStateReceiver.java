package com.fenvanix.mobile.view.customer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.service.PostCaogaoMessageService;
import com.fenvanix.mobile.util.NetStateUtils;

/**
 * Hears connectivity changes (registered by the application): tells the user when the network has
 * become unavailable, and when it is back starts the upload of the drafts kept offline.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetStateUtils.isNetworkConnected(context)) {
            Toast.makeText(context, R.string.meg_net_no, Toast.LENGTH_SHORT).show();
        } else {
            ContextCompat.startForegroundService(context, new Intent(context, PostCaogaoMessageService.class));
        }
    }
}

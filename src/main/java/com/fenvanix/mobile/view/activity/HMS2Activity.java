/*
 * Reads name and age from the query string of the data URI the activity was started or re-launched
 * with, and shows them in a toast. init handles the first intent and onNewIntent handles later
 * ones.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.view.base.BaseActivity;

public class HMS2Activity extends BaseActivity {

    private static final String TAG = "PushDemoLog";

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        Intent intent = getIntent();
        getIntentData(intent);
    }

    private void getIntentData(Intent intent) {
        // A null intent returns before the try, so no toast appears. A null URI returns inside the
        // try, so finally still shows "name null,age 0".
        if (intent == null) {
            return;
        }

        String name = null;
        int age = 0;
        try {
            Uri uri = intent.getData();
            if (uri == null) {
                LogUtils.e(TAG, "getData null");
                return;
            }
            // name is read before age is parsed. With name=x&age=abc, the NumberFormatException
            // still leaves the toast showing "name x,age 0".
            String ageStr = uri.getQueryParameter("age");
            name = uri.getQueryParameter("name");
            if (ageStr != null) {
                age = Integer.parseInt(ageStr);
            }
        } catch (NullPointerException e) {
            LogUtils.e(TAG, "NullPointer," + e);
        } catch (NumberFormatException e) {
            LogUtils.e(TAG, "NumberFormatException," + e);
        } catch (UnsupportedOperationException e) {
            LogUtils.e(TAG, "UnsupportedOperationException," + e);
        } finally {
            Toast.makeText(this, "name " + name + ",age " + age, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
    }
}

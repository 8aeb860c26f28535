package com.fenvanix.mobile.view.web;

import com.fenvanix.mobile.view.activity.WebViewActivity;

/**
 * The task / event / approval list page a push message opens ("MyPushMessageReceiver" = "task",
 * "event" or "approval"). It adds nothing to view.activity.WebViewActivity, which already
 * reads that extra, keeps the static instance the record screens close, and opens records with
 * the "from"/"matters" marks they use to come back here.
 */
public class NewWebViewActivity extends WebViewActivity {
}

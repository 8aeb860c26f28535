package com.fenvanix.mobile.view.main;

import android.webkit.JavascriptInterface;

/**
 * What a page script may call on the "zentario" object of the app's web screens: back() leaves
 * the page, home() goes to the app's main screen. The screen that adds it says how.
 */
public abstract class JsInteration {

    @JavascriptInterface
    public abstract void back();

    @JavascriptInterface
    public abstract void home();
}

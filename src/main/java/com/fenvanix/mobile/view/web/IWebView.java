package com.fenvanix.mobile.view.web;

/**
 * A screen that shows one page in a WebView (MyWebActivity): it loads its page and can step back.
 */
public interface IWebView {

    /** Sets up the WebView and loads the screen's page. */
    void webview();

    /** Steps back in the page history, or leaves the screen. */
    void back();
}

package com.fenvanix.mobile.view.web;

import android.content.Context;

import java.io.Serializable;

/**
 * Holds the WebSyncProxy type, so that WebSyncDefaultProxy can both implement it and offer it to
 * callers as WebSyncDefaultProxy.WebSyncProxy (a class cannot implement its own member type).
 */
public abstract class AbsWebSyncProxy {

    /** What CloudWebViewActivity calls for each page it loads; travels as the "callback" extra. */
    public interface WebSyncProxy extends Serializable {
        /**
         * @return true when the web screen should close.
         */
        boolean onPageUrl(Context context, String url);
    }
}

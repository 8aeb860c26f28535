package com.fenvanix.mobile.view.web;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The "callback" extra of CloudWebViewActivity: it watches the addresses the web form loads.
 * When a page matches one of a MonitorParam's save markers (at most syncNum times), the broadcast
 * action given to {@link #creatDefaultProxy} is sent, so the lists that listen for it reload. When
 * a page matches one of its stop markers after such a save and isCallWeb is set, or the web home
 * page loads (addHomeMonitor), the web screen closes.
 */
public class WebSyncDefaultProxy extends AbsWebSyncProxy implements AbsWebSyncProxy.WebSyncProxy {

    /**
     * saveActions: markers of a saved form; syncNum: how many saves are reported; stopActions:
     * markers of the page shown after saving; isCallWeb: close the screen on a stop marker; type:
     * sent with the broadcast as "type"; isCallBack: whether a save sends the broadcast (it still
     * counts towards syncNum and the stop markers when it doesn't).
     */
    public static class MonitorParam implements Serializable {
        String[] saveActions;
        int syncNum;
        String[] stopActions;
        boolean isCallWeb;
        int type;
        int synced;
        public boolean isCallBack = true;

        public MonitorParam(String[] saveActions, int syncNum, String[] stopActions, boolean isCallWeb, int type) {
            this.saveActions = saveActions;
            this.syncNum = syncNum;
            this.stopActions = stopActions;
            this.isCallWeb = isCallWeb;
            this.type = type;
        }
    }

    /** The address of the web home page; reaching it ends the web form. */
    private static final String HOME_ACTION = "/WeiXin_index.action";

    private final String action;
    private final List<MonitorParam> params = new ArrayList<>();
    private boolean homeMonitor;

    private WebSyncDefaultProxy(String action) {
        this.action = action;
    }

    public static WebSyncDefaultProxy creatDefaultProxy(String action) {
        return new WebSyncDefaultProxy(action);
    }

    public WebSyncDefaultProxy addMonitorParam(MonitorParam param) {
        params.add(param);
        return this;
    }

    public WebSyncDefaultProxy addHomeMonitor() {
        homeMonitor = true;
        return this;
    }

    @Override
    public boolean onPageUrl(Context context, String url) {
        if (url == null) {
            return false;
        }
        boolean close = false;
        for (MonitorParam param : params) {
            if (param.synced > 0 && param.isCallWeb && contains(url, param.stopActions)) {
                close = true;
            }
            if (param.synced < param.syncNum && contains(url, param.saveActions)) {
                param.synced++;
                if (param.isCallBack) {
                    Intent intent = new Intent(action);
                    intent.putExtra("type", param.type);
                    context.sendBroadcast(intent);
                }
            }
        }
        if (homeMonitor && url.contains(HOME_ACTION)) {
            close = true;
        }
        return close;
    }

    private static boolean contains(String url, String[] markers) {
        if (markers == null) {
            return false;
        }
        for (String marker : markers) {
            if (marker != null && url.contains(marker)) {
                return true;
            }
        }
        return false;
    }
}

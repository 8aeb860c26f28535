// Stand-in for the uni mini-program SDK's io.dcloud.feature.sdk.DCUniMPSDK (not served), the host that runs
// mini programs. No mini program runs here: the stand-in records what it is asked to release and open (see
// getReleased/getOpened), answers init, and passes capsule, menu and mini-program events to the callbacks the
// app registered when they are driven through clickCapsuleCloseButton/clickMenuButton/sendUniMPEvent.
package io.dcloud.feature.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import io.dcloud.feature.sdk.Interface.IDCUniMPOnCapsuleCloseButtontCallBack;
import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IMenuButtonClickCallBack;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private Application application;
    private DCSDKInitConfig config;
    private IDCUniMPOnCapsuleCloseButtontCallBack closeCallBack;
    private IMenuButtonClickCallBack menuCallBack;
    private IOnUniMPEventCallBack eventCallBack;
    private final Map<String, String> released = new LinkedHashMap<String, String>();
    private final List<OpenedUniMP> opened = new ArrayList<OpenedUniMP>();

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Application application, DCSDKInitConfig config, IDCUniMPPreInitCallback callback) {
        this.application = application;
        this.config = config;
        if (callback != null) {
            callback.onInitFinished(true);
        }
    }

    public void setCapsuleCloseButtonClickCallBack(IDCUniMPOnCapsuleCloseButtontCallBack callBack) {
        closeCallBack = callBack;
    }

    public void setDefMenuButtonClickCallBack(IMenuButtonClickCallBack callBack) {
        menuCallBack = callBack;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /** Releases (records) the wgt package of appid; code 1 when the package file exists, else -1. */
    public void releaseWgtToRunPath(String appid, UniMPReleaseConfiguration configuration,
                                    IUniMPReleaseCallBack callBack) {
        String wgtPath = configuration == null ? null : configuration.wgtPath;
        int code;
        Object data;
        if (wgtPath != null && new File(wgtPath).isFile()) {
            released.put(appid, wgtPath);
            code = 1;
            data = wgtPath;
        } else {
            code = -1;
            data = "wgt not found: " + wgtPath;
        }
        if (callBack != null) {
            callBack.onCallBack(code, data);
        }
    }

    public IUniMP openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) throws Exception {
        OpenedUniMP uniMP = new OpenedUniMP(appid, configuration == null ? null : configuration.path,
                configuration == null ? null : configuration.extraData);
        opened.add(uniMP);
        return uniMP;
    }

    /** The "version" object of the manifest.json in the released package of appid, or null. */
    public JSONObject getAppVersionInfo(String appid) {
        String wgtPath = released.get(appid);
        if (wgtPath == null) {
            return null;
        }
        try (ZipFile zip = new ZipFile(wgtPath)) {
            ZipEntry entry = zip.getEntry("manifest.json");
            if (entry == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = zip.getInputStream(entry)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).optJSONObject("version");
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** Starts intent when the mini program appid is open and running. */
    public boolean startActivityForUniMPTask(String appid, Intent intent) {
        OpenedUniMP uniMP = find(appid);
        if (uniMP == null || !uniMP.running || application == null) {
            return false;
        }
        application.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    // ---- what the host was asked to do, and the events a mini program would send ----

    public Map<String, String> getReleased() {
        return released;
    }

    public List<OpenedUniMP> getOpened() {
        return opened;
    }

    public void clickCapsuleCloseButton(String appid) {
        if (closeCallBack != null) {
            closeCallBack.closeButtonClicked(appid);
        }
    }

    public void clickMenuButton(String appid, String menuTitle) {
        if (menuCallBack != null) {
            menuCallBack.onClick(appid, menuTitle);
        }
    }

    public void sendUniMPEvent(String appid, String event, Object data, DCUniMPJSCallback callback) {
        if (eventCallBack != null) {
            eventCallBack.onUniMPEventReceive(appid, event, data, callback);
        }
    }

    private OpenedUniMP find(String appid) {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (opened.get(i).appid.equals(appid)) {
                return opened.get(i);
            }
        }
        return null;
    }

    /** An opened mini program: its appid, page and extra data, and whether it runs and shows. */
    public static class OpenedUniMP implements IUniMP {
        public final String appid;
        public final String path;
        public final JSONObject extraData;
        boolean running = true;
        boolean shown = true;

        OpenedUniMP(String appid, String path, JSONObject extraData) {
            this.appid = appid;
            this.path = path;
            this.extraData = extraData;
        }

        @Override
        public String getAppid() {
            return appid;
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        public boolean isShown() {
            return running && shown;
        }

        @Override
        public boolean closeUniMP() {
            boolean was = running;
            running = false;
            return was;
        }

        @Override
        public boolean hideUniMP() {
            shown = false;
            return running;
        }

        @Override
        public boolean showUniMP() {
            shown = true;
            return running;
        }
    }
}

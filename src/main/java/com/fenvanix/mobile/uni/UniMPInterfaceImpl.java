/*
 * Wraps the DCUniMPSDK singleton to open, release, show, hide and close uni mini-programs, and to
 * fetch and download wgt packages. Opened programs go into a static map keyed by the appid the SDK
 * reports; every instance shares it, and the close-button callback and closedUni prune it.
 * initUniMPSdk registers SDK-wide callbacks that forward to whichever UniMpCallBack was last set
 * through uniMPCallBack. In the download path, getWgtInfo lists packages for the user's org and
 * calls openUniWgt for each missing one. openUniWgt fetches the file into the cache download
 * folder and, only when extraData is given, hands it to releaseWgtToRunPath, which unpacks and
 * opens it.
 */
package com.fenvanix.mobile.uni;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.entity.WgtFileBean;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.uni.bean.UniMPOpenConfigurationExt;
import com.fenvanix.mobile.uni.bean.UniMpCallBack;
import com.fenvanix.mobile.uni.http.UniWgtRepository;
import com.fenvanix.mobile.uni.util.DownloadUtil;
import com.google.gson.reflect.TypeToken;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IDCUniMPOnCapsuleCloseButtontCallBack;
import io.dcloud.feature.sdk.Interface.IMenuButtonClickCallBack;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UniMPInterfaceImpl implements UniMPInterface {

    //保存当前已经打开的 uni应用
    private static HashMap<String,IUniMP> mUniMPCaches = new HashMap<>();
    /**
     * Single listener, read when each SDK event fires; while it is null, events are dropped and
     * only the cache bookkeeping runs.
     */
    private UniMpCallBack uniMpCallBack;

    private final UniWgtRepository uniRepository = new UniWgtRepository();

    /**
     * Registers three callbacks on the SDK singleton; each reads uniMpCallBack at event time, so
     * the listener can be set before or after this call.
     */
    @Override
    public void initUniMPSdk(Context context) {
        ////mUniMP关闭按钮回调
        DCUniMPSDK.getInstance().setCapsuleCloseButtonClickCallBack(new IDCUniMPOnCapsuleCloseButtontCallBack() {
            @Override
            public void closeButtonClicked(String appid) {
                if (uniMpCallBack != null) {
                        uniMpCallBack.closeButtonClicked(appid);
                }
                // The listener is told first; the program is then closed and removed from the
                // cache only if it is still running, so an entry that is not running stays cached.
                if (mUniMPCaches.containsKey(appid)) {
                    IUniMP iUniMP = mUniMPCaches.get(appid);
                    if (iUniMP != null && iUniMP.isRunning()) {
                        iUniMP.closeUniMP();
                        mUniMPCaches.remove(appid);
                        //  小程序退出了，离开
                    }
                }

            }
        });
        //mUniMP菜单按钮点击回调
        DCUniMPSDK.getInstance().setDefMenuButtonClickCallBack(new IMenuButtonClickCallBack() {
            @Override
            public void onClick(String appid, String menuTitle) {
                if (uniMpCallBack != null) {
                    uniMpCallBack.buttonClickCallBack(appid, menuTitle);
                }
            }
        });
        //mUniMP事件回调
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback) {
                if (uniMpCallBack != null) {
                    // The SDK's DCUniMPJSCallback is wrapped in a UniJSCallback that delegates
                    // both invoke methods, so the listener can answer the mini-program through the
                    // bridge type it declares.
                    uniMpCallBack.eventCallBack(appid, event, data,  new UniJSCallback() {
                        @Override
                        public void invoke(Object o) {
                            callback.invoke(o);
                        }

                        @Override
                        public void invokeAndKeepAlive(Object o) {
                            callback.invokeAndKeepAlive(o);
                        }
                    });
                }
            }
        });

    }


    @Override
    public void openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) {
        IUniMP miniProgram = null;
        try {
            // If the SDK throws, or returns null so getAppid fails, the exception is printed and
            // nothing is cached. The cache key is the appid the program reports, not the appId
            // argument.
            miniProgram = DCUniMPSDK.getInstance().openUniMP(context, appId, configuration);
            mUniMPCaches.put(miniProgram.getAppid(),miniProgram);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getAppVersionInfo(String appId) {
        return  DCUniMPSDK.getInstance().getAppVersionInfo(appId);
    }

    @Override
    public boolean startActivityForUniMPTask(String appId, Intent intent) {
        return  DCUniMPSDK.getInstance().startActivityForUniMPTask(appId,intent);
    }

    @Override
    public void releaseWgtToRunPath(Context context,String wgtPath, UniMPOpenConfigurationExt configurationExt, IUniMPReleaseCallBack callBack) {
        // The wgtPath argument serves as the app id for both release and open; openUniWgt passes
        // the derived appid here, while the package file location and password travel in
        // configurationExt. With a null configurationExt, the release uses a default configuration
        // and open receives null.
        UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
        if (configurationExt!=null) {
            configuration.wgtPath = configurationExt.wgtPath;
            configuration.password = configurationExt.password;
        }
        DCUniMPSDK.getInstance().releaseWgtToRunPath(wgtPath,configuration,((code, data) -> {
            if (code == 1) {  //释放成功后打开
                try {
                    IUniMP miniProgram = DCUniMPSDK.getInstance().openUniMP(context, wgtPath, configurationExt);
                    mUniMPCaches.put(miniProgram.getAppid(),miniProgram);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The caller's callback runs for every result code after any open attempt, so on code
            // 1 the program has already been opened or its failure printed.
            if (callBack != null) {
                callBack.onCallBack(code,data);
            }

        }));
    }

    @Override
    public void openUniWgt(Context mActivity,String appId,String wgtName, String wgtPath,String extraData) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; the download listener later posts the release back to that thread.
        Handler handler = new Handler();
        //获取外部缓存目录
        File externalCacheDir = mActivity.getExternalCacheDir();

        //创建下载目录
        File downloadDir = new File(externalCacheDir, "download");

        //判断文件是否存在
        File newFile = new File(downloadDir.getAbsolutePath() + "/" + wgtName);
        // Rejects an empty name, or any name that resolves outside the download folder such as
        // ../x.wgt, before anything is deleted or written.
        if (TextUtils.isEmpty(wgtName) || !isInsideDir(downloadDir, newFile)) {
            Log.e("UniMp", "wgt file outside download dir: " + wgtName);
            return;
        }
        // An existing file of the same name is deleted so that every call downloads afresh.
        if (newFile.exists()) {
            DownloadUtil.deleteFile(newFile);
        }
        // The appId argument goes to the downloader in its second position; getWgtInfo puts the
        // server item's path there.
        DownloadUtil.get().download(mActivity, appId, downloadDir.getAbsolutePath(), wgtName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // Without extraData the file is only saved; getWgtInfo relies on this by passing
                // null.
                if (!TextUtils.isEmpty(extraData)) {
                    String appid2 = wgtName;
                    // The default package name maps to a fixed appid. For other names, the trailing
                    // .wgt extension is removed, e.g. demo.wgt becomes demo.
                    if ("zentario_wgt.wgt".equals(wgtName)) {
                        appid2 = "__UNI__110007E";
                    }
                    else {
                        // Only a trailing .wgt is stripped, so report.zip stays report.zip as the
                        // appid.
                        appid2 = wgtName.replaceAll("\\.wgt$","");
                    }
                    UniMPOpenConfigurationExt configuration = new UniMPOpenConfigurationExt();
                    // This wgtPath is the downloaded file, while the method's wgtPath argument
                    // becomes the configuration's path field.
                    configuration.wgtPath = file.getPath();
                    configuration.path = wgtPath;
                    try {
                        // Malformed extraData JSON is rethrown unchecked from the download
                        // listener, and no release is posted.
                        configuration.extraData = new JSONObject(extraData);
                        String finalAppid = appid2;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The release result is ignored here; on success,
                                // releaseWgtToRunPath itself opens the program.
                                releaseWgtToRunPath(mActivity, finalAppid,configuration, new IUniMPReleaseCallBack() {
                                    @Override
                                    public void onCallBack(int pErrorCode, Object pData) {

                                    }
                                });
                            }
                        });

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // Failures are only logged; the caller is not notified.
                String stackTraceString = Log.getStackTraceString(e);
                Log.e("UniMp",stackTraceString);
            }
        });
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links; the appended
     * separator stops a sibling such as download2/x from matching download. An IOException counts
     * as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void uniMPCallBack(UniMpCallBack uniMpCallBack) {
        // Replaces any earlier listener; passing null stops forwarding from the SDK callbacks.
        this.uniMpCallBack = uniMpCallBack;
    }

    @Override
    public void releaseUni() {
        // Only empties the cache: running programs are not closed, and closedUni, hideUniMPUni and
        // showUniMPUni then find nothing for them.
        mUniMPCaches.clear();
    }

    @Override
    public void closedUni(String appId) {
        // Closes and forgets the program only when it is cached and running; a cached but stopped
        // entry is left in place.
        IUniMP iUniMP = mUniMPCaches.get(appId);
        if (iUniMP != null && iUniMP.isRunning()) {
            iUniMP.closeUniMP();
            mUniMPCaches.remove(appId);
            //  小程序退出了，离开
        }
    }

    @Override
    public void hideUniMPUni(String appId) {
        // Hides only a running program, whereas showUniMPUni below shows any cached entry
        // regardless of its running state.
        IUniMP iUniMP = mUniMPCaches.get(appId);
        if (iUniMP != null && iUniMP.isRunning()) {
            iUniMP.hideUniMP();
        }
    }

    @Override
    public void showUniMPUni(String appId) {
        IUniMP iUniMP = mUniMPCaches.get(appId);
        if (iUniMP != null) {
            iUniMP.showUniMP();
        }
    }

    @Override
    public void getWgtInfo(Context context, UniCallBackInterface uniCallBackInterface) {
        // The request carries only the current user's orgId, so UserManager must already hold a
        // user.
        Map<String,Object> map = new HashMap<>();
        map.put("orgId", UserManager.getManager().getUser().orgId);
        uniRepository.getWgtFile(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A response without a body ends here without calling LoginFail.
                if (response.body() == null) {
                    return;
                }
                // Return code -2, or a body with null data, is reported through LoginFail; any
                // other code with data is parsed as a list of WgtFileBean.
                if (!"-2".equals(response.body().getReturnCode()) && response.body().getData() != null) {
                    Type type = new TypeToken<List<WgtFileBean>>() {
                    }.getType();
                    List<WgtFileBean>  list = (List<WgtFileBean>) JsonUtil.fromJson(response.body().getData(),type);

                    if  (ListUtils.isEmpty(list)) {
                        return;
                    }
                    /**
                     * 判断本地是否已经存在 wgt 包，存在则标记，不存在则下载
                     */
                    File externalCacheDir = context.getExternalCacheDir();
                    // Presence is decided by file name alone within the cache download folder, so
                    // an older package with the same name counts as present.
                    List<String> fileNames = DownloadUtil.getFileNames(new File(externalCacheDir,"download"));

                    for (WgtFileBean item : list) {
                        if (fileNames.contains(item.getName())) {
                            item.setIshave(true);
                        }
                        else {
                            // Missing packages are passed with null extraData, so openUniWgt only
                            // downloads them; the item's path serves as the download source and
                            // the page path is empty.
                            openUniWgt(context,item.getPath(),item.getName(),"",null);
                        }
                    }
                }
                else {
                    if (uniCallBackInterface != null) {
                        uniCallBackInterface.LoginFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }
}

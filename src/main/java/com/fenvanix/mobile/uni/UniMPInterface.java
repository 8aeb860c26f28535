/*
 * Declares the operations the app uses to drive uni mini-programs: SDK callback setup, opening by
 * appid or from a wgt package, releasing packages to the run path, showing, hiding and closing,
 * and fetching the org's package list. UniMPInterfaceImpl implements it over DCUniMPSDK and keeps
 * opened programs in a shared cache that the show, hide and close methods look up by appid.
 */
package com.fenvanix.mobile.uni;

import android.content.Context;
import android.content.Intent;

import com.fenvanix.mobile.uni.bean.UniMPOpenConfigurationExt;
import com.fenvanix.mobile.uni.bean.UniMpCallBack;

import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import org.json.JSONObject;

public interface UniMPInterface {
    /**
     *  注册SDK回调
     */
    void initUniMPSdk(Context context);

    void openUniMP(Context context, String appId, UniMPOpenConfiguration configuration);

    JSONObject getAppVersionInfo(String appId);

    boolean startActivityForUniMPTask(String appId, Intent intent);

    /**
     * The implementation uses wgtPath as the app id and reads the package file location and
     * password from extParams.
     */
    void releaseWgtToRunPath(Context context,String wgtPath, UniMPOpenConfigurationExt extParams, IUniMPReleaseCallBack callBack);

    /**
     *
     * 下载
     * 解压
     * 打开
     * wgtName： 应用名、也是文件包名 zentario_wgt.wgt
     *
     * 每次调用都会下载，extraData 不为空时解压并打开
     */
    void openUniWgt(Context context,String appId, String wgtName,String wgtPath,String extraData);


    /**
     * 回调
     */
    void uniMPCallBack(UniMpCallBack uniMpCallBack);

    //释放
    void releaseUni();

    //关闭
    void closedUni(String appId);

    //隐藏
    void hideUniMPUni(String appId);

    //展示
    void showUniMPUni(String appId);

    void getWgtInfo(Context context, UniCallBackInterface uniCallBackInterface);


}

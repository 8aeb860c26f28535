/*
 * Configures and starts the DCUniMPSDK singleton for the application. The capsule buttons are
 * enabled, the menu font is set, one extra action-sheet item titled 关于 is added, and mini-programs
 * are not kept running in the background. The init-finished flag passed to onInitFinished is
 * ignored, so callers get no signal about whether start-up succeeded.
 */
package com.fenvanix.mobile.uni;

import android.app.Application;

import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.MenuActionSheetItem;

import java.util.ArrayList;
import java.util.List;

public class UniModule {

    public static void initialize(Application application) {
        MenuActionSheetItem item = new MenuActionSheetItem("关于", "gy");
        List<MenuActionSheetItem> sheetItems = new ArrayList<MenuActionSheetItem>();
        sheetItems.add(item);
        DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                .setCapsule(true)
                .setMenuDefFontSize("16px")
                .setMenuDefFontColor("#333333")
                .setMenuDefFontWeight("normal")
                .setMenuActionSheetItems(sheetItems)
                .setEnableBackground(false) //控制Uni-App是否在后台运行，false:不运行，true：运行
                .build();

        DCUniMPSDK.getInstance().initialize(application, config, new IDCUniMPPreInitCallback() {
            @Override
            public void onInitFinished(boolean b) {
            }
        });
    }
}

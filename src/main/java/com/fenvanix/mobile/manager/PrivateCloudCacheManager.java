/*
 * Saves and reads the private-cloud group name in its own preferences file through a lazily
 * created singleton bound to the application context.
 */
package com.fenvanix.mobile.manager;

import android.content.Context;

import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.util.PreferenceUtils;

/**
 * 专有云缓存本地管理类
 */
public class PrivateCloudCacheManager {

    private static PrivateCloudCacheManager manager;
    private Context context;

    private PrivateCloudCacheManager(Context context){
        this.context=context;
    }

    public static PrivateCloudCacheManager getInstance() {
        if (manager == null) {
            manager = new PrivateCloudCacheManager(AppContext.getInstance());
        }
        return manager;
    }

    /**
     * Name of the preferences file that holds every value of this class.
     */
    private final String XML = "zentario_cache_private";

    /**
     * 获取组名
     */
    public String getGroupName(){
        // Gives "" when no group name has been saved yet.
        return PreferenceUtils.getString(context,XML,"private.groupname","");
    }

    /**
     * 添加组名
     */
    public void setGroupName(String groupName){
        PreferenceUtils.commitString(context,XML,"private.groupname",groupName);
    }

}

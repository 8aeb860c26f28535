/*
 * Returns user-facing message texts looked up from the app's string resources through a lazily
 * created singleton bound to the application context.
 */
package com.fenvanix.mobile.manager;

import android.content.Context;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;

/**
 * 提示信息的管理
 */
public class WarnTextManager {
    private static WarnTextManager instance;
    /**
     * Application context from CApplication, used for every resource lookup.
     */
    private final Context mContext;
    private WarnTextManager(Context context){
        this.mContext = context;
    }
    /**
     * 单例方法
     */
    public static WarnTextManager getInstance(){
        // Creates the instance on first use; later calls return the same one.
        if(instance == null){
            instance = new WarnTextManager(CApplication.getApp());
        }
        return instance;
    }

    public String getString(int resId){
        return mContext.getString(resId);
    }

    /**
     * 无网络
     */
    public String getNoNet(){
        return getString(R.string.meg_net_no);
    }

    /**
     * 请求网络数据
     */
    public String getWaitNetRequest(){
        // getWaitNetRequest and getNetRequest return the same resource, meg_net_request.
        return getString(R.string.meg_net_request);
    }

    /**
     * 输入非法
     */
    public String getInputIllegl(){
        return getString(R.string.meg_input_illegal);
    }

    /**
     * 网络异常
     */
    public String getNetError(){
        return getString(R.string.meg_net_error);
    }

    /**
     * 数据异常
     */
    public String getDataException(){
        return getString(R.string.meg_data_exception);
    }

    /**
     * 数据网络异常
     */
    public String getDataNetException(){
        return getString(R.string.meg_data_net_exception);
    }

    /**
     * 请求网络数据
     */
    public String getNetRequest(){
        return getString(R.string.meg_net_request);
    }

    /**
     * json解析异常
     */
    public String getJsonError(){
        return getString(R.string.meg_json_parser);
    }

}

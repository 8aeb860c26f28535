/*
 * Keeps the signed-in user's profile in memory and in the "zentario_user" preference file, along
 * with first-launch, logout and wap-address flags and cached avatar images. getUser returns the
 * cached model if present; otherwise it rebuilds one from preferences and caches it only when a
 * user id was found. saveUser first removes the eight profile keys and then writes the new values.
 * clearUser wipes the whole file, which also removes UrlManager's gateway URL, global URL and
 * access token.
 */
package com.fenvanix.mobile.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.model.UserModel;
import com.fenvanix.cloudframe.util.ImageUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.util.PreferenceUtils;
import com.fenvanix.mobile.view.login.LoginNewActivity;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录用户管理
 */
public class UserManager {
    /**
     * In-memory profile cache; null means the next getUser call reads preferences again.
     */
    private UserModel currentUser;
    private static UserManager instance;
    /**
     * Preference file name, also used directly by UrlManager for its URL and token keys.
     */
    private final String XML = "zentario_user";
    private Context mContext;
    /**
     * Private so instances come only from getManager, which passes the application context.
     */
    private UserManager(Context mContext){
        this.mContext = mContext;
    }
    /**
     * 单例方法
     */
    public static UserManager getManager(){
        if(instance == null){
            instance = new UserManager(CApplication.getApp());
        }
        return instance;
    }
    /**
     * 保存数据
     */
    public void saveUser(UserModel user){
        // Resets the cache and removes the same profile keys first; other keys such as flags and
        // URLs are left untouched.
        deleteUser();
        currentUser = user;
        PreferenceUtils.getEditor(mContext, XML)
                .putString(IKey.ID, user.userId)
                .putString(IKey.NAME, user.userName)
                .putString(IKey.MAIL, user.email)
                .putString(IKey.ORG_ID, user.orgId)
                .putString(IKey.ORG_NAME, user.orgName)
                .putString(IKey.JIAOSE, user.roleName)
                .putString(IKey.JIANDAN_GNAME, user.profileName)
                .putString(IKey.APPMAINPAGE, user.appMainPage)
                .commit();
    }

    /**
     * 删除数据
     */
    public void deleteUser(){
        // Removes only the profile keys written by saveUser, unlike clearUser, which empties the
        // whole file.
        currentUser = null;
        PreferenceUtils.getEditor(mContext, XML)
                .remove(IKey.ID)
                .remove(IKey.NAME)
                .remove(IKey.MAIL)
                .remove(IKey.ORG_ID)
                .remove(IKey.ORG_NAME)
                .remove(IKey.JIAOSE)
                .remove(IKey.JIANDAN_GNAME)
                .remove(IKey.APPMAINPAGE)
                .commit();
    }

    /**
     * 判断是否已登录
     */
    public boolean isLogin(){
        UserModel user = getUser();
        // Needs only a non-blank user id; hasUser is stricter and also requires a name.
        if(user != null && StringUtils.isNoneBlank(user.userId)){
            return true ;
        }
        return false ;
    }
    /**
     * 清空对象
     */
    public void clearUser(){
        currentUser = null ;
        // Clears the whole "zentario_user" file, including the flags and UrlManager's gateway URL,
        // global URL and access token.
        PreferenceUtils.clear(mContext, XML);
    }

    public UserModel getUser(){
        if(currentUser != null){
            return currentUser ;
        }
        // getUser never returns null: without a stored id it returns a model with empty fields and
        // does not cache it, so later calls read preferences again.
        UserModel user = new UserModel();
        SharedPreferences prefers = PreferenceUtils.getPreferences(mContext, XML);
        user.userId = prefers.getString(IKey.ID, "");
        user.userName = prefers.getString(IKey.NAME, "");
        user.email = prefers.getString(IKey.MAIL, "");
        user.orgId = prefers.getString(IKey.ORG_ID, "");
        user.orgName = prefers.getString(IKey.ORG_NAME, "");
        user.roleName = prefers.getString(IKey.JIAOSE, "");
        user.profileName = prefers.getString(IKey.JIANDAN_GNAME, "");
        user.appMainPage = prefers.getString(IKey.APPMAINPAGE, "");
        if(TextUtils.isEmpty(user.userId)){
            return user ;
        }
        currentUser = user ;
        return currentUser ;
    }

    /**
     *保存登录账号的头像
     */
    public void saveLogo(Bitmap saveBitmap){
        // Avatar file path is cache dir + "zentario.iamge/" + user id + "logo.png"; with no
        // logged-in user the id is empty and the name becomes "logo.png". The 80 is passed to
        // ImageUtils.saveBitmap.
        File file = new File(mContext.getCacheDir(),"/zentario.iamge/"+getManager().getUser().userId+"logo.png");
        ImageUtils.saveBitmap(file.getAbsolutePath(), saveBitmap, 80);
    }

    /**
     * 获取登录账号的头像
     */
    public Bitmap getLogo(){
        File file = new File(mContext.getCacheDir(), "/zentario.iamge/" + getManager().getUser().userId + "logo.png");
        Bitmap bitMap = ImageUtils.getBitmap(file.getAbsolutePath());
        return bitMap;
    }

    /**
     * 获取指定用户的头像
     */
    public Bitmap getLogoId(String id){
        File file = new File(mContext.getCacheDir(),"/zentario.iamge/"+id+"logo.png");
        Bitmap bitMap = ImageUtils.getBitmap(file.getAbsolutePath());
        return bitMap;
    }


    /**
     * 判断是否存在有效账号，无效时清空
     */
    public boolean hasUser(){
        UserModel user = getUser();
        // getUser cannot return null, so the real checks are id and name; a missing name wipes the
        // whole preference file.
        if(user == null || TextUtils.isEmpty(user.userId) || TextUtils.isEmpty(user.userName)){
            clearUser();
            return false ;
        }
        return true ;
    }

    public boolean zhuxiao(){
        // Logout flag; reads false when never saved or after clearUser.
        return PreferenceUtils.getBoolean(mContext, XML, IKey.ZHUXIAO, false);
    }

    public void savezhuxiao(boolean zhuxiao){
        PreferenceUtils.commitBoolean(mContext, XML, IKey.ZHUXIAO, zhuxiao);
    }


    /**
     * 取消登陆，跳转至登陆页面
     */
    public void enterLoginActiv(final Activity mActivity) {
        // Waits 500 ms, then opens the login screen and finishes the given activity; the task
        // cancels its timer so the timer thread ends after one run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                Intent intent = new Intent(mActivity, LoginNewActivity.class);
                mActivity.startActivity(intent);
                mActivity.finish();
            }
        }, 500);
    }

    public boolean isFrist(){
        // Reads true when never saved, so a fresh install or a cleared file counts as a first
        // launch.
        return PreferenceUtils.getBoolean(mContext, XML, IKey.ISFRIST, true);
    }

    public void saveFrist(boolean zhuxiao){
        PreferenceUtils.commitBoolean(mContext, XML, IKey.ISFRIST, zhuxiao);
    }

    /**
     * wap
     */
    public void saveWap(String wapurl){
        // Stored outside the profile keys, so deleteUser keeps it and clearUser removes it.
        PreferenceUtils.commitString(mContext, XML, IKey.WAP_URL, wapurl);
    }

    /**
     * wap
     */
    public String getWap(){
        return PreferenceUtils.getString(mContext, XML, IKey.WAP_URL,"");
    }

    /**
     * 表的KEY值
     */
    public interface IKey {
        //主服务器地址
        String SERVER_URL = "server.url";
        //用户ID
        String ID = "user.Id";
        //用户名称
        String NAME = "user.name";
        //密码
        String PWD = "user.password";
        String LOGIN_NAME = "login.name";
        //邮箱
        String MAIL = "user.mail";
        //组织ID
        String ORG_ID = "user.orgId";
        //组织名称
        String ORG_NAME = "user.orgName";
        //角色
        String JIAOSE = "user.jiaose";
        //简档名称
        String JIANDAN_GNAME = "user.jiandangname";
        String ZUZHI_NAME = "user.zuzhiname";
        //应用主页
        String APPMAINPAGE = "user.appMainPage";

        String WAP_URL = "wapurl";
        //首次登录
        String ISFRIST = "isFrist";
        String ISFRIST_X = "isFrist_x";
        //注销
        String ZHUXIAO = "zhuxiao";
    }

}

/*
 * Gives the rest of the app one access point to session and configuration values that live as
 * static fields on CApplication, plus two values kept through PreferenceUtils in the
 * "zentario_app" preference file. The static setters write those fields directly, so login code
 * can store values before getInstance is ever called. The matching getters are instance methods
 * reached through the lazily created singleton. Most String getters turn a blank or null field
 * into "", while getDepartment, getTongshi, getBindMobile and getIsdisablum return the raw field,
 * which may be null. Only getInstance is synchronized; every field read and write here takes no
 * lock.
 */
package com.fenvanix.mobile.manager;

import android.content.Context;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.bean.NewTaskBean;
import com.fenvanix.mobile.entity.DeleteBean;
import com.fenvanix.mobile.util.PreferenceUtils;

import java.util.List;

public class RunTimeManager {

    /**
     * Preference key for the test-mode flag in the XML file; a missing key reads back as false.
     */
    private static final String MODEL_USER = "model.test";

    /**
     * Preference key for the selected dynamic type; a missing key reads back as
     * DynamicType.COMPANY.
     */
    private static final String DYNAMIC_TYPE = "dynamic.type";

    /**
     * Built on the first getInstance call and reused by every later one.
     */
    private static RunTimeManager instance;
    /**
     * Name of the preference file that holds the dynamic type and the test flag; clearUserCache
     * clears the same name written as a literal.
     */
    private final String XML = "zentario_app";
    /**
     * Set once in the constructor and passed as the Context to each PreferenceUtils call.
     */
    private CApplication app;

    /**
     * Values meant for setDynamicType; setDynamicType does not check its argument, so any string
     * is stored and returned as given.
     */
    public interface DynamicType{
        String FOLLOW = "follow";
        String MYAT = "group";
        String COMPANY = "company";
        String ME = "me";
        String MARK = "mark";
    }

    /**
     * The cast throws ClassCastException for any other Context; getInstance is the only caller and
     * passes CApplication.getApp().
     */
    private RunTimeManager(Context context) {
        app = (CApplication) context;
    }

    /**
     * Synchronized so that two threads making the first call at the same moment cannot each build
     * their own instance.
     */
    public static synchronized RunTimeManager getInstance() {
        if (instance == null) {
            instance = new RunTimeManager(CApplication.getApp());
        }
        return instance;
    }

    public boolean getGoHome() {//获取是否返回主界面
        return app.goHome;
    }

    /**
     * Returns the value of the assignment, so setGoHome(true) also returns true.
     */
    public boolean setGoHome(boolean goHome) {//设置返回主界面
        return app.goHome = goHome;

    }

    public Boolean getCaeIsH5OrAPP() {//获取H5or应用的值
        return CApplication.caeish5orapp;

    }

    public void setcaeIsH5OrAPP(boolean caeish5orapp) {//设置H5or应用的值
        CApplication.caeish5orapp = caeish5orapp;
    }

    /**
     * A null or whitespace-only binding, such as the "" written by clearUserCache, comes back as
     * "".
     */
    public String getServerBinding() {//获取绑定的服务器地址
        return StringUtils.isBlank(CApplication.binding) ? "" : CApplication.binding;
    }

    public String getDaiNum() {//获取代号
        return StringUtils.isBlank(CApplication.num) ? "" : CApplication.num;
    }

    /**
     * Returns the field unchanged, so callers get null if setDepartment has never run.
     */
    public String getDepartment() {//获取划分该部门登录
        return CApplication.department;
    }

    public boolean getIsBaocun() {//未读判定值（保存值）
        return CApplication.isbaocun;
    }

    public boolean getIsXinjian() {//未读判定值（新建）
        return CApplication.isxinjian;
    }

    public boolean getIsQunLiao() {//未读判定值（群聊）
        return CApplication.isqunliao;
    }

    public boolean getIsxitongtiyan() {
        return CApplication.isxitongtiyan;
    }

    public boolean getIsRefreshx() {
        return CApplication.IsRefreshx;
    }

    /**
     * Unlike most String getters here, no blank check is applied, so the result may be null.
     */
    public String getTongshi() {
        return CApplication.isTongshi;
    }

    public String getBindMobile() {
        return CApplication.isBingMobile;
    }

    public String getOrgId() {
        return StringUtils.isBlank(CApplication.orgid) ? "" : CApplication.orgid;
    }

    public boolean getIsrem() {
        return CApplication.isrem;
    }

    public long getMessageNx() {
        return CApplication.messagenumxtz;
    }

    public boolean getisdengLu() {
        return CApplication.isdenglu;
    }

    /**
     * Goes through CApplication.getApp() on each call instead of the cached app field;
     * getLastLoginTime reads the same way.
     */
    public void setLoginTime(long lastLoginTime) {
        ((CApplication) CApplication.getApp()).lastLoginTime = lastLoginTime;
    }

    public long getLastLoginTime() {
        return ((CApplication) CApplication.getApp()).lastLoginTime;
    }

    /**
     * Static, so it can run before the singleton exists; getServerBinding later reads the same
     * static field.
     */
    public static void setAppBinding(String binding) {// 设置绑定的地址
        CApplication.binding = binding;
    }

    public static void setDaiNum(String num) {// 设置代号
        CApplication.num = num;
    }

    public static void setmobilePhone(String mobilePhone) {// 设置mobilePhone
        CApplication.mobilePhone = mobilePhone;
    }

    public static void setIsrem(Boolean isrem) {// 设置isrem
        CApplication.isrem = isrem;
    }

    public static void setIsdenglu(Boolean isdenglu) {// 是否登录
        CApplication.isdenglu = isdenglu;
    }

    public static void setAppId(String id) {// 设置ID
        CApplication.Id = id;
    }

    public static void setIsbaocun(boolean isbaocun) {// 保存使用时的未读消息判定
        CApplication.isbaocun = isbaocun;
    }

    public static void setIsXinjian(boolean isxinjian) {// 新建使用时的未读消息判定
        CApplication.isxinjian = isxinjian;

    }

    /**
     * Stores the count read back by getMessageNx; the value is not checked, so negative numbers
     * are kept as given.
     */
    public static void setMessageNx(long messagenumxtz) {// 未读消息的存储
        CApplication.messagenumxtz = messagenumxtz;
    }

    public static void setIsQunLiao(boolean isqunliao) {// 群聊使用时的未读消息判定
        CApplication.isqunliao = isqunliao;
    }

    public static void setIsRefreshx(boolean isRefreshx) {
        CApplication.IsRefreshx = isRefreshx;

    }

    public static void setAppLanguage(String language) {
        CApplication.language = language;

    }

    public static void setIsUsingGotpFlag(boolean isUsingGotpFlag) {
    }

    public static void setIsBoundMfa(boolean isBound) {
        CApplication.isBound = isBound;

    }

    public static void setIsdisablum(String isdisablum) {//设置是否是升级状态
        CApplication.isdisablum = isdisablum;
    }

    public static void setTimeZone(String timeZone) {//设置手机的时区
        CApplication.timeZone = timeZone;
    }

    public String getTimeZone() {//获取手机的时区
        return StringUtils.isBlank(CApplication.timeZone) ? "" : CApplication.timeZone;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * in getTaskStatic.
     */
    public static void setTaskStatic(List<NewTaskBean.mDlist> taskStaticList) {//设置待办事项列表
        CApplication.taskStaticList = taskStaticList;
    }

    /**
     * Appends to the shared list instead of replacing it, so passing the same beans twice leaves
     * each one in the list twice.
     */
    public static void setDelectList(List<DeleteBean> list) {//添加筛选对象
        CApplication.DelectList.addAll(list);
    }

    /**
     * Returns the shared list itself, so anything a caller adds or removes is seen by every later
     * caller and by setDelectList.
     */
    public static List<DeleteBean> getDelectList() {//筛选对象
        if (CApplication.DelectList == null)
            return null;
        else
            return CApplication.DelectList;
    }

    public static void setJuese(String juese) {// 设置角色的验证
        CApplication.juese = juese;
    }

    public static void setDepartment(String department) {//划分该部门登录
        CApplication.department = department;
    }


    public static void setId(String id) {// 设置ID
        CApplication.Id = id;
    }

    public static void setUserId(String userId) {// 设置UserId
        CApplication.userId = userId;
    }

    public static void setCountryCode(String countryCode) {
        CApplication.countryCode = countryCode;
    }

    public static void setUserName(String userName) {// 设置userName
        CApplication.userName = userName;
    }

    public static void setuserLicenceType(String userLicenceType) {// 设置userLicenceType
        CApplication.userLicenceType = userLicenceType;
    }

    public static void setorgId(String orgid) {// 设置orgid
        CApplication.orgid = orgid;
    }

    public static void setBingMobile(String isBingMobile) {// 设置是否绑定等
        CApplication.isBingMobile = isBingMobile;
    }

    public static void setProfileId(String profileId) {// 设置角色ID
        CApplication.profileId = profileId;
    }

    /**
     * Reads the value stored by setProfileId; blank or null becomes "".
     */
    public String getProfileId() {//获取角色ID
        return StringUtils.isBlank(CApplication.profileId) ? "" : CApplication.profileId;
    }

    public static void setTongshi(String isTongshi) {// 设置是否同时使用
        CApplication.isTongshi = isTongshi;
    }

    public static void setJiandang(String jiandang) {// 设置jiandang
        CApplication.jiandang = jiandang;
    }

    public static void setLoginname(String loginname) {// 设置LoginName
        CApplication.loginname = loginname;
    }

    public static void setIsxitongtiyan(boolean isxitongtiyan) {// 是否是系统体验
        CApplication.isxitongtiyan = isxitongtiyan;
    }

    public static void setVersion(String version) {// clouding版本
        CApplication.version = version;
    }

    public static void setIsOpenCache(String isOpenCache) {// 设置是否开启缓存
        CApplication.isOpenCache = isOpenCache;
    }


    public static void setIsSelectingEndingStage(String isSelect) {//设置是否点击末端传递总的判定值
        CApplication.isSelect = isSelect;
    }

    public static void setIsToConfigPage(String isConfig) {
        CApplication.isConfig = isConfig;
    }

    public static void setIsToRecordPage(String isRecord) {
        CApplication.isRecord = isRecord;
    }

    public String getServerjiandang() {
        return StringUtils.isBlank(CApplication.jiandang) ? "" : CApplication.jiandang;
    }

    public String getServerjuese() {
        return StringUtils.isBlank(CApplication.juese) ? "" : CApplication.juese;
    }

    public String getServerloginname() {
        return StringUtils.isBlank(CApplication.loginname) ? "" : CApplication.loginname;
    }

    public String getId() {
        return StringUtils.isBlank(CApplication.Id) ? "" : CApplication.Id;
    }

    public String getUserId() {
        return StringUtils.isBlank(CApplication.userId) ? "" : CApplication.userId;
    }

    public String getCountryCode() {
        return StringUtils.isBlank(CApplication.countryCode) ? "" : CApplication.countryCode;
    }

    public String getUserName() {
        return StringUtils.isBlank(CApplication.userName) ? "" : CApplication.userName;
    }

    public String getMobilePhone() {
        return StringUtils.isBlank(CApplication.mobilePhone) ? "" : CApplication.mobilePhone;
    }

    public String getuserLicenceType() {
        return StringUtils.isBlank(CApplication.userLicenceType) ? "" : CApplication.userLicenceType;
    }

    public String getVersion() {

        return StringUtils.isBlank(CApplication.version) ? "" : CApplication.version;
    }

    public String getIsOpenCache() {

        return StringUtils.isBlank(CApplication.isOpenCache) ? "" : CApplication.isOpenCache;
    }


    public String getIsSelectingEndingStage() {

        return StringUtils.isBlank(CApplication.isSelect) ? "" : CApplication.isSelect;
    }

    public String getIsToConfigPage() {

        return StringUtils.isBlank(CApplication.isConfig) ? "" : CApplication.isConfig;
    }

    public String getIsToRecordPage() {

        return StringUtils.isBlank(CApplication.isRecord) ? "" : CApplication.isRecord;
    }

    public String getlanguage() {          //获取语言

        return StringUtils.isBlank(CApplication.language) ? "" : CApplication.language;
    }


    public boolean getIsUsingGotpFlag() {
        return CApplication.bools;
    }

    public boolean getIsBoundMfa() {
        return CApplication.isBound;
    }

    /**
     * Returns the raw string from setIsdisablum, which may be null.
     */
    public String getIsdisablum() {
        return CApplication.isdisablum;
    }


    /**
     * Returns the same list object passed to setTaskStatic, or null if none was set.
     */
    public List<NewTaskBean.mDlist> getTaskStatic() {// 获取待办事项列表
        if (CApplication.taskStaticList == null)
            return null;
        else
            return CApplication.taskStaticList;
    }

    /**
     * Written to the XML preference file, so the choice outlives the process until clearUserCache
     * clears that file.
     */
    public void setDynamicType(String dynamicType) {
        PreferenceUtils.commitString(app, XML, DYNAMIC_TYPE, dynamicType);
    }

    /**
     * Falls back to COMPANY when nothing is stored, for example on first launch or after
     * clearUserCache.
     */
    public String getDynamicType() {
        return PreferenceUtils.getString(app, XML, DYNAMIC_TYPE, DynamicType.COMPANY);
    }

    /**
     * Reads false until setTestModel(true) has stored the flag.
     */
    public boolean isTestModel() {
        return PreferenceUtils.getBoolean(app, XML, MODEL_USER, false);

    }

    /**
     * Stored in the same file as the dynamic type, so clearUserCache resets both together.
     */
    public void setTestModel(boolean testModel) {
        PreferenceUtils.commitBoolean(app, XML, MODEL_USER, testModel);

    }

    /**
     * Blanks the binding, then clears both preference files. Since XML is also "zentario_app", this
     * resets getDynamicType to COMPANY and isTestModel to false. Other static fields such as user
     * id, org id and language keep their values.
     */
    public void clearUserCache() {
        // The binding lives in a static field, and clearing preference files does not change it,
        // so it is blanked separately.
        setAppBinding("");
        // "zentario_var" is not read or written anywhere else in this class; only this call
        // touches it here.
        PreferenceUtils.clear(app, "zentario_var");
        // Same file name as XML, so the dynamic type and the test flag are removed here.
        PreferenceUtils.clear(app, "zentario_app");
    }
}

/*
 * Gathers app-wide constants: a cache image folder path, names of the XML config stores, a
 * database file name, a token key, feature and push flags, a default page and time periods in
 * milliseconds. For example, the label refresh period 90 * 60 * 1000 is 5,400,000 ms (90 minutes),
 * and the location period 1 * 60 * 60 * 1000 is 3,600,000 ms (one hour).
 */
package com.fenvanix.mobile;

/**
 * 存取路径配置
 */
public interface AppConfig {
	// *********************** PATH

    /**
     * 缓存图片路径（文件夹路径）
     */
    String PATH_CACHE_IMAGE = "/zentario.iamge/";

    // *********************** XML

    /**
     * 配置文件(xml)配置
     */
    String XML_CONFIG = "zentario_config";
    /**
     * 配置文件(xml)缓存
     */
    String XML_CACHE = "zentario_cache";
    /**
     * 配置文件应用的(xml)数据
     */
    String XML_APP = "zentario_app";
    /**
     * 配置文件(xml)用户
     */
    String XML_USER = "zentario_user";
    /**
     * 登录用户(xml)存储
     */
    String XML_LOGIN = "zentario_login";
    /**
     * 配置文件(xml)用户缓存
     */
    String XML_PRIVATE = "zentario_cache_private";
    /**
     * 配置文件应用变量(xml)
     */
    String XML_VAR = "zentario_var";
    /**
     * 配置文件(xml)日程服务
     */
    String XML_SCHEDRLE = "schedule_service_data";

    /**
     * Store name for push data, following the zentario_ naming of the stores above.
     */
    String XML_PUSH = "zentario_push";

    boolean LOACL_ISLOACL = true;

    boolean DEVELOPER_MODE = false;

    /**
     * 网络访问token
     */
    String FRESH_TOKEN = "FRESH_TOKEN";

    /**
     * Push defaults: push on, with sound and vibration.
     */
    boolean PUSH_ISPUSH = true;
    boolean PUSH_SOUND = true;
    boolean PUSH_VIBRATE = true;

    /**
     * 登陆的号码
     */
    String PHONE_LOGIN = "PHONE_LOGIN";

    /**
     * 自动刷新label的间距：
     */
    int REFRESHBINDINGDURING = 90 * 60 * 1000;

    /**
     * Database file name; shares the zentario_login stem with XML_LOGIN but names a different
     * store.
     */
    public static final String DB_LOGIN = "zentario_login.db";

    /**
     * 查询默认页为1
     */
    public static final int DEFAULTPAGE = 1;

    /**
     * 自动获取定位的时间周期
     */
    public static final int LOCATION_TIME = 1 * 60 * 60 * 1000;

    public static final String DYNAMIC_TYPE = "company";
}

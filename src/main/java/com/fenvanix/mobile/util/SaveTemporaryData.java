package com.fenvanix.mobile.util;

/**
 * Values that screens hand to each other while the process lives (set by one screen, read and
 * reset by the next).
 */
public class SaveTemporaryData {

    public static String mSmart = "";
    public static String detailDyamic = "";
    public static String detailType = "";
    public static boolean General = false;
    public static boolean GeneralOne = false;
    public static String Generall = "";
    public static String ID = "";
    public static String beizhu = "";
    public static String mBeauInfoTui = "";
    public static boolean isCalling = false;
    public static String isSchedule = "";
    public static int intTongShiIn = 0;
    public static boolean isShowFootView = false;
    public static String DraftBoxPosition = "";
    public static String suoYouRen = "";
    public static String aboutEmail = "";
    public static String aboutNumber = "";
    public static String aboutMobile = "";
    public static String mToastStr = "";
    public static boolean isJiLuLeiLing = false;
    public static boolean isToday = false;
    public static int isViewShow = 0;
    public static int isViewShowTwo = 0;
    public static int isTiaozhuan = 0;
    public static String mIsnet = "";
    public static String ccchatfile = "";
    public static String cloudfile = "";
    public static String saveWebView = "";
    public static boolean isEventAndTask = false;
    public static String mUserName = "";
    public static String ChuShiTime = "";
    public static int numberEmail = 0;
    public static String lanuage = "";
}

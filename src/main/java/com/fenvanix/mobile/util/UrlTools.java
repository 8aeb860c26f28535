package com.fenvanix.mobile.util;

import android.net.Uri;

import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.model.MenuTabModel;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.manager.UrlManager;

/**
 * Web paths of the CRM server. url and weixinUrl are the current server (set after the login from
 * the gateway address); the other members are paths that the callers put after a root.
 */
public class UrlTools {

    /** Server root with a trailing "/". */
    public static String url = "";
    /** Server root of the web pages, without a trailing "/". */
    public static String weixinUrl = "";

    public static String url_path = "/mobileInterface.action";
    public static String imgupload_path = "/mobileInterface.action?serviceName=uploadImg&data=";
    public static String FuJianFile = "/querysomerecord.action?m=previewAttachment&id=";
    public static String Fileurlsee2 = "/querysomerecord.action?m=previewFile&";

    public static String loginWeb = "/weixinlogin.action";
    public static String loginurl = "/weixinlogin.action";
    public static String wxIndexUrl = "/WeiXin_index.action";
    public static String menuurl = "/WeiXin_menu.action";
    public static String TaskUrl = "/wx_taskquery.action?objid=task&taskcondition=today&m=list";
    public static String EventUrl = "/wx_taskquery.action?objid=event&eventcondition=today&m=list";
    public static String ApprovalUrl = "/WeiXin_getmangeAllAppRequest.action";

    /** Avatar of a user: the same address as UrlManager.getLogoUrl. */
    public static String getTopImage(String userId) {
        return UrlManager.getLogoUrl(userId);
    }

    /** Detail page of a record. */
    public static String getObjectUrl(String id) {
        return "/weiquery.action?m=query&id=" + id;
    }

    /** Detail page of a record reached from a notice (ids starting "bef"/"bfa"). */
    public static String getObjectUrl_z(String id) {
        return "/weiquery.action?m=query&isnotice=true&id=" + id;
    }

    /** Home page of a menu module. */
    public static String getModuleUrl(String id, String label) {
        return "/WeiXin_index.action?tabid=" + id + "&tabname=" + Uri.encode(label == null ? "" : label);
    }

    /** Recent list of the object of a menu tab. */
    public static String getTabsUrl(MenuTabModel menuData, MenuModel group) {
        return "/wx_lookAtRecent.action?m=wx_lookAtRecent&obj=" + menuData.prefix + "&tabid=" + group.id;
    }

    /** Recent list of the object of a top tab. */
    public static String getTopListUrl(MainMoreEntity.DataBean.TopListBean tagData) {
        return "/wx_lookAtRecent.action?m=wx_lookAtRecent&obj=" + tagData.getObj_id();
    }
}

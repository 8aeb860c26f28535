/*
 * Builds server request and page addresses by joining fixed paths and query text onto a root
 * address held in mutable static fields. Most builders call getRootUrl, which replaces APP_UR with
 * "" while it still equals the CCWS_URL sentinel, strips a trailing "/" and writes the result back
 * into APP_UR. Until APP_UR is assigned a real address, the builders therefore return paths with
 * an empty root. A licence type of "1" from RunTimeManager switches some builders to
 * APP_UR_PARTNER. The gateway URL, global URL and access token are stored in the "zentario_user"
 * preference file shared with UserManager, so clearing that file also drops them.
 */
package com.fenvanix.mobile.manager;

import android.text.TextUtils;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.util.PreferenceUtils;

import java.util.Date;

/**
 * 路径拼接
 */
public class UrlManager {
	/**
	 * Lazily created by getManager; needed because many builders here are instance methods rather
	 * than static.
	 */
	private static UrlManager mManager;
	
	/**
	 * Current root address; its initial value equals CCWS_URL, which the root getters treat as
	 * unset and overwrite with "", and getRootUrl also stores its normalized result here.
	 */
	public static String APP_UR ="http://ws.crmvendor.example";
	/**
	 * Root used instead of APP_UR when the licence type is "1" (getInterfaceUrl,
	 * getApprovalHistoryUrl), and by getRootUrlPartner for other licence types.
	 */
	public static String APP_UR_PARTNER ="http://ws.crmvendor.example";
	
	public static String Loginname ="";
	
	public static String APP_GLOBAL_URL="https://global.apis.crmvendor-cn.example";
	public static String WEB_UR_LIFGHT ="http://ws.crmvendor.example";
	/**
	 * Root for approval history when the licence type is not "1"; used raw, without the sentinel
	 * check or trailing-slash stripping.
	 */
	public static String DOMAIN_UR ="http://ws.crmvendor.example";
	
	public  static final String LIGHT_APP_URL="https://lighting.crmvendor-cn.example";

	/**
	 * 海外
	 */
	public static final String HAI_WAI="https://open-frn.crmvendor.example";
	/**
	 * 海外URL
	 */
	public static final String HAI_WAI_URL = "https://open-frn.crmvendor.example";

	/**
	 * 登录服务器地址
	 */
	public static String SERVER ="https://mblogin.crmvendor-cn.example";
	/**
	 * Sentinel compared against APP_UR by the root getters; a match means no real root has been
	 * set yet.
	 */
	public final static String CCWS_URL ="http://ws.crmvendor.example";
	public final static String CCWS_URL_PARTNER="http://ws.crmvendor-partner.example";
	/**
	 * 登录链接地址 国内
	 */
	public static final String SITE_SERVER_URL = "https://mblogin.crmvendor-cn.example";
	/**
	 * 登录链接地址  国外
	 */
	public static final String SITE_SERVER_URL_GUOWAI = "https://mblogin.crmvendor.example";
	/**
	 * 登录链接地址  新加坡
	 */
	public static final String SITE_SERVER_URL_NEW = "https://logintest.crmvendor.example";
	/**
	 * 获取全局地址
	 */
	public static final String GLOBAL_URL ="https://global.apis.crmvendor-cn.example";

	/**
	 * token值
	 */
	public static String ASSTOKEN = "";
	/**
	 * 绑定登录地址
	 */
	public static String WEB_BINDING = APP_UR + "/bindinglogin.action?binding=";

	/**
	 * 链接超时时间
	 */
	public static int CONNECTION_TIME_OUT = 60000;
	/**
	 * 更新地址
	 */
	public static final String gengxin = "http://www.crmvendor.example/android/1.html";

	/**
	 * Lazy singleton accessor; the first call creates the instance and later calls return the same
	 * one.
	 */
	public static UrlManager getManager() {
		if (mManager == null) {
			mManager = new UrlManager();
		}
		return mManager;
	}

	/**
	 * 获取头像地址
	 */
	public static  String getLogoUrl(String userId) {
		// Goes through getInterfaceUrl, so licence type "1" puts the partner root in front, and
		// appends the server binding from RunTimeManager; userId is concatenated without URL
		// encoding.
		return getInterfaceUrl() + "?serviceName=showChatterImage&type=user&id=" + userId +"&binding="
				+RunTimeManager.getInstance().getServerBinding();
	}

	/**
	 * 获取群策头像地址
	 */
	public static  String getQunCeUrl(String teamId) {
		// Unlike getLogoUrl this uses getRootUrl, so the licence type does not change the root.
		return getRootUrl() + "/chatterfile.action?m=previewTeamPhoto&id=" + teamId +"&binding="
				+RunTimeManager.getInstance().getServerBinding();
	}

	/**
	 * IM接口
	 *
	 * @param userId
	 */
	public static  String getIMUrl(String userId) {
		return getRootUrl() + "/api/easemobim/" + userId;
	}

	public static  String getMobileChatUrl(String userId) {
		return getRootUrl() + "/api/mobileChat/" + userId;
	}

	public static  String getMobileWorkUrl(String path) {
		return getRootUrl() + "/api/mobileWork/" + path;
	}

	public static  String getMobileChartUrl(String path) {
		return getRootUrl() + "/api/chart/" + path;
	}

	public static  String getMobileDashboardUrl(String path) {
		return getRootUrl() + "/api/dashboard/" + path;
	}

	/**
	 * getMobileChartUrl2 and getMobileDashboardUrl2 both build "/api/viewChart/" + path, so they
	 * return identical addresses for the same path.
	 */
	public static  String getMobileChartUrl2(String path) {
		return getRootUrl() + "/api/viewChart/" + path;
	}

	public static  String getMobileDashboardUrl2(String path) {
		return getRootUrl() + "/api/viewChart/" + path;
	}

	/**
	 * 美化权限
	 *
	 * @param userId
	 */
	public static  String getBeauPermission(String userId) {
		// Puts the id straight under "/api/", e.g. id "u1" gives root + "/api/u1".
		return getRootUrl() + "/api/" + userId;
	}

	/**
	 * 获取审批拒绝/审批历史或则审批的日志的URL
	 * @param relatedId  需要审批的ID
	 */
	public static String getApprovalHistoryUrl(String relatedId) {
		// Licence "1" picks APP_UR_PARTNER, anything else (including null) picks DOMAIN_UR;
		// neither root is normalized, so a trailing "/" on it yields "//mobileInterface.action".
		if("1".equals(RunTimeManager.getInstance().getuserLicenceType())) {
			return  APP_UR_PARTNER  + "/mobileInterface.action/weiGotoApprovalPreview.action?relatedId=" + relatedId;
		}else {
			return  DOMAIN_UR  + "/mobileInterface.action/weiGotoApprovalPreview.action?relatedId=" + relatedId;
		}
	}

	/**
	 * 登录帮助
	 * @param lang  中文英文
	 */
	public static String getLoginHelp(String lang){
		// Only an exact "zh" gets the Chinese page; null, "en" or variants such as "zh-CN" all
		// fall through to the English page.
		if("zh".equals(lang)) {
			return "https://testdev.crmvendor.example/platform/weihelp/login/help_zh.html";
		}else {
			return "https://testdev.crmvendor.example/platform/weihelp/login/help_en.html";
		}
	}

	/**
	 * 快速新建
	 * @param url		以 obj=对象ID 结尾的地址
	 */
	public static String getFastNewUrl(String url) {
		// Takes the text after the last "=", e.g. ".../x?obj=a01" gives "a01"; with no "=" at all
		// lastIndexOf returns -1 and the whole url is used, and a null url throws.
		String substring = url.substring(url.lastIndexOf("=")+1, url.length());
		// The rtnURL value is percent-encoded so its own "?", "=" and "&" stay inside the
		// parameter and send the user back to the recent-records list of the same object.
		String urlNew = getRootUrl() + "/weiquery.action?obj="+ substring + "&" +
				"m=newpage&rtnURL=%2Fwx_lookAtRecent.action%3Fm%3Dwx_lookAtRecent%26obj%3D"+ substring;
		return urlNew ;
	}

	/**
	 * 移动端-我到期的 审批的URL
	 */
	public static String getApproval() {
		String url = getRootUrl() + "/WeiXin_getmangeAllAppRequest.action";
		return url ;
	}

	/**
	 * 无法 跳转 使用原生联系人《最近浏览的URL 任务相关的URL 活动相关的URL
	 * @param url
	 */
	public static boolean isBackUrl(String url) {
		// Each prefix is built from the root in use at call time, so an address from a different
		// root does not match.
		boolean contains = StringUtils.contains(url, getRootUrl() + "/wx_lookAtRecent.action?m=wx_lookAtRecent&obj=");
		boolean contains2 = StringUtils.contains(url, getRootUrl() + "/wx_taskquery.action?objid=task&taskcondition=today&m=list&rtnURL=");
		boolean contains3 = StringUtils.contains(url, getRootUrl() + "/wx_taskquery.action?objid=event&eventcondition=today&m=list&rtnURL=");
		return contains || contains2|| contains3;
	}

	/**
	 * 是否为首页URL
	 */
	public static boolean isHome(String url) {
		// Strips a home return target first, so a page that merely returns to home (e.g.
		// "...&rtnURL=/WeiXin_index.action") is not counted as home; a null url throws.
		url = url.replaceAll("rtnURL=/WeiXin_index.action", "");
		return StringUtils.contains(url,"/WeiXin_index.action") || StringUtils.contains(url,"/WeiXinLeshi_index.action");
	}

	/**
	 * wap首页
	 */
	public String getWapHome() {
		// Builds the same "/WeiXin_index.action" path that isHome recognizes.
		String url = getRootUrl() + "/WeiXin_index.action";
		return url ;
	}

	/**
	 * wap登录
	 * @param url
	 */
	public static boolean isWapLogin(String url) {
		// Any one of the three markers marks a login page: the fixed login host, the root's
		// weixinlogin action, or a hash-routed "/#/login".
		boolean contains = StringUtils.contains(url, "https://login.crmvendor.example/");
		boolean contains1 = StringUtils.contains(url, getRootUrl() + "/weixinlogin.action");
		boolean contains2 = StringUtils.contains(url, "/#/login");
		if(contains || contains1 || contains2){
			return true ;
		}
		return false ;
	}


	/**
	 * 接口请求地址(自己模拟请求的)
	 * 获取url地址 + "/mobileInterface.action"
	 */
	public static String getInterfaceUrl() {
		// Blanks the sentinel root but, unlike getRootUrl, does not strip a trailing "/" before
		// appending "/mobileInterface.action".
		if (StringUtils.equals(UrlManager.APP_UR, CCWS_URL)) {
			UrlManager.APP_UR = "";
		}
		if("1".equals(RunTimeManager.getInstance().getuserLicenceType())) {
			return APP_UR_PARTNER +"/mobileInterface.action";
		}else {
			return APP_UR + "/mobileInterface.action";
		}
	}

	/**
	 * 根地址
	 * 获取url地址
	 */
	public static String getInterfaceSao() {
		// getInterfaceSao and getInterfaceYm behave identically: they blank the sentinel and
		// return APP_UR without trailing-slash stripping.
		if (StringUtils.equals(UrlManager.APP_UR, CCWS_URL)) {
			UrlManager.APP_UR = "";

		}
		return APP_UR;
	}


	public static String getInterfaceYm() {
		if (StringUtils.equals(UrlManager.APP_UR, CCWS_URL)) {
			UrlManager.APP_UR = "";
		}
		return APP_UR;
	}

	/**
	 * 获取url地址
	 */
	public static String getRootUrl() {
		// Both steps write back into APP_UR, so after one call the field holds "" or the
		// slash-trimmed root and later readers see that value.
		if (StringUtils.equals(APP_UR, CCWS_URL)) {
			APP_UR = "";
		}
		APP_UR = convertRootUrl(APP_UR);
		return APP_UR;
	}

	/**
	 * With licence "1" this normalizes and stores APP_UR and returns it; otherwise it returns a
	 * normalized APP_UR_PARTNER without storing it.
	 */
	public static String getRootUrlPartner() {
		if (StringUtils.equals(APP_UR, CCWS_URL)) {
			APP_UR = "";
		}
		if("1".equals(RunTimeManager.getInstance().getuserLicenceType())) {
			APP_UR = convertRootUrl(APP_UR);
			return APP_UR;
		}else {
			return convertRootUrl(APP_UR_PARTNER);
		}
	}

	/**
	 * 获取绑定登录地址
	 */
	public static String getBindingUrl() {
		// Built per call from the current root, whereas WEB_BINDING was computed once at class
		// initialization from the initial APP_UR value.
		return getRootUrl() + "/bindinglogin.action?binding=";
	}

	/**
	 * 根据文件ID获取文件的查看URL<br>
	 * 查看图片类文件获取对应文件URL
	 *
	 * @param paramId
	 */
	public static String viewImg(String paramId) {
		// Appends the in-memory ASSTOKEN field, not the stored preference read by accessToken();
		// id and token are not URL-encoded.
		String url = getRootUrl() + "/api/file/viewImg?id=" + paramId
				+ "&accessToken=" + ASSTOKEN;
		return url;
	}

	/**
	 * 根据文件ID获取文件的下载URL
	 *
	 * @param paramId
	 */
	public static String downloadUrl(String paramId){
		return getRootUrl() + "/api/file/downloadFile?id=" +paramId
				+ "&accessToken=" + ASSTOKEN;
	}

	/**
	 *（移动端跳到PC端）工作->任务新建
	 */
	public String getTaskNewUrl(){
		// "bfa" is paired with the task list (objid=task) and "bef" with the event list in
		// getEventNewUrl; getNewTaskOrSchedule uses the same pairing.
		return getRootUrl() + "/wx_taskquery.action?m=newpage&obj="+ "bfa" +
				"&rtnURL=%2Fwx_taskquery.action%3Fobjid%3Dtask%26taskcondition%3Dtoday%26m%3Dlist";
	}

	/**
	 *（移动端跳到PC端）工作->活动新建
	 */
	public String getEventNewUrl(){
		return getRootUrl() + "/wx_taskquery.action?m=newpage&obj="+ "bef" +
				"&rtnURL=%2Fwx_taskquery.action%3Fobjid%3Devent%26eventcondition%3Dtoday%26m%3Dlist";
	}

	/**
	 *（移动端跳到PC端）工作->创建对象
	 */
	public String getNewRecordUrl(String id){
		return getRootUrl() + "/weiquery.action?m=newpage&obj="+ id;

	}

	/**
	 *（移动端跳到PC端）工作->创建享干
	 */
	public String getCreatxianggUrl(String parmid){
		return getRootUrl()  + "/"+ parmid ;

	}

	/**
	 *（移动端跳到PC端）工作->编辑对象
	 */
	public String getEditRecordUrl(String id){
		return getRootUrl() + "/weiquery.action?m=query&id=" + id;
	}

	/**
	 *（移动端跳到PC端）工作->创建任务活事件
	 */
	public String getNewTaskOrSchedule(boolean isTask){
		return getRootUrl() + "/wx_taskquery.action?m=newpage&obj="+ (isTask ? "bfa" : "bef");
	}

	/**
	 *（移动端跳到PC端）工作->创建任务活事件
	 * @param isTask 是否是任务
	 * @param relateId 关联ID
	 * @param relateObj 关联obj
	 */
	public static String getNewTaskOrSchedule_x(boolean isTask ,String relateId, String relateObj){
		// relateId is sent twice, as relateid and as recordId.
		return getRootUrl() + "/wx_taskquery.action?m=newpage&obj="+ (isTask ? "bfa" : "bef")+ "&relateid=" + relateId + "&relateobj=" + relateObj + "&recordId=" + relateId;
	}

	/**
	 *（移动端跳到PC端）工作->创建任务活事件
	 * @param isTask 是否是任务
	 * @param whoId whoId
	 * @param whoObj whoObj
	 */
	public static String getNewTaskOrSchedule_y(boolean isTask ,String whoId, String whoObj){
		// whoId is sent twice, as whoid and as recordId.
		return getRootUrl() + "/wx_taskquery.action?m=newpage&obj="+ (isTask ? "bfa" : "bef")+ "&whoid=" + whoId + "&whoobj=" + whoObj + "&recordId=" + whoId;
	}

	/**
	 *（移动端跳到PC端）工作->创建任务活事件
	 */
	public String getNewTaskOrSchedule(boolean isTask , Date date){
		// Date and time are formatted separately and joined with "%20", an encoded space, giving
		// starttime=<yyyy-MM-dd>%20<HH:mm:ss>.
		String sd = DateUtils.dateToString(date, "yyyy-MM-dd");
		String st = DateUtils.dateToString(date, "HH:mm:ss");
		return getRootUrl() + "/wx_taskquery.action?m=newpage&obj="+(isTask ? "bfa" : "bef")+"&starttime="+sd+"%20"+st;
	}

	/**
	 *（移动端跳到PC端）工作->任务详情
	 */
	public String getTaskOrScheduleDetailUrl(String id){
		return getRootUrl() + "/wx_taskquery.action?m=query&id=" + id;
	}

	/**
	 *（移动端跳到PC端）工作->任务详情
	 */
	public String getTaskOrScheduleDetailUrl1(String id){
		return getRootUrl() + "/weidocument.action?m=detail&id=" + id;
	}

	/**（移动端跳到PC端）工作->对象详情，自定义原生联系人
	 */
	public String getEntityDetailNoHeaderUrl(String id){
		return getRootUrl() + "/weiquery.action?m=detail4Native&id=" + id;
	}

	/**（移动端跳到PC端）工作->对象详情
	 */
	public String getEntityDetailNoHeaderUrl1(String id){
		return getRootUrl() + "/weidocument.action?m=detail&id=" + id+"&noHeader=true";
	}

	/**（移动端跳到PC端）工作->对象编辑（任务活动）
	 */
	public String getEntityDetailEditUrlTaskEvent(String id){
		return getRootUrl() + "/wx_taskquery.action?m=edit&id=" + id;
	}

	/**（移动端跳到PC端）工作->对象编辑（其他）
	 */
	public String getEntityDetailEditUrl(String id){
		return getRootUrl() + "/weiquery.action?m=edit&id=" + id;
	}

	/**（移动端跳到PC端）工作->对象编辑（其他）
	 */
	public String getEntityDetailEditUrl1(String id){
		return getRootUrl() + "/weidocument.action?m=edit&id="+id;
	}

	/**
	 * 通过根路径获取完整路径
	 */
	public String getUrlByRoot(String url){
		// getHeaderUrl supplies a missing leading "/", e.g. "weiquery.action?m=edit" becomes root
		// + "/weiquery.action?m=edit", and approval addresses gain "&isSendImCard=true".
		return getRootUrl() + getHeaderUrl(url);
	}


	/**（移动端跳到PC端）工作->转交
	 */
	public String getReallocate(String workItemId ,String relatedId){
		// The return target uses the parameter name retURL, not rtnURL as the helpers below do.
		return getRootUrl() + "/WeiXin_reassign.action?workItemId=" + workItemId +
				"&relatedId=" + relatedId+"&retURL=/WeiXin_index.action";
	}

	/**（移动端跳到PC端）工作->审批
	 */
	public String getGoApproval(String workItemId ,String relatedId){
		return getRootUrl() + "/WeiXin_approval.action?workItemId=" + workItemId +
				"&relatedId=" + relatedId + "&actionType=process"+"&retURL=/WeiXin_index.action";
	}

	/**
	 * 进入活动 选择"添加客户"  选择"添加联系人"  选择"添加潜在客户"
	 * @param url
	 */
	public String addReturnUrl(String url) {
		// Appends with "&", so the given url is expected to already carry a query string.
		return url + "&rtnURL=/WeiXin_index.action" ;
	}

	/**
	 *   答复  转发
	 * @param url
	 */
	public String addReturnUrl_jl(String url) {
		return url + "&rtnURL=/WeiXin_index.action" ;
	}

	/**
	 * 添加联系人、创建事件（从媒体）    记录干系人
	 *
	 * @param url
	 * @param name   姓名
	 * @param shouji 手机
	 */
	public String addReturnUrl_x(String url, String name ,String shouji) {
		// Name and phone are concatenated without URL encoding, so characters such as "&" or
		// spaces in them change the query.
		return url + "&rtnURL=/WeiXin_index.action&name=" + name+"&shouji="+shouji ;
	}

	/**
	 * 电话
	 * @param url
	 * @param name
	 * @param qtdh
	 */
	public String addReturnUrl_x_dianhua(String url, String name ,String qtdh) {
		return url + "&rtnURL=/WeiXin_index.action&name=" + name+"&qtdh="+qtdh ;
	}

	/**
	 * 添加联系人、创建事件（从媒体）    记录干系人，不显示头部
	 *
	 * @param url
	 * @param name   姓名
	 * @param shouji 手机
	 */
	public String addReturnUrl_x_nohe(String url, String name ,String shouji) {
		// Same as addReturnUrl_x plus isNotShowHeader=true to hide the page header.
		return url + "&isNotShowHeader=true"+"&rtnURL=/WeiXin_index.action&name=" + name+"&shouji="+shouji ;
	}

	/**
	 * 电话，不显示头部
	 * @param url
	 * @param name
	 * @param qtdh
	 */
	public String addReturnUrl_x_dianhua_nohe(String url, String name ,String qtdh) {
		return url + "&isNotShowHeader=true" + "&rtnURL=/WeiXin_index.action&name=" + name+"&qtdh="+qtdh ;
	}


	/**
	 * Drops a trailing "/" so paths that start with "/" do not produce "//"; null or empty input
	 * is returned unchanged.
	 */
	public static String convertRootUrl(String url) {
		if (TextUtils.isEmpty(url)) return url;
		if (StringUtils.endsWith(url, "/")) {
			url = StringUtils.removeEnd(url, "/");
		}
		return url;
	}

	/**
	 * Returns the url unchanged.
	 */
	public String addReturnfirstUrl(String url) {
		return url;
	}

	/**
	 * 补全路径前缀的"/"，审批相关地址追加IM卡片参数
	 */
	public static String getHeaderUrl(String url) {
		// The approval check runs before the "/" prefix, e.g. "processApproval.action?id=1"
		// becomes "/processApproval.action?id=1&isSendImCard=true"; null or empty is returned as
		// is.
		if (TextUtils.isEmpty(url)) return url;
		if (url.contains("submitForApproval") || url.contains("processApproval")) {
			url = url + "&isSendImCard=true";
		}
		if (!StringUtils.startsWith(url, "/")) url = "/" + url;
		return url;
	}

	/**
	 * Appends url directly with no "/" inserted, unlike getUrlByRoot, so the caller must supply
	 * the leading slash.
	 */
	public static String getIMLoginUrl(String url) {
		return getRootUrl()+url;
	}

	/**
	 * 保存服务器路由
	 */
	public static void saveAppUrl(String url) {
		// Stored in the same "zentario_user" file as UserManager's keys. UserManager.clearUser()
		// wipes it as well.
		PreferenceUtils.commitString(CApplication.getApp(), "zentario_user", "gateway_URL", url);
	}

	/**
	 * 获得服务器路由
	 */
	public static String getAppUrl() {
		// Falls back to the in-memory APP_UR when no gateway is stored, e.g. after
		// UserManager.clearUser.
		return PreferenceUtils.getString(CApplication.getApp(), "zentario_user", "gateway_URL",APP_UR);
	}

	/**
	 * 保存服务器地址
	 */
	public static void saveAppGlobalUrl(String url) {
		PreferenceUtils.commitString(CApplication.getApp(), "zentario_user", "app_global_url", url);
	}

	/**
	 * 获得服务的地址
	 */
	public static String getAppGlobalUrl() {
		// The default is APP_UR, not APP_GLOBAL_URL, when no global URL has been stored.
		return PreferenceUtils.getString(CApplication.getApp(), "zentario_user", "app_global_url", APP_UR);
	}

	/**
	 * 保存accessToken
	 */
	public static void saveAccessToken(String access) {
		// Only persists the token; the static ASSTOKEN used by viewImg and downloadUrl is not
		// updated here.
		PreferenceUtils.commitString(CApplication.getApp(), "zentario_user", "access_token", access);
	}

	/**
	 * 获取accessToken
	 */
	public static String accessToken() {
		// Falls back to the in-memory ASSTOKEN when no token is stored.
		return PreferenceUtils.getString(CApplication.getApp(), "zentario_user", "access_token", ASSTOKEN);
	}


	/**
	 * 海外注册请求地址
	 */
	public static String getInterfaceUrlHaiWai() {
		// Built on the fixed HAI_WAI host, independent of APP_UR and the licence type.
		String url = HAI_WAI + "/register";
		return url;
	}

	/**
	 * 海外用户名校验地址
	 */
	public static String isUserNameURL() {
		String url = HAI_WAI + "/checkUsername";
		return url;
	}


}

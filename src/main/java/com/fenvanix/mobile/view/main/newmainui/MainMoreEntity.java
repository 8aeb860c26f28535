package com.fenvanix.mobile.view.main.newmainui;

import java.io.Serializable;
import java.util.List;

/**
 * The app menu as the server sends it (also cached as JSON): the entries pinned to the bottom bar
 * (topList), the default and bottom-bar sets (defaultList, buttonList) and the grouped "more" entries (commonList, each a label with its tabs). An entry
 * (TopListBean) names its object (obj_id), title (tab_name), icon style (table_style), its web
 * address (url, mobileurl), the extra key/value some entries carry, whether it is pinned (istop)
 * and whether the user may use it (ytquanxian "false" = not); it is also posted on the
 * event bus to switch the main screen to that entry.
 */
public class MainMoreEntity implements Serializable {
    private String returnCode;
    private boolean result;
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<TopListBean> topList;
        private List<CommonListBean> commonList;
        private List<TopListBean> defaultList;
        private List<TopListBean> buttonList;

        public List<TopListBean> getTopList() {
            return topList;
        }

        public void setTopList(List<TopListBean> topList) {
            this.topList = topList;
        }

        public List<TopListBean> getDefaultList() {
            return defaultList;
        }

        public void setDefaultList(List<TopListBean> defaultList) {
            this.defaultList = defaultList;
        }

        public List<TopListBean> getButtonList() {
            return buttonList;
        }

        public void setButtonList(List<TopListBean> buttonList) {
            this.buttonList = buttonList;
        }

        public List<CommonListBean> getCommonList() {
            return commonList;
        }

        public void setCommonList(List<CommonListBean> commonList) {
            this.commonList = commonList;
        }

        public static class TopListBean implements Serializable {
            private String id;
            private String obj_id;
            private String tab_name;
            private String table_style;
            private String url;
            private String mobileurl;
            private String callName;
            private String extraKey;
            private String extraValue;
            private String sortorder;
            private String isClick;
            private String type;
            private String ytquanxian;
            private String istop;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getObj_id() {
                return obj_id;
            }

            public void setObj_id(String obj_id) {
                this.obj_id = obj_id;
            }

            public String getTab_name() {
                return tab_name;
            }

            public void setTab_name(String tab_name) {
                this.tab_name = tab_name;
            }

            public String getTable_style() {
                return table_style;
            }

            public void setTable_style(String table_style) {
                this.table_style = table_style;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getMobileurl() {
                return mobileurl;
            }

            public void setMobileurl(String mobileurl) {
                this.mobileurl = mobileurl;
            }

            public String getCallName() {
                return callName;
            }

            public void setCallName(String callName) {
                this.callName = callName;
            }

            public String getExtraKey() {
                return extraKey;
            }

            public void setExtraKey(String extraKey) {
                this.extraKey = extraKey;
            }

            public String getExtraValue() {
                return extraValue;
            }

            public void setExtraValue(String extraValue) {
                this.extraValue = extraValue;
            }

            public String getSortorder() {
                return sortorder;
            }

            public void setSortorder(String sortorder) {
                this.sortorder = sortorder;
            }

            public String getIsClick() {
                return isClick;
            }

            public void setIsClick(String isClick) {
                this.isClick = isClick;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getYtquanxian() {
                return ytquanxian;
            }

            public void setYtquanxian(String ytquanxian) {
                this.ytquanxian = ytquanxian;
            }

            public String getIstop() {
                return istop;
            }

            public void setIstop(String istop) {
                this.istop = istop;
            }

                /** Same as setObj_id (used where the object id is set by hand). */
                public void setObjId(String objId) {
                    this.obj_id = objId;
                }

                /** Same as setTab_name. */
                public void setTabName(String tabName) {
                    this.tab_name = tabName;
                }

        }

        public static class CommonListBean implements Serializable {
            private String label;
            private List<TopListBean> tab;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public List<TopListBean> getTab() {
                return tab;
            }

            public void setTab(List<TopListBean> tab) {
                this.tab = tab;
            }

        }

    }
}

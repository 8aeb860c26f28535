/*
 * Data holder for one record's details: a modify string, a list of tab labels, a list of phone
 * entries with an unspecified element type, and a list of record entries. Its getters hand back
 * the stored references and its setters replace them, with no copying, checks or defaults, so any
 * field stays null until it is set. The two nested classes describe list elements and follow the
 * same plain getter and setter pattern.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import java.util.List;

public class BeauinfoBean {
    private String modify;
    private List<TabLabelBean> tabLabel;
    /**
     * The wildcard element type means callers reading this list get Object elements and must check
     * or cast each entry themselves.
     */
    private List<?> allphone;
    private List<RecordInformationListBean> recordInformationList;

    public String getModify() {
        return modify;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    public List<TabLabelBean> getTabLabel() {
        return tabLabel;
    }

    public void setTabLabel(List<TabLabelBean> tabLabel) {
        this.tabLabel = tabLabel;
    }

    public List<?> getAllphone() {
        return allphone;
    }

    public void setAllphone(List<?> allphone) {
        this.allphone = allphone;
    }

    public List<RecordInformationListBean> getRecordInformationList() {
        return recordInformationList;
    }

    public void setRecordInformationList(List<RecordInformationListBean> recordInformationList) {
        this.recordInformationList = recordInformationList;
    }

    /**
     * One tab entry: tabName and tab_name are separate fields, so setting one leaves the other
     * unchanged, and readers must pick the one that was filled.
     */
    public static class TabLabelBean {
        private String id;
        private String objectapiname;
        private String objectid;
        private String tabName;
        private String tab_name;

        /**
         * Returns only the camel-case field, never tab_name.
         */
        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public String getTab_name() {
            return tab_name;
        }

        public void setTab_name(String tab_name) {
            this.tab_name = tab_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getObjectapiname() {
            return objectapiname;
        }

        public void setObjectapiname(String objectapiname) {
            this.objectapiname = objectapiname;
        }

        public String getObjectid() {
            return objectid;
        }

        public void setObjectid(String objectid) {
            this.objectid = objectid;
        }
    }

    /**
     * One record entry: dianhua, fhdz, hangye and kddz are typed Object, so their values carry no
     * declared type and readers must test the runtime class before use.
     */
    public static class RecordInformationListBean {
        private String CCObjectAPI;
        private String leixing;
        private Object dianhua;
        private String followme;
        private String tabstyle;
        private Object fhdz;
        private String name;
        private String id;
        private Object hangye;
        private Object kddz;

        /**
         * The accessor names copy the leading capitals of the CCObjectAPI field exactly, which
         * keeps the getter and setter pair matched to it.
         */
        public String getCCObjectAPI() {
            return CCObjectAPI;
        }

        public void setCCObjectAPI(String CCObjectAPI) {
            this.CCObjectAPI = CCObjectAPI;
        }

        public String getLeixing() {
            return leixing;
        }

        public void setLeixing(String leixing) {
            this.leixing = leixing;
        }

        /**
         * Returns whatever object was stored, possibly null, without converting it to text.
         */
        public Object getDianhua() {
            return dianhua;
        }

        public void setDianhua(Object dianhua) {
            this.dianhua = dianhua;
        }

        public String getFollowme() {
            return followme;
        }

        public void setFollowme(String followme) {
            this.followme = followme;
        }

        public String getTabstyle() {
            return tabstyle;
        }

        public void setTabstyle(String tabstyle) {
            this.tabstyle = tabstyle;
        }

        public Object getFhdz() {
            return fhdz;
        }

        public void setFhdz(Object fhdz) {
            this.fhdz = fhdz;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getHangye() {
            return hangye;
        }

        public void setHangye(Object hangye) {
            this.hangye = hangye;
        }

        public Object getKddz() {
            return kddz;
        }

        public void setKddz(Object kddz) {
            this.kddz = kddz;
        }
    }
}

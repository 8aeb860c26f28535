package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields a list can be filtered by: the ones shown by default and all that may be added.
 */
public class ProductFilterBean {
    private List<OptionListBean> defaultList;
    private List<OptionListBean> optionList;

    public List<OptionListBean> getDefaultList() {
        return defaultList;
    }

    public List<OptionListBean> getOptionList() {
        return optionList;
    }

    /**
     * One filter field. The lists travel through Intents, so it is Serializable. Besides the
     * server's keys it keeps what the user entered on the filter screen.
     */
    public static class OptionListBean implements Serializable {
        private String id;
        private String labelName;
        private String schemefieldName;
        private String schemefieldType;
        private String lookupObj;
        private String prefix;
        /**
         * Entered on the phone: the typed value, the range, the chosen time span and options.
         */
        private String shuruzhi;
        private String min;
        private String max;
        private int positionSelect;
        private boolean checkBos;
        private boolean choose;
        private List<SelectValueBean> listDx = new ArrayList<>();
        private List<SelectAllBean.DataListBean> personSelects = new ArrayList<>();

        public String getId() {
            return id;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getSchemefieldName() {
            return schemefieldName;
        }

        public String getSchemefieldType() {
            return schemefieldType;
        }

        public String getLookupObj() {
            return lookupObj;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getShuruzhi() {
            return shuruzhi;
        }

        public void setShuruzhi(String shuruzhi) {
            this.shuruzhi = shuruzhi;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public int getPositionSelect() {
            return positionSelect;
        }

        public void setPositionSelect(int positionSelect) {
            this.positionSelect = positionSelect;
        }

        public boolean getCheckBos() {
            return checkBos;
        }

        public void setCheckBos(boolean checkBos) {
            this.checkBos = checkBos;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public List<SelectValueBean> getListDx() {
            return listDx;
        }

        public void setListDx(List<SelectValueBean> listDx) {
            this.listDx = listDx;
        }

        public List<SelectAllBean.DataListBean> getPersonSelects() {
            return personSelects;
        }
    }
}

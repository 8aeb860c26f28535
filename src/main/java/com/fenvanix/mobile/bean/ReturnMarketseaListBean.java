package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What returning a record to a high seas pool offers (getReturnMarketseaList).
 */
public class ReturnMarketseaListBean {

    /**
     * Handed to the return dialog, so it is Serializable.
     */
    public static class DataBean implements Serializable {
        private List<MarketSeaListBean> marketseaList;
        private List<Object> datalist;

        public List<MarketSeaListBean> getMarketseaList() {
            return marketseaList;
        }

        public List<Object> getDatalist() {
            return datalist;
        }
    }
}

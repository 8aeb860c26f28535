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
        /**
         * The return reasons to choose from (codevalue), as in the high seas pool screens.
         */
        private List<SendBackBean.DataBean.AddressListBean> datalist;

        public List<MarketSeaListBean> getMarketseaList() {
            return marketseaList;
        }

        public List<SendBackBean.DataBean.AddressListBean> getDatalist() {
            return datalist;
        }
    }
}

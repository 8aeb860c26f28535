package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * The choices of the lead status field and which one is the default.
 */
public class QianKeZhuangTaiBean {
    private List<AddressListBean> addressList;

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    public static class AddressListBean {
        private String codevalue;
        private String isdefaultvalue;

        public String getCodevalue() {
            return codevalue;
        }

        public String getIsdefaultvalue() {
            return isdefaultvalue;
        }
    }
}

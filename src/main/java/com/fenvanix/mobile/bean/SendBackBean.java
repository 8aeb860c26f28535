package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The reasons an approval may be sent back with.
 */
public class SendBackBean {

    public static class DataBean {
        private List<AddressListBean> addressList;

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        public static class AddressListBean implements Serializable {
            private String codevalue;
            /**
             * Only kept on the phone: marks the reason chosen.
             */
            private boolean selected;

            public String getCodevalue() {
                return codevalue;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}

package com.fenvanix.mobile.entity.beau;

import com.fenvanix.mobile.bean.EmailFileBean;
import java.util.List;

public class EamilDetailEntity {
    public List<EmailFileBean> attachment;
    public DetailBean detail;
    public List<AddressNameListBean> addressNameList;

    public static class AddressNameListBean {
        public String email;
        public String name;
        public String type;
        public String isfirst;
    }

    public static class DetailBean {
        public EmaildatetimeBean emaildatetime;
        public String fromaddress;
        public String toaddress;
        public String ccaddress;
        public String name;
        public String htmlbody;

        public static class EmaildatetimeBean {
            public String time;
        }
    }
}

package com.fenvanix.mobile.entity.home;

import java.util.List;

public class HomeBriefingEntity {
    public String returnCode;
    public DataBean data;

    public static class DataBean {
        public List<JsonBean> json;
        public String currencyCode;

        public static class JsonBean {

            /**

             * Follow-up count of one event type in the period.

             */

            public static class EventTypeListBean {

                private String type;

                private int num;


                public String getType() {

                    return type;

                }


                public int getNum() {

                    return num;

                }

            }

            public String refreshtime;
            public HomeBriefingEntity.DataBean.JsonBean.ThisweekBean thisweek;
            public HomeBriefingEntity.DataBean.JsonBean.LastweekBean lastweek;
            public HomeBriefingEntity.DataBean.JsonBean.ThismonthBean thismonth;
            public HomeBriefingEntity.DataBean.JsonBean.LastmonthBean lastmonth;

            public static class ThisweekBean {
                public String opportunity_label;
                public String lead_label;
                public String account_label;
                public String htje_label;
                public String hkje_label;
                public String contract_label;
                public String event_phone_num;
                public String event_email_num;
                public String event_qdbf_num;
                public List<HomeBriefingEntity.DataBean.JsonBean.EventTypeListBean> event_type_list;
                public String lead_new_num;
                public String account_new_num;
                public String opportunity_new_num;
                public String contract_num;
                public String htje;
                public String hkje;
                public String opportunity_total_num;
                public String opportunity_diu_num;
                public String opportunity_ying_num;
            }

            public static class LastweekBean {
                public String opportunity_label;
                public String lead_label;
                public String account_label;
                public String htje_label;
                public String hkje_label;
                public String contract_label;
                public String event_phone_num;
                public String event_email_num;
                public String event_qdbf_num;
                public List<HomeBriefingEntity.DataBean.JsonBean.EventTypeListBean> event_type_list;
                public String lead_new_num;
                public String account_new_num;
                public String opportunity_new_num;
                public String contract_num;
                public String htje;
                public String hkje;
                public String opportunity_total_num;
                public String opportunity_diu_num;
                public String opportunity_ying_num;
            }

            public static class ThismonthBean {
                public String opportunity_label;
                public String lead_label;
                public String account_label;
                public String htje_label;
                public String hkje_label;
                public String contract_label;
                public String event_phone_num;
                public String event_email_num;
                public String event_qdbf_num;
                public List<HomeBriefingEntity.DataBean.JsonBean.EventTypeListBean> event_type_list;
                public String lead_new_num;
                public String account_new_num;
                public String opportunity_new_num;
                public String contract_num;
                public String htje;
                public String hkje;
                public String opportunity_total_num;
                public String opportunity_diu_num;
                public String opportunity_ying_num;
            }

            public static class LastmonthBean {
                public String opportunity_label;
                public String lead_label;
                public String account_label;
                public String htje_label;
                public String hkje_label;
                public String contract_label;
                public String event_phone_num;
                public String event_email_num;
                public String event_qdbf_num;
                public List<HomeBriefingEntity.DataBean.JsonBean.EventTypeListBean> event_type_list;
                public String lead_new_num;
                public String account_new_num;
                public String opportunity_new_num;
                public String contract_num;
                public String htje;
                public String hkje;
                public String opportunity_total_num;
                public String opportunity_diu_num;
                public String opportunity_ying_num;
            }
        }
    }
}

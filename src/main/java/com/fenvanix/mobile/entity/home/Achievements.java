package com.fenvanix.mobile.entity.home;

import java.util.List;

public class Achievements {
    public List<Achievements.AchieveBean> data;

    public static class AchieveBean {
        public String currencyCode;
        public String yeji;
        public String huikuan;
        public String yejimubiao;
        public String huikuanmubiao;
        public String yejicha;
        public String huikuancha;
    }
}

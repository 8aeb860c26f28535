package com.fenvanix.mobile.bean;

/**
 * A business card draft: the fields read from a scanned card, kept as JSON in the draft box.
 */
public class NDraftbox {
    public Draft data;

    public static class Draft {
        public String personName;
        public String name00;
        public String name01;
        public String conpanyName;
        public String email;
        public String shouji;
        public String dianhua;
        public String companyAdress;
        public String wangzhi;
        public String zhiwu;
        public String fax;
        public String youbian;
        /**
         * "saoyisaoSmart" marks a draft that comes from a card scan.
         */
        public String typeSmart;

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public void setName00(String name00) {
            this.name00 = name00;
        }

        public void setName01(String name01) {
            this.name01 = name01;
        }

        public void setConpanyName(String conpanyName) {
            this.conpanyName = conpanyName;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setShouji(String shouji) {
            this.shouji = shouji;
        }

        public void setDianhua(String dianhua) {
            this.dianhua = dianhua;
        }

        public void setCompanyAdress(String companyAdress) {
            this.companyAdress = companyAdress;
        }

        public void setWangzhi(String wangzhi) {
            this.wangzhi = wangzhi;
        }

        public void setZhiwu(String zhiwu) {
            this.zhiwu = zhiwu;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }
    }
}

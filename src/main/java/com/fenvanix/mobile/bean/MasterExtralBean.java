package com.fenvanix.mobile.bean;

/**
 * The api names of the master record's amount fields (quote, order, invoice ...), filled by
 * ZhuCongDataKeySetUtil for the object at hand.
 */
public class MasterExtralBean {
    public String selectediscount;
    public String xiaoji_key;//小计
    public String zhekou_key;//折扣
    public String shui_key;//税
    public String tiaozheng_key;//调整
    public String zongjia_key;//总价
    public String zhekoubaifenbi_key;//折扣百分比
    public String shuizhong_key;//税种
    public String jiage_key;//价格
    public String huilv_key;//汇率
}

package com.fenvanix.mobile.bean;

/**
 * The api names of the detail (product line) fields, filled by ZhuCongDataKeySetUtil for the
 * object at hand.
 */
public class SalveExtralBean {
    public String name_key;//产品名称
    public String daima_key;//产品代码
    public String guige_key;//产品规格
    public String jiage_key;//价格
    public String shuliang_key;//数量
    public String xiaoji_key;//小计
    public String zhekoutype_key;//折扣类型
    public String zhekoubaifenbi_key;//折扣百分比
    public String zhekouzhi_key;//折扣值
    public String shui_key;//税
    public String shuizhong_key;//税种
    public String shuibaifenbi_key;//税百分比
    public String zongjia_key;//总价
    public String beizhu_key;//备注
    public String jiageshouce_key;//价格手册
    public String jiageshoucename_key;//价格手册名称
}

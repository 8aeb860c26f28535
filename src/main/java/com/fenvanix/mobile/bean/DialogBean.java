package com.fenvanix.mobile.bean;

public class DialogBean {

    public boolean ischeck=false;//整单备注选中等于true
    public boolean isupjaige=false;//更新价格选中等于true
    public String gongsibizhong;//公司币种
    public String dangqianbizhong;//当前币种
    /**
     * Both discount flags start false. Nothing here stops both being true, so callers decide which
     * applies.
     */
    public boolean ischeck_zhekou_zhijie=false; //选中的是直接折扣
    public boolean ischeck_zhekou_dazhe=false; //选中的是打折
    public double zhekou_zhijie;//直接折扣
    public double zhekou_dazhe; //打折
    public String tiaozheng_value;//整单调整
    public String huilv;//汇率
}

/*
 * Fills two key-holder beans with the JSON field names that the master record and its product
 * lines use for totals, discounts, tax, price book and similar values, choosing the names by an
 * object code. It also sums the ratios of the tax entries marked as checked. setdata writes the
 * beans' public fields directly and returns nothing, so callers read the chosen names back from
 * the same instances they passed in. The two methods are independent: neither calls the other and
 * neither keeps state.
 */
package com.fenvanix.mobile.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvanix.mobile.bean.MasterExtralBean;
import com.fenvanix.mobile.bean.SalveExtralBean;

public class ZhuCongDataKeySetUtil {
    /**
     * 按对象标识设置主表与产品表的字段键名
     * @param id 对象标识
     * @param masterExtralBean 主表待赋值 数据桥梁
     * @param salveExtralBean 产品表待赋值数据桥梁
     */
    public static void setdata(String id,MasterExtralBean masterExtralBean ,SalveExtralBean salveExtralBean ){

        // These three keys are set before the null check and outside the switch, so every call,
        // including one with a null or unknown id, gets the same discount-type and tax-percent key
        // names. Both beans must be non-null or these assignments throw NullPointerException.
        masterExtralBean.selectediscount = "selectdiscount";
        salveExtralBean.zhekoutype_key = "selectdiscount";
        salveExtralBean.shuibaifenbi_key = "shuibaifenbi";

        // A switch on a null string throws NullPointerException, so a null id returns here with
        // only the three shared keys set.
        if (id == null) {
            return;
        }

        // Codes come in pairs that share one set of names. An id matching no case sets nothing
        // further, so the remaining fields keep whatever the beans already held. Each pair spells
        // the same concept its own way: the product-line quantity is quantity, qty, quotedquantity
        // or shuliang depending on the code.
        switch (id){
            case "092":
            case "093":
                masterExtralBean.xiaoji_key = "subtotal";  //小计
                masterExtralBean.zhekou_key = "discountamount";  //折扣
                masterExtralBean.shui_key = "taxamount";  //税
                masterExtralBean.tiaozheng_key = "adjustment";    //调整
                masterExtralBean.zongjia_key = "grandtotal";       //总价
                masterExtralBean.zhekoubaifenbi_key = "discount";  //折扣百分比
                masterExtralBean.shuizhong_key = "ratetype";  //税种
                salveExtralBean.name_key = "product";  //产品名称
                salveExtralBean.daima_key = "productcode";  //产品代码
                salveExtralBean.guige_key = "productspecification";  //产品规格
                salveExtralBean.jiage_key = "unitprice";  //价格
                salveExtralBean.shuliang_key = "quantity";  //数量
                salveExtralBean.zongjia_key = "total";   //总价
                salveExtralBean.beizhu_key = "description";   //备注
                salveExtralBean.xiaoji_key ="amount";  //销售金额
                salveExtralBean.zhekouzhi_key = "discountamount";  //折扣值
                salveExtralBean.shui_key = "taxamount";  //税
                salveExtralBean.zhekoubaifenbi_key = "discount";  //折扣百分比
                salveExtralBean.shuizhong_key = "ratetype";  //税种
                salveExtralBean.jiageshouce_key = "pricebook";  //价格手册
                salveExtralBean.jiageshoucename_key = "pricebookccname";  //价格手册名字
                break;
            // This pair sets fewer fields than the others: it sets no master discount, tax,
            // adjustment, total, percent or tax-type key. It also sets no product-line amount,
            // discount value, tax or tax-type key, so those keep their earlier values. Its master
            // subtotal key is jine and its product-line total key is subtotal.
            case "002":
            case "00k":
                masterExtralBean.xiaoji_key = "jine";  //小计
                salveExtralBean.name_key = "product2";  //产品名称
                salveExtralBean.daima_key = "productcode";  //产品代码
                salveExtralBean.guige_key = "productspecification";  //产品规格
                salveExtralBean.jiage_key = "unitprice";  //价格
                salveExtralBean.shuliang_key = "quantity";  //数量

                salveExtralBean.zongjia_key = "subtotal";   //总价

                salveExtralBean.beizhu_key = "description";   //备注

                salveExtralBean.zhekoubaifenbi_key = "discount";  //折扣百分比

                salveExtralBean.jiageshouce_key = "pricebook2id";  //价格手册
                salveExtralBean.jiageshoucename_key = "pricebook2idccname";  //价格手册名字
                break;
            // This pair sets the same fields as the 092 pair, but uses tax instead of taxamount
            // and total for the master total. It uses plan, rate and qty for the product-line
            // name, price and quantity.
            case "021":
            case "022":
                masterExtralBean.xiaoji_key = "subtotal";  //小计
                masterExtralBean.zhekou_key = "discountamount";  //折扣
                masterExtralBean.shui_key = "tax";  //税
                masterExtralBean.tiaozheng_key = "adjustment";    //调整
                masterExtralBean.zongjia_key = "total";       //总价
                masterExtralBean.zhekoubaifenbi_key = "discount";  //折扣百分比
                masterExtralBean.shuizhong_key = "ratetype";  //税种
                salveExtralBean.name_key = "plan";  //产品名称
                salveExtralBean.daima_key = "productcode";  //产品代码
                salveExtralBean.guige_key = "productspecification";  //产品规格
                salveExtralBean.jiage_key = "rate";  //价格
                salveExtralBean.shuliang_key = "qty";  //数量
                salveExtralBean.zongjia_key = "totalamount";   //总价
                salveExtralBean.jiageshouce_key = "pricebook2id";  //价格手册
                salveExtralBean.jiageshoucename_key = "pricebook2idccname";  //价格手册名字
                salveExtralBean.beizhu_key = "description";   //备注
                salveExtralBean.xiaoji_key ="amount";  //销售金额
                salveExtralBean.zhekouzhi_key = "discountamount";  //折扣值
                salveExtralBean.shui_key = "tax";  //税
                salveExtralBean.zhekoubaifenbi_key = "discount";  //折扣百分比
                salveExtralBean.shuizhong_key = "ratetype";  //税种
                break;
            case "032":
            case "033":
                masterExtralBean.xiaoji_key = "subtotal";  //小计
                masterExtralBean.zhekou_key = "discountamount";  //折扣
                masterExtralBean.shui_key = "tax";  //税
                masterExtralBean.tiaozheng_key = "adjustment";    //调整
                masterExtralBean.zongjia_key = "totalamount";       //总价
                masterExtralBean.zhekoubaifenbi_key = "discount";  //折扣百分比
                masterExtralBean.shuizhong_key = "ratetype";  //税种
                salveExtralBean.name_key = "product2id";  //产品名称
                salveExtralBean.daima_key = "productcode";  //产品代码
                salveExtralBean.guige_key = "productspecification";  //产品规格
                salveExtralBean.jiage_key = "unitprice";  //价格
                salveExtralBean.shuliang_key = "quotedquantity";  //数量
                salveExtralBean.zongjia_key = "totalprice";   //总价
                salveExtralBean.beizhu_key = "description";   //备注
                salveExtralBean.xiaoji_key ="amount";  //销售金额
                salveExtralBean.zhekouzhi_key = "discountamount";  //折扣值
                salveExtralBean.shui_key = "tax";  //税
                salveExtralBean.zhekoubaifenbi_key = "discount";  //折扣百分比
                salveExtralBean.shuizhong_key = "ratetype";  //税种
                salveExtralBean.jiageshouce_key = "pricebook2id";  //价格手册
                salveExtralBean.jiageshoucename_key = "pricebook2idccname";  //价格手册名字
                break;
            // This pair uses its own names for most keys: the master subtotal key and the
            // product-line total key are both zongjia. The master discount and percent keys are
            // totalcustomerdiscountamount and customerdiscount.
            case "011":
            case "012":
                masterExtralBean.xiaoji_key = "zongjia";  //小计
                masterExtralBean.zhekou_key = "totalcustomerdiscountamount";  //折扣
                masterExtralBean.shui_key = "tax";  //税
                masterExtralBean.tiaozheng_key = "adjustment";    //调整
                masterExtralBean.zongjia_key = "totalamount";       //总价
                masterExtralBean.zhekoubaifenbi_key = "customerdiscount";  //折扣百分比
                masterExtralBean.shuizhong_key = "ratetype";  //税种
                salveExtralBean.name_key = "chanpin";  //产品名称
                salveExtralBean.daima_key = "cpdm";  //产品代码
                salveExtralBean.guige_key = "productspecification";  //产品规格
                salveExtralBean.jiage_key = "xsjg";  //价格
                salveExtralBean.shuliang_key = "shuliang";  //数量
                salveExtralBean.zongjia_key = "zongjia";   //总价
                salveExtralBean.beizhu_key = "hxmms";   //备注
                salveExtralBean.xiaoji_key ="xiaoji";  //销售金额
                salveExtralBean.zhekouzhi_key = "discountamount";  //折扣值
                salveExtralBean.shui_key = "tax";  //税
                salveExtralBean.zhekoubaifenbi_key = "zhekou";  //折扣百分比
                salveExtralBean.shuizhong_key = "ratetype";  //税种
                salveExtralBean.jiageshouce_key = "pricebook2id";  //价格手册
                salveExtralBean.jiageshoucename_key = "pricebook2idccname";  //价格手册名字
                break;
        }
    }

    /**
     * Adds up ratio over the listShuiJiekou array, counting only entries whose ischeck is true,
     * with false and 0.0 passed as the fallbacks for each entry's flag and ratio. For entries
     * {ischeck:true, ratio:6}, {ischeck:false, ratio:13} and {ischeck:true, ratio:3} the result is
     * 6 + 3 = 9. If the lookup yields null or an empty array, the result is 0.
     */
    public static double JisuanTaxPercent(JSONObject json){
        double percent = 0;
        JSONArray listShuiJiekou = JsonUtils.getJsonArray(json,"listShuiJiekou");
        if (listShuiJiekou != null) {
            for (int i = 0; i < listShuiJiekou.size(); i++) {
                // The parameter is reused to hold the current entry, because the outer object is
                // no longer needed once the array has been read.
                json = listShuiJiekou.getJSONObject(i);
                boolean ischeck = JsonUtils.getJsonBoolean(json,"ischeck",false);
                if (ischeck) {
                    percent += JsonUtils.getJsonDouble(json,"ratio",0.0);
                }
            }
        }
        return percent;
    }
}

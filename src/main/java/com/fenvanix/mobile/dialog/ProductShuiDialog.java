package com.fenvanix.mobile.dialog;

import android.content.Context;

import com.fenvanix.mobile.bean.ProductTaxsBean;

import java.util.List;

/**
 * Tax picker of a quote line: the tax list of ButtomShuiDialog for a product with no id. On
 * confirm the listener gets the checked taxes with the line's subtotal, discount and product
 * name.
 */
public class ProductShuiDialog extends ButtomShuiDialog {

    public ProductShuiDialog(Context context, double xiaoji, List<ProductTaxsBean> listCheckItem, double zhekou,
                             String productName, boolean showMiaoshu) {
        super(context, xiaoji, "", listCheckItem, zhekou, productName, showMiaoshu);
    }

    public void setLeftClick(final BackTrue backTrue) {
        super.setLeftClick(new ButtomShuiDialog.BackTrue() {
            @Override
            public void leftBt() {
                backTrue.leftBt();
            }

            @Override
            public void rightBt(List<ProductTaxsBean> productTaxs, double shuizongjia, double shuibaifenbi, String shuizhong) {
                backTrue.rightBt(productTaxs, getXiaoji(), zhekou, productName);
            }
        });
    }

    public interface BackTrue {
        void leftBt();

        void rightBt(List<ProductTaxsBean> taxsBeanList, double xiaoji, double disCount, String name);
    }
}

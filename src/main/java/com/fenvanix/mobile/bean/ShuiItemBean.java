package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * The taxes a product line may carry.
 */
public class ShuiItemBean {
    private List<ProductTaxsBean> data;

    public List<ProductTaxsBean> getData() {
        return data;
    }
}

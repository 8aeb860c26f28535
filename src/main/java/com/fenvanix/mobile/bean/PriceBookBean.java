package com.fenvanix.mobile.bean;

/**
 * One price book of a product, with the product's list price in it.
 */
public class PriceBookBean {
    private String pricebookid;
    private String pricebookname;
    private String listprice;
    /**
     * Only kept on the phone: marks the price book chosen in the dialog.
     */
    private boolean select;

    public String getPricebookid() {
        return pricebookid;
    }

    public void setPricebookid(String pricebookid) {
        this.pricebookid = pricebookid;
    }

    public String getPricebookname() {
        return pricebookname;
    }

    public String getListprice() {
        return listprice;
    }

    public void setListprice(String listprice) {
        this.listprice = listprice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

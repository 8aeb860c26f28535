package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "firstpage")
public class FirstPageTable {
    @Column(column = "pagedata3")
    private String pagedata3;
    @Column(column = "pagedata2")
    private String pagedata2;
    @Column(column = "pagedata1")
    private String pagedata1;
    @Column(column = "pagedata4")
    private String pagedata4;
    @Column(column = "pagedata11")
    private String pagedata11;
    @Column(column = "pagedata12")
    private String pagedata12;
    @Column(column = "pagedata7")
    private String pagedata7;
    @Column(column = "pagedata8")
    private String pagedata8;
    @Column(column = "pagedata9")
    private String pagedata9;
    @Column(column = "pagedata10")
    private String pagedata10;
    @Column(column = "pagedata13")
    private String pagedata13;
    @Column(column = "pagedata14")
    private String pagedata14;
    @Column(column = "pagedata15")
    private String pagedata15;
    @Column(column = "pagedata6")
    private String pagedata6;
    @Column(column = "pagedata5")
    private String pagedata5;
    @Column(column = "pagedata16")
    private String pagedata16;
    @Column(column = "objectid")
    private String objectId;

    public String getPagedata3() {
        return pagedata3;
    }

    public String getPagedata2() {
        return pagedata2;
    }

    public String getPagedata1() {
        return pagedata1;
    }

    public String getPagedata4() {
        return pagedata4;
    }

    public String getPagedata11() {
        return pagedata11;
    }

    public String getPagedata12() {
        return pagedata12;
    }

    public String getPagedata7() {
        return pagedata7;
    }

    public String getPagedata8() {
        return pagedata8;
    }

    public String getPagedata9() {
        return pagedata9;
    }

    public String getPagedata10() {
        return pagedata10;
    }

    public String getPagedata13() {
        return pagedata13;
    }

    public String getPagedata14() {
        return pagedata14;
    }

    public String getPagedata15() {
        return pagedata15;
    }

    public String getPagedata6() {
        return pagedata6;
    }

    public String getPagedata5() {
        return pagedata5;
    }

    public String getPagedata16() {
        return pagedata16;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPagedata2(String pagedata2) {
        this.pagedata2 = pagedata2;
    }

    public void setPagedata1(String pagedata1) {
        this.pagedata1 = pagedata1;
    }

    public void setPagedata4(String pagedata4) {
        this.pagedata4 = pagedata4;
    }

    public void setPagedata11(String pagedata11) {
        this.pagedata11 = pagedata11;
    }

    public void setPagedata12(String pagedata12) {
        this.pagedata12 = pagedata12;
    }

    public void setPagedata7(String pagedata7) {
        this.pagedata7 = pagedata7;
    }

    public void setPagedata8(String pagedata8) {
        this.pagedata8 = pagedata8;
    }

    public void setPagedata9(String pagedata9) {
        this.pagedata9 = pagedata9;
    }

    public void setPagedata10(String pagedata10) {
        this.pagedata10 = pagedata10;
    }

    public void setPagedata13(String pagedata13) {
        this.pagedata13 = pagedata13;
    }

    public void setPagedata14(String pagedata14) {
        this.pagedata14 = pagedata14;
    }

    public void setPagedata15(String pagedata15) {
        this.pagedata15 = pagedata15;
    }

    public void setPagedata6(String pagedata6) {
        this.pagedata6 = pagedata6;
    }

    public void setPagedata5(String pagedata5) {
        this.pagedata5 = pagedata5;
    }

    public void setPagedata3(String pagedata3) {
        this.pagedata3 = pagedata3;
    }

    public void setPagedata16(String pagedata16) {
        this.pagedata16 = pagedata16;
    }
}

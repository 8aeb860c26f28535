/*
 * Holds one displayed value, an optional id for it and a read-only flag. It is Serializable, so it
 * can be written with Java serialization.
 */
package com.fenvanix.mobile.bean;

import java.io.Serializable;

public class BeauToCreateForZhuanhuanBean implements Serializable {

    public boolean  readonly;
    public String  value;      //保存的要显示的值
    public String  valueid;      //保存的要显示的值的id

    /**
     * With this constructor valueid stays null. Use the three-argument form when an id must travel
     * with the value.
     */
    public BeauToCreateForZhuanhuanBean (String value, boolean readonly) {
          this.readonly = readonly;
          this.value = value;
    }

    public BeauToCreateForZhuanhuanBean (String value, String valueid, boolean readonly) {
        this.readonly = readonly;
        this.value = value;
        this.valueid = valueid;
    }
}

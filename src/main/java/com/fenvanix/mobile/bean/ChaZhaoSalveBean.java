/*
 * Models a lookup response. ChaZhaoSalveData describes the target object (id, api, prefix and
 * flags as strings) with its Field list and its filter field ids. Each Field adds client state:
 * shuruzhi for the entered value, plus the isContrField and visible booleans.
 */
package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class ChaZhaoSalveBean implements Serializable {
    public String result;
    public String returnCode;
    public String returnInfo;
    public ChaZhaoSalveData data;

    /**
     * ChaZhaoSalveData is non-static and needs an outer instance. Field and SalvefilterFieldDate
     * are static and can be built on their own.
     */
    public class ChaZhaoSalveData implements Serializable{
        public String objId;
        public String objectApi;
        public String isEnableFilter;
        public String isquickcreated;
        public String prefix;
        public String isSLookup;
        public List<Field> Fields;
        public List<SalvefilterFieldDate> filterFieldIds;
    }

    public static class Field implements Serializable {        //一个单独的数据项
        public String id;   //自带的id
        public String name;//字段的api名
        public String type;
        public String shijian;//区分时间truetime和date时间
        public String label;
        public String required;
        public String readonly;
        public String entityFieldName;
        public String shuruzhi;//要输入的值
        public boolean isContrField;
        /**
         * isContrField and visible are primitives, so they are false unless explicitly set.
         */
        public boolean visible;//ture显示，fasle不显示
    }

    public static class SalvefilterFieldDate implements Serializable {
        public String fieldid;
        public String fieldtype;
    }
}

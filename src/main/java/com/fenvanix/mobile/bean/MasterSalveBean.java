package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Master-detail layout of a record (getMasterSlaveData): one entry per detail object, with its
 * fields and its rows.
 */
public class MasterSalveBean {
    public List<MasterSalveDate> data;

    /**
     * One detail object. Travels in a fragment's arguments, so it is Serializable.
     */
    public static class MasterSalveDate implements Serializable {
        public String object;//对象前缀
        public String objectApi;
        public String relatedApiname;
        public String relatedListName;
        public String isRequired;//"true" when the related list must have a row
        public String linenums;
        public boolean add;//是否新增
        public List<FieldListMaster> fieldList;
        /**
         * The rows as the server sends them; MasterSalveActivity turns each into a map in
         * mapdatalist.
         */
        public List<Object> data;
        public List<Map<String, Object>> mapdatalist;
        public Object controlContainer;
        public Object dependContainer;
        public Object fieldReltaion;
        public Object lookupValueExpression;
    }

    /**
     * One field of a detail object. Cloned to make the read-only copy of the field list.
     */
    public static class FieldListMaster implements Serializable, Cloneable {
        public String id;
        public String name;
        public String apiname;
        public String label;
        public String type;//字段类型
        public String required;//"1" 必填
        public String readonly;//"1" 只读
        public String length;
        public String decimalPlaces;
        public String defaultvalue;
        public String defaultvalueId;
        public String fieldValue;
        public String placeholder;
        public String helpText;
        public String expressionType;
        public String fieldEntity;
        public String lookupObj;
        public String lookupObjid;
        public List<String> currentObjFields;
        public List<CreateAndEditBean.optionsModel> selectOptions;

        /**
         * A shallow copy: the copy has its own String fields but shares the lists.
         */
        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

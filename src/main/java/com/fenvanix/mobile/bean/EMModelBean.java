/*
 * Models one activity-detail entry: creator, title, value, type and time, plus BodyBean rows
 * giving each changed field's old and new value. BodyBean keeps fieldLable and fieldLabel as two
 * separate fields.
 */
package com.fenvanix.mobile.bean;

import java.util.List;

/*
 * 动态详情的实体模型
 */
public class EMModelBean {
    public String createBy;
    public String title;
    public String value;
    public String changer;
    public String approval_value;
    public String recordId;
    public String type;
    public String time;
    public List<BodyBean> body;


    public class BodyBean {
        public String newField;
        public String fieldValue;
        public String fieldLable;
        public String fieldName;
        public String fieldType;
        public String oldField;
        public String operatetype;
        public String fieldLabel;
    }
}

/*
 * Wraps a payload in a result, returnCode and returnInfo envelope, with data pointing to a
 * GuanJianModel. The model lists field info items, relation entries, control and depend
 * containers, a field list, jsonmsg entries and approval steps; several of these use types from
 * CreateAndEditBean and NewTaskBean. Every member is a public field. Most nested classes are inner
 * classes that need an enclosing GuanJianBean, while FieldInfoColItem and FieldProperty are
 * static.
 */
package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class GuanJianBean {

    public String result;
    public String returnCode;
    public String returnInfo;
    public GuanJianModel data;


    public GuanJianBean(String result, String returnCode) {
    }

    public class addressdata {
        public String city;
        public String country;
        public String county;
        public String province;
        public String street;
    }


    public class GuanJianModel {

        public String objectApiName;
        public String opinionRequried;
        public List<FieldInfoColItem> fieldInfoList;
        public List<fieldReltaionItem> fieldReltaion;
        public List<controlContainerModel> controlContainer;
        public List<dependContainerModel> dependContainer;
        public List<fieldListItem> fieldList;
        public List<CreateAndEditBean.jsonmsgModel> jsonmsg;
        public List<ApprovalStepListItem> approvalStepList;

    }


    /**
     * Every attribute, including decimalPlaces, length and readonly, is a string here.
     */
    public class fieldReltaionItem {
        public String isenableFilter;
        public String apiName;
        public String type;
        public String lookupObj;
        public String fieldEntityName;
        public String decimalPlaces;
        public String length;
        public String expressionType;
        public String lookupvalues;
        public String readonly;
        public String id;
    }

    /**
     * Static and Serializable, so items can be made without a GuanJianBean; fieldValue is a single
     * string whatever the type field holds.
     */
    public static class FieldInfoColItem implements Serializable {

        public String label;
        public String name;
        public String type;
        public String required;
        public String readonly;
        public String id;
        public String fieldValue;
        public String lookupfieldid;
        public String expression;
        public FieldProperty fieldProperty;
        public String objectName;
        public String objectApiName;
        public addressdata address;
        public String fieldEntity;
        public List<CreateAndEditBean.zentarioLabelModel> cloudcctagList;
        public List<FilesList> filesList;
        /**
         * Entries are NewTaskBean.mDlist items; the nested class named options further down is a
         * separate type that this field does not use.
         */
        public List<NewTaskBean.mDlist> options;

    }

    public class ApprovalStepListItem implements Serializable {

        public String id;
        public String name;
        /**
         * Primitive int, so it reads 0 when unset, the same as an explicit 0.
         */
        public int indexNum;
        public String userid;
        public String username;

    }

    /**
     * Flat pairing of an id with a control field id, kept apart from the nested controlContainer
     * tree.
     */
    public class dependContainerModel {

        public String id;
        public String controlfieldid;
    }


    /**
     * Static; flags such as isContrField, required, readonly and visible are strings here, so
     * checks compare text rather than test a boolean.
     */
    public static class FieldProperty {

        public String apiname;
        public String decimalPlaces;
        public String defaultvalue;
        public String entityFieldName;
        public String expressionType;
        public String helpText;
        public String id;
        public String isContrField;
        public String label;
        public String length;
        public String lookupObj;
        public String name;
        public String readonly;
        public String required;
        public String type;
        public String visible;
        public String visiblelines;
        public String watermarkfield;
        public String watermarkstatus;
    }

    public class FilesList {
        public String fileContentId;
        public String fileSize;
        public String id;
        public String name;
        public String previewurl;
        public String type;
    }

    public class options {
        public String label;
        public String value;
        public String isDefault;
        public String isActive;
        public String sortorder;
    }

    /**
     * Top of a three-level tree: one control field, then for each of its values the dependent
     * fields.
     */
    public class controlContainerModel {

        public String controlfield;
        public List<ControlVal> controlVals;
    }

    /**
     * val is one value of the control field; each DependFields entry names a dependent field id
     * and lists the values paired with it.
     */
    public class ControlVal {

        public String val;
        public List<DependFields> dependFields;
    }

    public class DependFields {

        public String dependfieldid;
        public List<NewTaskBean.mDlist> vals;
    }

    /**
     * expressionType and expression_type are separate fields, so each holds only what was assigned
     * under that exact name.
     */
    public class fieldListItem {
        public String name;
        public String expressionType;
        public String id;
        public String iscover;
        public String expression;
        public String expression_type;
    }
}

/*
 * Models the layout data for creating or editing a record. CreateAndEditDate carries the page
 * sections and their fields, per-field properties and options, and the control and depend
 * containers behind two-level cascading choices. A section holds fieldListModel entries; each ties
 * a fieldPropertyModel to its value, options, address, location, tags and files.
 * controlContainerModel lists, for one control field, each ControlVal value with its DependFields.
 * Nearly all flags and numbers are strings, so callers compare or parse text rather than read
 * booleans.
 */
package com.fenvanix.mobile.bean;

import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;
import java.util.List;

public class CreateAndEditBean implements Serializable {
    public String result;
    public String returnCode;
    public String returnInfo;
    public CreateAndEditDate data;

    /**
     * CreateAndEditDate is a non-static inner class, so it can only be created with an enclosing
     * CreateAndEditBean. Because both are Serializable, serializing the data also writes that
     * outer bean.
     */
    public class CreateAndEditDate implements Serializable {
        public List<controlContainerModel> controlContainer;
        public List<FieldInfoColItem> fieldInfoList;
        public String layoutId;//默认PageLayout id
        public String objId;//当前对象id
        public String objectApiName;//对象Api Name
        public List<fieldReltaionItem> fieldReltaion;
        public List<dependContainerModel> dependContainer;
        public List<CreateAndEditDongTai> dynamicList;
        public String tablabel;
        public String rtnInfo;//成功 OK 不成功
        public List<jsonmsgModel> jsonmsg;
        public List<sectionsModel> sections;
        public String businessVerify;
        public String opinionRequried;
        public List<lookupListModel> lookupList;
        public List<fieldListItem>fieldList;

    }

    //用于与“更新记录”对应的value组成json类型的字符串
    public class lookupListModel implements Serializable{
        public String fieldId;//字段ID
        /**
         * fieldValue is typed Object, so its runtime type is whatever the producer stores. Check
         * it before casting or joining values.
         */
        public Object fieldValue;//字段的值（单选列表或复选框）（多个值逗号隔开）
    }

    //通用类型数据Json后显示的信息
    public static class optionsModel implements Serializable {
        public String id;
        public String label;
        public String val;
        public String value;
        public String isdefault;

        public String isDefault;
        public String isActive;
        public String relatedobject;
        public String name;
        public String isenable;
        public String deflangval;
        public String sortorder;

        public String codevalue;
        public String isclick;//是否选择(true-选中/false-为选中)
    }

    //通用类型数据Json后显示的位置信息
    public class Address implements Serializable {
        public String province;
        public String city;
        public String county;

        public String street;
        public String zipCode;
        public String country;
    }

    //通用类型数据Json后显示的位置信息
    public class FieldProperty implements Serializable {

        public String id;
        public String label;
        public String type;
        public String length;

        public String required;
        public String readonly;
        public String visiblelines;
        public String defaultvalue;

        public String name;
        public String visible;
        public String entityFieldName;//对应lookupValues中的apiName字段
        public String helpText;
        public String expressionType;
        public String decimalPlaces;
        public String isContrField;

    }

    /**
     * Both coordinates are strings and must be parsed before any map or distance use.
     */
    public class LocationMapModel implements Serializable {
        public String jingweiduco;//精度
        public String jingweidula;//纬度
    }

    public class jsonmsgModel implements Serializable {
        public String status;//枚举值
        public String codevalue;//枚举值对应的名称
        public String probability;//概率

        public String forecasttype;
    }

    /**
     * sectionsModel, fieldPropertyModel and fieldListModel are static. LocationMapModel, Address
     * and zentarioLabelModel, which fieldListModel refers to, are inner classes and need an outer
     * CreateAndEditBean when built in code.
     */
    public static class sectionsModel implements Serializable {
        public String objectApi;
        public String selectionsName;//"基本信息"
        public String selectionsId;
        public List<fieldListModel> fieldList;
    }

    /**
     * Adds apiname, defaultvalueid, watermark settings and lookup and address fields to the
     * FieldProperty shape. required, readonly and visible stay strings, not booleans.
     */
    public static class fieldPropertyModel implements Serializable {
        public String id;
        public String label;
        public String type;

        public String length;
        public String apiname;

        public String required;
        public String readonly;
        public String visiblelines;
        public String defaultvalue;

        public String defaultvalueid;
        public String name;
        public String visible;
        public String entityFieldName;//对应lookupValues中的apiName字段
        public String helpText;
        public String expressionType;
        public String decimalPlaces;
        public String isContrField;
        public String watermarkfield;
        public String watermarkstatus;
        public String  placeholder;//地址类型
        public List<String> currentObjFields;//地址类型
        public String lookupObjid;//地址类型
        public String parentId;//地址类型
        public String lookupObj;//地址类型
    }

    public static class fieldListModel  implements Serializable {
        public LocationMapModel locationMap;
        public String fieldValueId;//地址的id
        public String fieldEntity;
        public Address address;//地址
        public String addressHelpText;//地址描述
        public List<optionsModel> options;
        public List<optionsModel> data;//图片，附件，复选，单选等的集合
        public List<zentarioLabelModel> cloudcctagList;
        /**
         * FileList comes from beaudetailmodel. With no import for it, beaudetailmodel resolves in
         * this same package.
         */
        public List<beaudetailmodel.FileList> filesList;
        public String objectApiName;
        public String objectName;
        public fieldPropertyModel fieldProperty;
        @JsonAdapter(StringOrObjectAdapter.class)
        public String fieldValue;

    }



    //标签值
    public class zentarioLabelModel implements Serializable {
        public String id;//标签唯一标识
        public String type;//标签类型
        public String name;
        public String color;

        public String tagid;
        /**
         * isselect is a primitive, so a tag is unselected (false) unless it is set.
         */
        public boolean isselect;
    }

    //返回信息
    public class fieldReltaionItem implements Serializable {
        public String type;
        public String readonly;
        public String id;
        public String fieldEntityName;
        public String expressionType;
        public String decimalPlaces;//小数位数
        public String lookupvalues;//query查询语句，多个query时分号间隔...
        public String apiName;//外部查询字段名，多个字段时
        public String length;
        public String isenableFilter;//是否开启筛选，0:否；1：是
        public String lookupObj;//lookup字段目标对象名称
    }


    //二级级联--相关依赖,,,,当前对象的字段(依赖选中)
    public class dependContainerModel implements Serializable {
        public String id;
        public String controlfieldid;

    }

    //二级级联--
    public class ControlVal implements Serializable {
        public String val;
        public List<DependFields> dependFields;
    }

    //二级级联---ControlVal对象
    public class DependFields implements Serializable {
        public String dependfieldid;//当前字段的 fieldid
        public List<optionsModel> vals;//通用类型，用于单选/复选/图片/附件/标签（图片，附件后台返回了filedvalueid之后，再去下载）

    }

    //二级级联
    public class controlContainerModel implements Serializable {
        public String controlfield;
        public List<ControlVal> controlVals;//需要联动的所有字段的所有值集合
    }

    //字段信息列表，用来组成整个界面（相关名称看更新记录接口）
    public class FieldInfoColItem implements Serializable {

        public String type;//字段类型（5代表地址类型）
        public String name;
        public String required;

        public String label;
        public String id;
        public String fieldValue;

        public addressdata address;
        public String lookupfieldid;
        public FieldProperty fieldProperty;
        public List<optionsModel> options;//option的所有值
        public String expression;
        public String readonly;
        public String objectApiName;
        public String objectName;
    }

    /**
     * expression_type and expressionType are separate fields, so each JSON key fills only its own
     * field.
     */
    public class fieldListItem implements Serializable {
        public String name;//字段id
        public String expression;//计算公式字段的公式文本
        public String id;
        public String expression_type;//计算公式的类型，number / Date / text, Checkbox,
        public String iscover;
        public String expressionType;
    }

    //地址字段的返回值
    public class addressdata implements Serializable {
        public String province;
        public String city;
        public String county;
        public String street;
        public String country;
    }
}

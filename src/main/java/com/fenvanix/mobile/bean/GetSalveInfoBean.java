/*
 * Holds one decoded JSON payload that describes an object: its name, several lists of field
 * descriptions, rows kept as loose fastjson JSONObject maps, and four values typed only as Object.
 * Nested classes supply the element types of those lists, plus EditProBean, which gives one row
 * typed accessors. MasterFieldList, FieldBean, ExtrafieldBean and EditProBean are inner classes
 * bound to an enclosing instance, while FieldListBean is static and stands alone. Nothing is
 * computed or checked here: each getter returns the stored reference and each setter replaces it,
 * so callers share and can change the same lists.
 */
package com.fenvanix.mobile.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a serialVersionUID, so the JVM derives the stream id from the class shape,
 * and each nested class gets its own. Adding, removing or retyping a member changes that id, and a
 * copy serialized before the change then fails to read with InvalidClassException. Serializing
 * this bean also writes every element of its lists.
 */
public class GetSalveInfoBean implements Serializable {

    /**
     * Single string, stored and returned exactly as given; null until set.
     */
    private String object;
    /**
     * Public, yet also reachable through getControlContainer/setControlContainer, so code may
     * change it either way. Typed Object, it holds whatever value was assigned and is null until
     * then, so readers must test its runtime type before casting. dependContainer and
     * fieldReltaion follow the same pattern.
     */
    public Object controlContainer;
    public Object dependContainer;
    /**
     * Elements are inner MasterFieldList objects, so code outside an instance creates one as
     * outer.new MasterFieldList(), and each element keeps a hidden reference to that outer bean.
     */
    private List<MasterFieldList> masterFieldList;
    public Object fieldReltaion;
    /**
     * Public with no accessor in this class, so only direct field access reads or writes it; tools
     * that work through JavaBeans getters and setters do not report it as a property.
     */
    public Object lookupValueExpression;
    /**
     * Each row is a fastjson JSONObject, a map from key to value, so it keeps whatever keys the
     * payload held. Values are read by name, e.g. row.getString("name"), and a key the row lacks
     * yields null rather than an error. The class gives this list a getter only.
     */
    private List<JSONObject> data;

    /**
     * FieldBean elements expose public fields only, so they are read and filled directly rather
     * than through accessors.
     */
    private List<FieldBean> fields;
    /**
     * Same element type as data: untyped key/value rows read by key name.
     */
    private List<JSONObject> masterList;
    /**
     * Elements are the static FieldListBean, which can be built without an enclosing
     * GetSalveInfoBean.
     */
    private List<FieldListBean> fieldList;

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public Object getControlContainer() {
        return controlContainer;
    }

    public void setControlContainer(Object controlContainer) {
        this.controlContainer = controlContainer;
    }

    public Object getDependContainer() {
        return dependContainer;
    }

    public void setDependContainer(Object dependContainer) {
        this.dependContainer = dependContainer;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean; it is null until a list has been set. The other list getters behave the same way.
     */
    public List<MasterFieldList> getMasterFieldList() {
        return masterFieldList;
    }

    /**
     * Stores the caller's reference without copying, so later changes through that reference show
     * up here; null is accepted and simply clears the list.
     */
    public void setMasterFieldList(List<MasterFieldList> masterFieldList) {
        this.masterFieldList = masterFieldList;
    }

    public Object getFieldReltaion() {
        return fieldReltaion;
    }

    public void setFieldReltaion(Object fieldReltaion) {
        this.fieldReltaion = fieldReltaion;
    }

    public List<JSONObject> getData() {
        return data;
    }

    /**
     * Declared among the accessors but an ordinary instance field like those at the top; its place
     * among the methods has no effect on behaviour.
     */
    private List<ExtrafieldBean> extrafields;

    public List<ExtrafieldBean> getExtrafields() {
        return extrafields;
    }

    public void setExtrafields(List<ExtrafieldBean> extrafields) {
        this.extrafields = extrafields;
    }

    public List<FieldBean> getFields() {
        return fields;
    }

    public void setFields(List<FieldBean> fields) {
        this.fields = fields;
    }

    public List<JSONObject> getMasterList() {
        return masterList;
    }

    public void setMasterList(List<JSONObject> masterList) {
        this.masterList = masterList;
    }

    public List<FieldListBean> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<FieldListBean> fieldList) {
        this.fieldList = fieldList;
    }

    /**
     * Inner (non-static) class: each instance keeps a hidden reference to the GetSalveInfoBean
     * that created it, and Java serialization of an element also writes that enclosing bean.
     * Several values come in two spellings, camelCase and snake_case (datafieldRef and
     * datafield_ref, decimalPlaces and decimal_places, schemefieldName and schemefield_name, and
     * so on). Each pair is two independent fields with separate accessors, so setting one leaves
     * the other unchanged, and a reader must use whichever one the data actually filled.
     */
    public class MasterFieldList implements Serializable {

        private String datafield_ref;
        private String schemefield_type;
        private String datafieldRef;
        /**
         * Kept as text, so arithmetic needs parsing first: Integer.parseInt("2") gives 2, while a
         * null or non-numeric value throws NumberFormatException. decimal_places is a second,
         * independent copy of the same kind.
         */
        private String decimalPlaces;
        private String decimal_places;
        /**
         * Held as a plain string; nothing in this class evaluates it, and the snake_case copy is
         * separate.
         */
        private String executeExpression;
        private String execute_expression;
        private String fieldstyle;
        private String id;
        private String name;
        /**
         * readonly and required are strings, not booleans, so tests compare text; the class
         * accepts any value, including null, and applies no default.
         */
        private String readonly;
        private String required;
        private String schemefieldName;
        private String schemefield_name;
        private String schemefieldType;
        /**
         * One of the few values here with a single spelling; FieldListBean carries a field of the
         * same name.
         */
        private String masterFormulaCode;

        public String getMasterFormulaCode() {
            return masterFormulaCode;
        }

        public void setMasterFormulaCode(String masterFormulaCode) {
            this.masterFormulaCode = masterFormulaCode;
        }

        public String getDatafieldRef() {
            return datafieldRef;
        }

        public void setDatafieldRef(String datafieldRef) {
            this.datafieldRef = datafieldRef;
        }

        /**
         * Reads the snake_case field only, so a value set through setDatafieldRef is not visible
         * here.
         */
        public String getDatafield_ref() {
            return datafield_ref;
        }

        public void setDatafield_ref(String datafield_ref) {
            this.datafield_ref = datafield_ref;
        }

        public String getDecimalPlaces() {
            return decimalPlaces;
        }

        public void setDecimalPlaces(String decimalPlaces) {
            this.decimalPlaces = decimalPlaces;
        }

        public String getDecimal_places() {
            return decimal_places;
        }

        public void setDecimal_places(String decimal_places) {
            this.decimal_places = decimal_places;
        }

        public String getExecuteExpression() {
            return executeExpression;
        }

        public void setExecuteExpression(String executeExpression) {
            this.executeExpression = executeExpression;
        }

        public String getExecute_expression() {
            return execute_expression;
        }

        public void setExecute_expression(String execute_expression) {
            this.execute_expression = execute_expression;
        }

        public String getFieldstyle() {
            return fieldstyle;
        }

        public void setFieldstyle(String fieldstyle) {
            this.fieldstyle = fieldstyle;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReadonly() {
            return readonly;
        }

        public void setReadonly(String readonly) {
            this.readonly = readonly;
        }

        public String getRequired() {
            return required;
        }

        public void setRequired(String required) {
            this.required = required;
        }

        public String getSchemefieldName() {
            return schemefieldName;
        }

        public void setSchemefieldName(String schemefieldName) {
            this.schemefieldName = schemefieldName;
        }

        public String getSchemefieldType() {
            return schemefieldType;
        }

        public void setSchemefieldType(String schemefieldType) {
            this.schemefieldType = schemefieldType;
        }

        public String getSchemefield_name() {
            return schemefield_name;
        }

        public void setSchemefield_name(String schemefield_name) {
            this.schemefield_name = schemefield_name;
        }

        public String getSchemefield_type() {
            return schemefield_type;
        }

        public void setSchemefield_type(String schemefield_type) {
            this.schemefield_type = schemefield_type;
        }
    }

    /**
     * Inner class with public fields and no accessors. Like MasterFieldList it pairs camelCase and
     * snake_case fields, here also schemefieldLength and schemefield_length. Each is a separate
     * string that stays null until assigned, so a reader must check which spelling the data
     * filled.
     */
    public class FieldBean implements Serializable {


        public String datafield_ref;
        public String schemefield_name;
        public String schemefield_type;
        public String datafieldRef;
        public String name;
        public String id;
        public String decimal_places;
        public String decimalPlaces;
        public String schemefieldType;
        public String schemefieldName;
        public String schemefieldLength;
        public String schemefield_length;
    }

    /**
     * Public-field inner class. decimalplaces is spelled all lowercase, unlike decimalPlaces in
     * the sibling classes, so code copying values between them has to map the name itself.
     */
    public class ExtrafieldBean implements Serializable{
        public String apiname;
        public String entityfieldname;
        public String type;
        public String id;
        public String label;
        public String decimalplaces;
    }

    /**
     * Inner class for one row, with private fields behind accessors. Prices, amounts, tax and
     * dates are strings, so sums or date comparisons need parsing first. canEditOwner, isDelete
     * and isEdit are primitive booleans that read false until set, so an absent value cannot be
     * told from an explicit false.
     */
    public class EditProBean implements Serializable {
        private String bjdmc;
        private String bjdmcccname;
        private String bzbn;
        private boolean canEditOwner;
        private String chanpin;
        private String createbyid;
        private String createbyidccname;
        private String createdate;
        private String currency;
        private String discountamount;
        private String hxmms;
        private String id;
        /**
         * The accessors isIsDelete/setIsDelete make JavaBeans introspection report a property
         * named isDelete, the same as the field; isEdit works the same way.
         */
        private boolean isDelete;
        private boolean isEdit;
        private String lastmodifybyid;
        private String lastmodifybyidccname;
        private String lastmodifydate;
        private String lbjg;
        private String listprice;
        private String name;
        private String ownerid;
        private String owneridccname;
        private String selectdiscount;
        private String shuliang;
        private String tax;
        private String test;
        private String xiaoji;
        private String xsjg;
        private String zhekou;
        private String zongjia;

        public String getBjdmc() {
            return bjdmc;
        }

        public void setBjdmc(String bjdmc) {
            this.bjdmc = bjdmc;
        }

        public String getBjdmcccname() {
            return bjdmcccname;
        }

        public void setBjdmcccname(String bjdmcccname) {
            this.bjdmcccname = bjdmcccname;
        }

        public String getBzbn() {
            return bzbn;
        }

        public void setBzbn(String bzbn) {
            this.bzbn = bzbn;
        }

        public boolean isCanEditOwner() {
            return canEditOwner;
        }

        public void setCanEditOwner(boolean canEditOwner) {
            this.canEditOwner = canEditOwner;
        }

        public String getChanpin() {
            return chanpin;
        }

        public void setChanpin(String chanpin) {
            this.chanpin = chanpin;
        }

        public String getCreatebyid() {
            return createbyid;
        }

        public void setCreatebyid(String createbyid) {
            this.createbyid = createbyid;
        }

        public String getCreatebyidccname() {
            return createbyidccname;
        }

        public void setCreatebyidccname(String createbyidccname) {
            this.createbyidccname = createbyidccname;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getDiscountamount() {
            return discountamount;
        }

        public void setDiscountamount(String discountamount) {
            this.discountamount = discountamount;
        }

        public String getHxmms() {
            return hxmms;
        }

        public void setHxmms(String hxmms) {
            this.hxmms = hxmms;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isIsDelete() {
            return isDelete;
        }

        public void setIsDelete(boolean isDelete) {
            this.isDelete = isDelete;
        }

        public boolean isIsEdit() {
            return isEdit;
        }

        public void setIsEdit(boolean isEdit) {
            this.isEdit = isEdit;
        }

        public String getLastmodifybyid() {
            return lastmodifybyid;
        }

        public void setLastmodifybyid(String lastmodifybyid) {
            this.lastmodifybyid = lastmodifybyid;
        }

        public String getLastmodifybyidccname() {
            return lastmodifybyidccname;
        }

        public void setLastmodifybyidccname(String lastmodifybyidccname) {
            this.lastmodifybyidccname = lastmodifybyidccname;
        }

        public String getLastmodifydate() {
            return lastmodifydate;
        }

        public void setLastmodifydate(String lastmodifydate) {
            this.lastmodifydate = lastmodifydate;
        }

        public String getLbjg() {
            return lbjg;
        }

        public void setLbjg(String lbjg) {
            this.lbjg = lbjg;
        }

        public String getListprice() {
            return listprice;
        }

        public void setListprice(String listprice) {
            this.listprice = listprice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOwnerid() {
            return ownerid;
        }

        public void setOwnerid(String ownerid) {
            this.ownerid = ownerid;
        }

        public String getOwneridccname() {
            return owneridccname;
        }

        public void setOwneridccname(String owneridccname) {
            this.owneridccname = owneridccname;
        }

        public String getSelectdiscount() {
            return selectdiscount;
        }

        public void setSelectdiscount(String selectdiscount) {
            this.selectdiscount = selectdiscount;
        }

        public String getShuliang() {
            return shuliang;
        }

        public void setShuliang(String shuliang) {
            this.shuliang = shuliang;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public String getTest() {
            return test;
        }

        public void setTest(String test) {
            this.test = test;
        }

        public String getXiaoji() {
            return xiaoji;
        }

        public void setXiaoji(String xiaoji) {
            this.xiaoji = xiaoji;
        }

        public String getXsjg() {
            return xsjg;
        }

        public void setXsjg(String xsjg) {
            this.xsjg = xsjg;
        }

        public String getZhekou() {
            return zhekou;
        }

        public void setZhekou(String zhekou) {
            this.zhekou = zhekou;
        }

        public String getZongjia() {
            return zongjia;
        }

        public void setZongjia(String zongjia) {
            this.zongjia = zongjia;
        }
    }

    /**
     * Static nested class, so unlike the inner classes above it can be created with new
     * GetSalveInfoBean.FieldListBean() and serialized without an enclosing bean. Each element
     * describes one field. Many attributes are typed Object and hold whatever value was assigned,
     * so callers test the runtime type before use. isContrField and visible are Boolean wrappers
     * that stay null when unset.
     */
    public static class FieldListBean implements Serializable {

        private String masterFormulaCode;

        private String id;
        private Object edittype;

        private String schemefieldName;
        private Boolean isContrField;
        private Object childrenFieldProperty;
        private Object displayType;
        private Object parentId;
        private Object renderstyle;
        private String name;
        private String type;
        private String entityFieldName;
        private String lookupObj;
        private String lookupObjid;
        private String label;
        private String required;
        private String readonly;
        /**
         * Boolean wrapper, null when unset, and an if (getVisible()) test then throws
         * NullPointerException on unboxing; Boolean.TRUE.equals(getVisible()) treats null as
         * false.
         */
        private Boolean visible;
        private Object visiblelines;
        private String length;
        /**
         * Typed Object here but String in MasterFieldList and FieldBean, so a value copied between
         * them needs converting; String.valueOf, for instance, turns null into the text "null".
         */
        private Object decimalPlaces;
        private String helpText;
        private Object errorMsg;
        private List<CreateAndEditBean.optionsModel> selectOptions;
        private String expressionType;

        private Object summarizedObj;
        private Object aggregateField;
        private Object hasFilter;
        private Object isenableFilter;
        private List<String> currentObjFields;

        private Object section;
        private Object typeArgs;
        private Object defaultvalue;
        private Object defaultvalueid;
        /**
         * datafieldRef is Object here, whereas the other nested classes keep it as a String next
         * to a snake_case copy; this class has only the camelCase one.
         */
        private Object datafieldRef;
        private Object ismylookup;
        private Object iscover;
        private String placeholder;
        private Object showalloptions;
        private Object lightningUrl;

        public String getSchemefieldName() {
            return schemefieldName;
        }

        public void setSchemefieldName(String schemefieldName) {
            this.schemefieldName = schemefieldName;
        }

        public String getMasterFormulaCode() {
            return masterFormulaCode;
        }

        public void setMasterFormulaCode(String masterFormulaCode) {
            this.masterFormulaCode = masterFormulaCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEntityFieldName() {
            return entityFieldName;
        }

        public void setEntityFieldName(String entityFieldName) {
            this.entityFieldName = entityFieldName;
        }

        public String getLookupObj() {
            return lookupObj;
        }

        public void setLookupObj(String lookupObj) {
            this.lookupObj = lookupObj;
        }

        public String getLookupObjid() {
            return lookupObjid;
        }

        public void setLookupObjid(String lookupObjid) {
            this.lookupObjid = lookupObjid;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRequired() {
            return required;
        }

        public void setRequired(String required) {
            this.required = required;
        }

        public String getReadonly() {
            return readonly;
        }

        public void setReadonly(String readonly) {
            this.readonly = readonly;
        }

        public Boolean getVisible() {
            return visible;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }

        public Object getVisiblelines() {
            return visiblelines;
        }

        public void setVisiblelines(Object visiblelines) {
            this.visiblelines = visiblelines;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public Object getDecimalPlaces() {
            return decimalPlaces;
        }

        public void setDecimalPlaces(Object decimalPlaces) {
            this.decimalPlaces = decimalPlaces;
        }

        public String getHelpText() {
            return helpText;
        }

        public void setHelpText(String helpText) {
            this.helpText = helpText;
        }

        public Object getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(Object errorMsg) {
            this.errorMsg = errorMsg;
        }

        public List<CreateAndEditBean.optionsModel> getSelectOptions() {
            return selectOptions;
        }

        public void setSelectOptions(List<CreateAndEditBean.optionsModel> selectOptions) {
            this.selectOptions = selectOptions;
        }

        public String getExpressionType() {
            return expressionType;
        }

        public void setExpressionType(String expressionType) {
            this.expressionType = expressionType;
        }

        public Object getSummarizedObj() {
            return summarizedObj;
        }

        public void setSummarizedObj(Object summarizedObj) {
            this.summarizedObj = summarizedObj;
        }

        public Object getAggregateField() {
            return aggregateField;
        }

        public void setAggregateField(Object aggregateField) {
            this.aggregateField = aggregateField;
        }

        public Object getHasFilter() {
            return hasFilter;
        }

        public void setHasFilter(Object hasFilter) {
            this.hasFilter = hasFilter;
        }

        public Object getIsenableFilter() {
            return isenableFilter;
        }

        public void setIsenableFilter(Object isenableFilter) {
            this.isenableFilter = isenableFilter;
        }

        public List<String> getCurrentObjFields() {
            return currentObjFields;
        }

        public void setCurrentObjFields(List<String> currentObjFields) {
            this.currentObjFields = currentObjFields;
        }

        /**
         * Because the getter is named getIsContrField, JavaBeans introspection reports the
         * property as isContrField; it returns null when never set.
         */
        public Boolean getIsContrField() {
            return isContrField;
        }

        public void setIsContrField(Boolean isContrField) {
            this.isContrField = isContrField;
        }

        public Object getSection() {
            return section;
        }

        public void setSection(Object section) {
            this.section = section;
        }

        public Object getTypeArgs() {
            return typeArgs;
        }

        public void setTypeArgs(Object typeArgs) {
            this.typeArgs = typeArgs;
        }

        public Object getDefaultvalue() {
            return defaultvalue;
        }

        public void setDefaultvalue(Object defaultvalue) {
            this.defaultvalue = defaultvalue;
        }

        public Object getDefaultvalueid() {
            return defaultvalueid;
        }

        public void setDefaultvalueid(Object defaultvalueid) {
            this.defaultvalueid = defaultvalueid;
        }

        public Object getDatafieldRef() {
            return datafieldRef;
        }

        public void setDatafieldRef(Object datafieldRef) {
            this.datafieldRef = datafieldRef;
        }

        public Object getIsmylookup() {
            return ismylookup;
        }

        public void setIsmylookup(Object ismylookup) {
            this.ismylookup = ismylookup;
        }

        public Object getEdittype() {
            return edittype;
        }

        public void setEdittype(Object edittype) {
            this.edittype = edittype;
        }

        public Object getIscover() {
            return iscover;
        }

        public void setIscover(Object iscover) {
            this.iscover = iscover;
        }

        public Object getChildrenFieldProperty() {
            return childrenFieldProperty;
        }

        public void setChildrenFieldProperty(Object childrenFieldProperty) {
            this.childrenFieldProperty = childrenFieldProperty;
        }

        public Object getDisplayType() {
            return displayType;
        }

        public void setDisplayType(Object displayType) {
            this.displayType = displayType;
        }

        public Object getParentId() {
            return parentId;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        public Object getRenderstyle() {
            return renderstyle;
        }

        public void setRenderstyle(Object renderstyle) {
            this.renderstyle = renderstyle;
        }

        public Object getShowalloptions() {
            return showalloptions;
        }

        public void setShowalloptions(Object showalloptions) {
            this.showalloptions = showalloptions;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public Object getLightningUrl() {
            return lightningUrl;
        }

        public void setLightningUrl(Object lightningUrl) {
            this.lightningUrl = lightningUrl;
        }
    }
}

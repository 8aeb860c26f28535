package com.fenvanix.mobile.bean;

import com.fenvanix.mobile.entity.CreateAndEditDongTai;

import java.io.Serializable;
import java.util.List;

/**
 * The detail page of a record: its sections and fields, its stages and its files.
 */
public class beaudetailmodel {

    public static class BeauModel {
        public String layoutId;
        public String tablabel;
        public String recordtype;
        public String expand;//"true" 展开
        public String updateStepBtn;//"true" 显示更新阶段按钮
        public String whoid;
        public String whoname;
        public String relateid;
        public String relatename;
        public List<JsonmsgItem> jsonmsg;//阶段
        public List<SectionsItem> sections;
        public List<CreateAndEditDongTai> dynamicList;
    }

    /**
     * One stage of the record's stage bar.
     */
    public static class JsonmsgItem implements Serializable {
        public String codevalue;
        public String displayvalue;
        public String probability;//概率
        public String step;//序号
        public String stepStatus;
        /**
         * Set on the phone: the stage lies before the current one.
         */
        public boolean isyiwancheng;
        /**
         * Set on the phone: the stage the user tapped.
         */
        public boolean isSelected;

        public JsonmsgItem(String codevalue, String displayvalue, String probability, String step, String stepStatus) {
            this.codevalue = codevalue;
            this.displayvalue = displayvalue;
            this.probability = probability;
            this.step = step;
            this.stepStatus = stepStatus;
        }

        public JsonmsgItem(String codevalue, String displayvalue, String probability, String step, String stepStatus, boolean isyiwancheng) {
            this(codevalue, displayvalue, probability, step, stepStatus);
            this.isyiwancheng = isyiwancheng;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    public static class SectionsItem {
        public String selectionsId;
        public String selectionsName;
        public List<fieldInfoListModel> fieldInfoList;
    }

    public static class fieldInfoListModel {
        public String fieldLabel;
        /**
         * Typed Object: the server sends text for most fields but other JSON for some types.
         */
        public Object fieldValue;
        public String fieldValueId;
        public CreateAndEditBean.Address address;
        public CreateAndEditBean.fieldPropertyModel fieldProperty;
        public List<FileList> filesList;
    }

    /**
     * A file held in a file field.
     */
    public static class FileList implements Serializable {
        public String id;
        public String name;
        public String type;
        public String fileSize;
        public String previewurl;
        public String fileContentId;
    }
}

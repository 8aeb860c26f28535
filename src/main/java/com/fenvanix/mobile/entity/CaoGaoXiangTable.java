/*
 * Maps a locally saved draft to the xUtils table caogaoxiang. The form content is kept as one
 * string in saveData, along with the object, record, tab and type names and ids that tell where
 * the draft belongs, a photo path and two text flags. Every column except id is a String. Each
 * accessor only reads or writes its field.
 */
package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "caogaoxiang")
public class CaoGaoXiangTable {

    @Column(column = "id")
    private int id;

    @Column(column = "jiluid")
    private String jiluId;

    @Column(column = "objectApiName")
    private String objectApiName;

    public String getXiaoshouName() {
        return xiaoshouName;
    }

    public void setXiaoshouName(String xiaoshouName) {
        this.xiaoshouName = xiaoshouName;
    }

    @Column(column = "xiaoshouName")
    private String xiaoshouName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Column(column = "typeName")
    private String typeName;//总裁线索依据，只用来匹配当前是总裁线索还是其他，用于上传区分

    public String getIsRenwuAndsj() {
        return isRenwuAndsj;
    }

    public void setIsRenwuAndsj(String isRenwuAndsj) {
        this.isRenwuAndsj = isRenwuAndsj;
    }

    /**
     * Mapped to the lowercase column isrenwuandsj, which queries by column name must match.
     */
    @Column(column = "isrenwuandsj")
    private String isRenwuAndsj ;
    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * Column name is photopath in lowercase, unlike the field name.
     */
    @Column(column = "photopath")
    private String photoPath;

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    /**
     * The Java field types maps to the column insertORupdate, so selector conditions must use
     * insertORupdate, not types.
     */
    @Column(column = "insertORupdate")
    private String types;

    public String getObjectApiName() {
        return objectApiName;
    }

    public void setObjectApiName(String objectApiName) {
        this.objectApiName = objectApiName;
    }

    public String getXxkName() {
        return xxkName;
    }

    public void setXxkName(String xxkName) {
        this.xxkName = xxkName;
    }

    public String getXxkId() {
        return xxkId;
    }

    public void setXxkId(String xxkId) {
        this.xxkId = xxkId;
    }

    @Column(column = "xxkname")
    private String xxkName;

    @Column(column = "xxkid")
    private String xxkId;


    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    @Column(column = "objectname")
    private String objectName;

    public String getJiluId() {
        return jiluId;
    }

    public void setJiluId(String jiluId) {
        this.jiluId = jiluId;
    }

    /**
     * Holds the whole draft body as a single string. This class neither parses nor validates it.
     */
    @Column(column = "savedata")
    private String saveData;


    public String getSaveData() {
        return saveData;
    }

    public void setSaveData(String saveData) {
        this.saveData = saveData;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Kept apart from jiluId and the int id. Each maps to its own column.
     */
    @Column(column = "objectid")
    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}

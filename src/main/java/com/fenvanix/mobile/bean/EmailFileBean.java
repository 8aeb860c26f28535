/*
 * Describes an email attachment by name, info id, suffix and size. The constructor leaves
 * fileContentId null, so it must be set separately when needed.
 */
package com.fenvanix.mobile.bean;

public class EmailFileBean {
    public String fileName;
    public String fileInfoId;
    public String fileSuffix;
    public String fileSize;
    public String fileContentId;

    public EmailFileBean(String fileName,String fileInfoId,String fileSuffix,String fileSize){
        this.fileName=fileName;
        this.fileInfoId=fileInfoId;
        this.fileSuffix=fileSuffix;
        this.fileSize=fileSize;
    }
}

package com.fenvanix.mobile.model;

public class ServiceNameSaveModel {

    public static class DataBean {
        private String attachementId;
        private String fileFileName;
        private String fileId;
        private String reportTemplateId;

        public String getAttachementId() {
            return attachementId;
        }

        public String getFileFileName() {
            return fileFileName;
        }

        public String getFileId() {
            return fileId;
        }

        public String getReportTemplateId() {
            return reportTemplateId;
        }
    }
}

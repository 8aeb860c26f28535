package com.fenvanix.cloudframe.model;

import java.util.List;

/**
 * Answer of the PDF template request: either a list of templates to choose from or the PDF.
 */
public class ServiceModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** "reportTemplateList" or "templatePdf". */
        private String type;
        private String defaultTemId;
        private String templatePdf;
        private List<ReportTemplateListBean> reportTemplateList;

        public String getType() {
            return type;
        }

        public String getDefaultTemId() {
            return defaultTemId;
        }

        public String getTemplatePdf() {
            return templatePdf;
        }

        public List<ReportTemplateListBean> getReportTemplateList() {
            return reportTemplateList;
        }

        public static class ReportTemplateListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

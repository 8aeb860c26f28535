package com.fenvanix.mobile.bean;

/**
 * Organisation settings read at start: watermark, tracking, call logging and server version.
 */
public class ShuiYinBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean enableWaterMark;
        private String isNecessaryToLocateWhenRecordCall;
        private String employeePositioningSwitch;
        private String belongtoidSupportMore;
        private String isRecordCallDetails;
        private String isModifyCallDetails;
        private String programVersionNum;

        public boolean isEnableWaterMark() {
            return enableWaterMark;
        }

        public String getIsNecessaryToLocateWhenRecordCall() {
            return isNecessaryToLocateWhenRecordCall;
        }

        public String getEmployeePositioningSwitch() {
            return employeePositioningSwitch;
        }

        public String getBelongtoidSupportMore() {
            return belongtoidSupportMore;
        }

        public String getIsRecordCallDetails() {
            return isRecordCallDetails;
        }

        public String getIsModifyCallDetails() {
            return isModifyCallDetails;
        }

        public String getProgramVersionNum() {
            return programVersionNum;
        }
    }
}

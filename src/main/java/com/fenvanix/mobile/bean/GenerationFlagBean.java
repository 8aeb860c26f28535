package com.fenvanix.mobile.bean;

/**
 * Response of getGenerationFlag.
 */
public class GenerationFlagBean {
    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String generationFlag;

        public String getGenerationFlag() {
            return generationFlag;
        }
    }
}

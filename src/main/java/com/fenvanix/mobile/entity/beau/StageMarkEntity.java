package com.fenvanix.mobile.entity.beau;

public class StageMarkEntity {

    public static class CurrentStageBean {
        public boolean cardValue;
        public String jieduan;
    }
}

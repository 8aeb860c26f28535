package com.fenvanix.mobile.entity.beau;

public class BusinessStageEntity {

    public static class StageData {
    }
}

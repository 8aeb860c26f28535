package com.fenvanix.mobile.entity.beau;

public class GetColorEntity {

    public static class ColorSeting {
        public String hotLevel;
        public String coldLevel;
    }
}

package com.fenvanix.mobile.bean;

/**
 * One summary figure shown on a dashboard: its name and its value.
 */
public class cowerentity {
    public String name;
    /**
     * The figure's value as text.
     */
    public String pinyin;

    public String getName() {
        return name;
    }
}

/*
 * Wraps a list of State entries, each pairing a codekey with its codevalue, alongside the result,
 * message and code fields.
 */
package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class ConvertState implements Serializable {
    public boolean result;
    public String returnInfo;
    public String returnCode;
    public List<State> data;

    public static class State implements Serializable {
        public String codekey;
        public String codevalue;
    }
}

/*
 * Plain data holder for a reply that carries a return code, an info text and a boolean result
 * flag.
 */
package com.fenvanix.mobile.entity.setting;

public class OfflineSaveEntity {
    public String returnCode;
    public String returnInfo;
    public boolean result;
}

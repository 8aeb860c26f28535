/*
 * Declares one no-argument callback, getRequest, that returns nothing.
 */
package com.fenvanix.mobile.util.datetime;

public interface SettlementDateInterface {
     void getRequest();
}

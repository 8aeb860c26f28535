/*
 * Adds to the SDK open configuration the package file path and password that releaseWgtToRunPath
 * reads.
 */
package com.fenvanix.mobile.uni.bean;

import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

public class UniMPOpenConfigurationExt extends UniMPOpenConfiguration {
    public String wgtPath;

    public String password;
}

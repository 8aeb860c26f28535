// Stand-in for the uni mini-program SDK's io.dcloud.feature.unimp.config.UniMPReleaseConfiguration (not served): the wgt package to release
// and its password.
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    public String wgtPath;
    public String password;
}

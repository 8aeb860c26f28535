// Stand-in for the uni mini-program SDK's io.dcloud.feature.unimp.config.UniMPOpenConfiguration (not served): the page to open and the data
// handed to the mini program.
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    public String path;
    public JSONObject extraData = new JSONObject();
}

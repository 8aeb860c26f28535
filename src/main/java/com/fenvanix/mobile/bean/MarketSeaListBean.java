package com.fenvanix.mobile.bean;

import java.io.Serializable;

/**
 * One high seas pool a record may be returned to (queryMarketSeaList, getReturnMarketseaList).
 */
public class MarketSeaListBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

package com.fenvanix.mobile.bean;

/**
 * One high seas pool as listed by LightServiceLightingTwo.queryMarketSeaList.
 */
public class MarketSeaListBean {
}

package com.fenvanix.mobile.entity.market;

public class MarketPhoneCheckEntity {

}

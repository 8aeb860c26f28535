package com.fenvanix.mobile.entity.dashboarddetail;

public class ListChartData {

}

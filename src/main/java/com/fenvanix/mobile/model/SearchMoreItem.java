package com.fenvanix.mobile.model;

public class SearchMoreItem {

}

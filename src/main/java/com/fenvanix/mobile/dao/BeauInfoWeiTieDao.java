package com.fenvanix.mobile.dao;

public class BeauInfoWeiTieDao {
}

package com.fenvanix.mobile.dao.impl;

public class NewCreateSaveIml {
}

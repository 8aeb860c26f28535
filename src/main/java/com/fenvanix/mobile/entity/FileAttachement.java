package com.fenvanix.mobile.entity;

public class FileAttachement {

}

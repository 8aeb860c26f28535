package com.fenvanix.mobile.entity.beau;

public class BeauInfoAllHeaderEntity {
    public BeauInfoEntity data;
}

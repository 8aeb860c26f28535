package com.fenvanix.mobile.entity.beau;

import java.util.List;

public class XiangGuanHeadEntity {
    public List<?> nameinfo;
    public List<?> relateinfo;
}

package com.fenvanix.mobile.bean;

import java.io.Serializable;

public class my implements Serializable {
}

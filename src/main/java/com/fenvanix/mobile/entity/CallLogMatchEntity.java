package com.fenvanix.mobile.entity;

/**
 * The upper- and lower-case fields are separate. None is copied from another, so each must be
 * filled on its own.
 */
public class CallLogMatchEntity {
	public String id;//ID           点名录音表的id
	public String CCObjectAPI;//String  对象的名字
	public String DIANHUA;//String           电话号码依次存放，存放个数
	public String SHOUJI;//String               第2个为手机号
	public String ID;//String               7341466  对象记录的id
	public String NAME;//String              我新建的web类型  对象记录的名字
	public String name;// 我新建的web类型  对象记录的名字
	public String shouji; //String  第2个为手机号
	public String dianhua;//String           电话号码依次存放，存放个数

}

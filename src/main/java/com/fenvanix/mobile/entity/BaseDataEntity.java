/*
 * Wraps a standard server reply: a result flag, a return code, a message, and a FileListEntity
 * payload in data.
 */
package com.fenvanix.mobile.entity;

/**
 * 直销标准返回
 * 
 */

public class BaseDataEntity {

	/** 返回标志（success，failure） */
	public String result;

	/** 返回代码(P0000代表正常,其他异常) */
	public String returnCode;

	/** 返回信息，错误异常家在这里 */
	public String returnInfo;

	public FileListEntity data;

}

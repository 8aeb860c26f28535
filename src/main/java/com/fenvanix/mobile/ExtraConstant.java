package com.fenvanix.mobile;

/**
 * 页面传值参数名KEY
 */
public interface ExtraConstant {
	/**
     * ID
     */
	String EXTRA_ID = "extra.id";
	/**
     * NAME
     */
	String EXTRA_NAME = "extra.name";
	/**
     * URL
     */
	String EXTRA_URL = "extra.url";
	
}

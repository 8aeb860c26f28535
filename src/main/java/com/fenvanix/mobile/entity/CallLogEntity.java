/*
 * Holds one call-log row in public mutable fields filled by one constructor. Values are stored as
 * given, with no parsing or checks.
 */
package com.fenvanix.mobile.entity;

public class CallLogEntity {

	public String name;
	
	public String number;
	
	public String date;
	
	public String duration;
	
	public  int type;
	
	public int match;
	
	public String id;

	public CallLogEntity(String name, String number, String date, String duration, int type, int match, String id) {
		this.name = name;
		this.number = number;
		this.date = date;
		this.duration = duration;
		this.type = type;
		this.match = match;
		this.id = id;
	}

}

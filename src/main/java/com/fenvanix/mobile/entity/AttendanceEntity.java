/*
 * Carries one day's sign-in and sign-out record: the time, place and coordinates for each, the
 * date, and an int state in type. The fields are public and also have plain getters and setters,
 * so both ways of access read and write the same values.
 */
package com.fenvanix.mobile.entity;

public class AttendanceEntity {

	public String qdsj ;//String          签到时间
	public String qdwz ;//String          签到位置
	public String qdzb ;//String          签到时的坐标
	public String qtsj ;//String          签退时间
	public String qtwz ;//String          签退位置
	public String qtzb ;//String          签退时的坐标
	public String rq ;//String            签到日期
	/**
	 * setType stores any int as given. It is not checked against 0, 1 or 2.
	 */
	public int type ;// int              签到方式(0:没有签到数据 1：有签到没有签退;2：有签到有签退)（0不显示签到签退移动勤务表，1显示签到签退移动勤务表）

	public String getQdsj() {
		return qdsj;
	}
	public void setQdsj(String qdsj) {
		this.qdsj = qdsj;
	}
	public String getQdwz() {
		return qdwz;
	}
	public void setQdwz(String qdwz) {
		this.qdwz = qdwz;
	}
	public String getQdzb() {
		return qdzb;
	}
	public void setQdzb(String qdzb) {
		this.qdzb = qdzb;
	}
	public String getQtsj() {
		return qtsj;
	}
	public void setQtsj(String qtsj) {
		this.qtsj = qtsj;
	}
	public String getQtwz() {
		return qtwz;
	}
	public void setQtwz(String qtwz) {
		this.qtwz = qtwz;
	}
	public String getQtzb() {
		return qtzb;
	}
	public void setQtzb(String qtzb) {
		this.qtzb = qtzb;
	}
	public String getRq() {
		return rq;
	}
	public void setRq(String rq) {
		this.rq = rq;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}

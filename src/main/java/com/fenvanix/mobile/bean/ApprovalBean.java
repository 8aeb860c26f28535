/*
 * Holds a paged response: a page count, the pending list and ZhaiYao summaries keyed by instance
 * id.
 */
package com.fenvanix.mobile.bean;

import java.util.List;

public class ApprovalBean {
    public int allpage;
    public List<my> list; //返回当前的待审列表
    public List<ZhaiYao> zylist; //返回的最新的摘要信息
    public static class ZhaiYao {
        public String id; //实例ID
        public String zhaiyao;//摘要显示
    }
}

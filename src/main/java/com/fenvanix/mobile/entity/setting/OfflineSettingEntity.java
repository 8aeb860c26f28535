/*
 * Holds a reply with a code, an info text, a result flag and a data block. The data block pairs a
 * step string with a list of cache objects. Each cache object sorts by the pinyin of its tab name,
 * which compareTo recomputes through PinYinUtil on every comparison instead of reading the stored
 * pinyin field.
 */
package com.fenvanix.mobile.entity.setting;

import com.fenvanix.mobile.util.PinYinUtil;

import java.util.List;

public class OfflineSettingEntity {
    public String returnCode;
    public String returnInfo;
    public DataBean data;
    public boolean result;

    public static class DataBean {
        public String mobileCacheStep;

        public List<CacheObjectBean> cacheObjList;

        public static class CacheObjectBean implements Comparable<CacheObjectBean>{
            public String tid;
            public String tabname;
            public String tabstyle;
            public String prefix;
            public String objid;
            public String tname;
            public String mobileimg;
            public String cacheflag;
            public String pinyin;
            public Object relateId;
            public Object relate_id;
            public Object code;

            @Override
            public int compareTo(CacheObjectBean o) {
                // Entries without a tab name or pinyin sort after the others and compare as equal
                // among themselves.
                String thisPinyin = this.tabname == null ? null : PinYinUtil.getPinyin(this.tabname);
                String otherPinyin = o.tabname == null ? null : PinYinUtil.getPinyin(o.tabname);
                // Pinyin strings compare in plain String order, so a list sorted this way is
                // alphabetical by pinyin of tabname.
                if(thisPinyin != null && otherPinyin != null) {
                    return thisPinyin.compareTo(otherPinyin);
                }else {
                    // For example, if this has no pinyin and the other does, the result is 1, so
                    // this sorts later; if only the other lacks it, the result is -1.
                    return thisPinyin == null ? (otherPinyin == null ? 0 : 1) : -1;
                }
            }

            /**
             * Returns the stored field, which compareTo never reads, so setting it has no effect
             * on sort order.
             */
            public String getPinyin() {
                return pinyin;
            }

            public void setPinyin(String pinyin) {
                this.pinyin = pinyin;
            }
        }

    }
}

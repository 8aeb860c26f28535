/*
 * Holds a response whose CountryData lists enumeration entries with code type, label, value, sort
 * order and default marker, all as strings.
 */
package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class CountryBean implements Serializable {
    public boolean result;
    public String returnCode;
    public String returnInfo;
    public CountryData data;

    public class CountryData implements Serializable {
        public List<CountryListItem> addressList;

        /**
         * CountryListItem is an inner class nested two levels deep. An instance needs a
         * CountryData, which in turn needs a CountryBean.
         */
        public class CountryListItem implements Serializable {
            public String id;//默认国家的id
            public String codetype;//枚举值类型
            public String codelabel;//枚举值显示标签
            public String codevalue;//枚举值
            public String sortorder;//枚举值顺序
            public String isdefaultvalue;//是否默认值
        }
    }
}

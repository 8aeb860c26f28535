package com.fenvanix.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvanix.mobile.entity.setting.OfflineSettingEntity.DataBean.CacheObjectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The offline-cache objects are listed in pinyin order of their names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinYinUtilTest {

    @Test
    public void cacheObjectsSortByPinyinOfTheirNames() {
        List<CacheObjectBean> list = new ArrayList<>();
        for (String name : new String[]{"联系人", "客户", "apple", "合同"}) {
            CacheObjectBean bean = new CacheObjectBean();
            bean.tabname = name;
            list.add(bean);
        }
        Collections.sort(list);

        List<String> names = new ArrayList<>();
        for (CacheObjectBean bean : list) {
            names.add(bean.tabname);
        }
        assertEquals(List.of("apple", "合同", "客户", "联系人"), names);
    }

    @Test
    public void pinyinIsUpperCaseWithoutSpacesOrTones() {
        assertEquals("KEHUA1", PinYinUtil.getPinyin("客户 a1"));
        assertNull(PinYinUtil.getPinyin(""));
    }
}

package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numeric ids written into the code resolve to the views, icon and name they stand for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinnedResourceIdsTest {

    @Test
    public void pinnedIdsResolveToTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();

        // @OnClick(2131300273) in SalesmanFragment, @OnClick(2131301097 / 2131300270) in SendTimeLineActivity
        assertEquals("tishi", res.getResourceEntryName(2131300273));
        assertEquals(R.id.tishi, 2131300273);
        assertEquals("wenjian", res.getResourceEntryName(2131301097));
        assertEquals("tingxingmouren", res.getResourceEntryName(2131300270));

        // <img src="2131232655"> of the dashboard list is drawn from the drawables
        assertNotNull(res.getDrawable(2131232655, null));

        assertEquals(res.getString(R.string.app_name), res.getString(com.huawei.hiai.pdk.R.string.app_name));
    }
}

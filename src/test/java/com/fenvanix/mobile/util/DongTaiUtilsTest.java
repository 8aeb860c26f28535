package com.fenvanix.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.view.activity.CreateAndEditFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Dynamic rules of the edit form, worked out again on every keystroke in a number field. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DongTaiUtilsTest {

    @Test
    public void partlyTypedNumberMatchesNoRule() {
        CreateAndEditFragment.ViewValue amount = new CreateAndEditFragment.ViewValue();
        amount.name = "amount";
        amount.type = "N";
        amount.readonly = "0";
        EditText box = new EditText(RuntimeEnvironment.getApplication());
        box.setId(R.id.type_s_inpute);
        box.setText("-"); // a negative number being typed
        amount.viewvalue = box;
        CreateAndEditDongTai rule = JsonUtil.fromJson("{'mainConditions':[{'id':'m','operator':'e','fieldType':'N',"
                + "'fieldName':'amount','value':'5','dynamicPageConditions':[{'id':'d','label':'1 and 2 and 3',"
                + "'twoLevelConditions':[{'operator':'n','fieldType':'N','fieldName':'amount','value':'5'},"
                + "{'operator':'e','fieldType':'N','fieldName':'amount','value':'5'}]}]}]}", CreateAndEditDongTai.class);

        List<CreateAndEditFragment.DongGuize> result = new DongTaiUtils(List.of(amount)).getDongGuize(List.of(rule), "");
        assertEquals(2, result.size());
        assertFalse(result.get(0).isAllow);
        assertFalse(result.get(1).isAllow);
    }
}

package com.fenvanix.mobile.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Formula fields of the create-record screen: the formula's fields are filled in and worked out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FormulaAnalysisUtilsTest {

    @Test
    public void formulaIsFilledInFieldByFieldAndWorkedOut() {
        assertEquals(Arrays.asList("price", "tax", "qty"),
                FormulaAnalysisUtils.FormatDtatForApiname("(price+tax)*qty"));
        assertEquals(36.0, FormulaAnalysisUtils.FormatDtat("(price + tax) * qty", Arrays.asList("10", "2", "3")), 1e-9);
        // * and / before + and -, a negative value keeps its sign
        assertEquals(4.0, FormulaAnalysisUtils.FormatDtat("a-b/c", Arrays.asList("2", "-4", "2")), 1e-9);
        // a decimal constant is one value, as the formula's fields are split
        assertEquals(4.5, FormulaAnalysisUtils.FormatDtat("qty*1.5", Arrays.asList("3", "1.5")), 1e-9);
        // a value missing for a field: no result
        assertEquals(0.0, FormulaAnalysisUtils.FormatDtat("a+b", Arrays.asList("2")), 0);
    }

    @Test
    public void sumFormulaAddsTheFilledInValues() {
        assertEquals(Arrays.asList("SUM_", "amount"), FormulaAnalysisUtils.FormatDtatForApiname("SUM_amount"));
        assertEquals(6.5, FormulaAnalysisUtils.FormatDtat("SUM_amount", Arrays.asList("1.5", null, "5")), 1e-9);
    }

    @Test(expected = NumberFormatException.class)
    public void malformedExpressionIsRefused() {
        Calculator.conversion("2+*3");
    }
}

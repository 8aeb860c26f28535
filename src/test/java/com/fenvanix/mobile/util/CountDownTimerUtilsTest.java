package com.fenvanix.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The verification-code button of the login counts down, then offers "Get" again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en", application = android.app.Application.class)
public class CountDownTimerUtilsTest {

    @Test
    public void countsDownThenOffersTheButtonAgain() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        new CountDownTimerUtils(button, 60000, 1000).start();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(button.getText().toString().matches("5[89]S"));
        assertFalse(button.isClickable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("Get", button.getText().toString());
        assertTrue(button.isClickable());
    }
}

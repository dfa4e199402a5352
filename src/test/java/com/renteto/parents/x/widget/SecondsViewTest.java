package com.renteto.parents.x.widget;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecondsViewTest {
    @Test
    public void countsDownAndReEnablesAtZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SecondsView view = new SecondsView(activity, null);
        activity.setContentView(view);
        view.setText("获取验证码");
        view.setCountDownDoneTextColor(Color.RED);

        view.startCountDown();
        assertFalse(view.isEnabled());
        assertEquals("60秒后重发", view.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59秒后重发", view.getText().toString());

        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertTrue(view.isEnabled());
        assertEquals("获取验证码", view.getText().toString());
        assertEquals(Color.RED, view.getCurrentTextColor());
    }
}

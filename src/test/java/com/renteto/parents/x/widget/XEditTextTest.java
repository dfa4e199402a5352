package com.renteto.parents.x.widget;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.renteto.parents.x.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XEditTextTest {
    private XEditText phoneInput() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XEditText input = new XEditText(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.inputPattern, "3,4,4").build());
        activity.setContentView(input);
        return input;
    }

    @Test
    public void groupsPhoneNumberAndHandsItBackWithoutSeparators() {
        XEditText input = phoneInput();
        input.setText("13812345678");
        assertEquals("138 1234 5678", input.getText().toString());
        assertEquals("13812345678", input.getNonSeparatorText());
    }

    @Test
    public void clearButtonEmptiesTheField() {
        XEditText input = phoneInput();
        input.requestFocus();
        input.setText("1381234");
        input.layout(0, 0, 400, 60);
        long now = SystemClock.uptimeMillis();
        input.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 395, 30, 0));
        assertEquals("", input.getNonSeparatorText());
    }
}

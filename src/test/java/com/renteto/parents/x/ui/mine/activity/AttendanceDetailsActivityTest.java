package com.renteto.parents.x.ui.mine.activity;

import static com.renteto.parents.AppTestSupport.waitForText;

import android.content.Intent;

import com.renteto.parents.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A course's lessons with the child's attendance, from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceDetailsActivityTest {
    @Test
    public void showsEachLessonWithItsAttendance() {
        AppTestSupport.logIn();
        Intent intent = new Intent().putExtra("GOODS_NAME", "Sketch basics").putExtra("STUDENT_ID", "s1")
                .putExtra("GOODS_ID", "g1").putExtra("USER_ID", "p1");
        AttendanceDetailsActivity activity = Robolectric.buildActivity(AttendanceDetailsActivity.class, intent).setup().get();

        waitForText(activity, "Lesson 2 09:00-10:30");
        waitForText(activity, "缺勤");
        waitForText(activity, "教室：Room 101");
    }
}

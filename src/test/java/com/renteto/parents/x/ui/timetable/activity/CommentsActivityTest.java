package com.renteto.parents.x.ui.timetable.activity;

import static com.renteto.parents.AppTestSupport.waitForText;

import android.content.Intent;

import com.renteto.parents.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {
    @Before
    public void setUp() {
        AppTestSupport.logIn();
    }

    @Test
    public void campusCommentsShowWithTheLevelCounts() {
        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class).putExtra("CAMPUS_ID", "c1")).setup().get();
        waitForText(activity, "Tom loves the sketch class.");
        waitForText(activity, "好评(2)");
        waitForText(activity, "差评(0)");
    }
}

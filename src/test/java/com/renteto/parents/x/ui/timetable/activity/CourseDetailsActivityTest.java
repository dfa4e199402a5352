/*
 * Each test builds the native course screen for a goods id, waits for the course name to show,
 * then checks what signing up does. Goods g4 is a course that can be signed up for, and g5 is one
 * that cannot. setUp logs in before each test.
 */
package com.renteto.parents.x.ui.timetable.activity;

import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The native course page: a course on sale can be signed up for; one no longer on sale can't. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {
    @Before
    public void setUp() {
        AppTestSupport.logIn();
    }

    /**
     * Returns only after the course name has appeared, so the buttons reflect the loaded course
     * and not the screen's first layout.
     */
    private static CourseDetailsActivity open(String goodsId, String name) {
        CourseDetailsActivity activity = Robolectric.buildActivity(CourseDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CourseDetailsActivity.class).putExtra("goods_id", goodsId)).setup().get();
        waitForText(activity, name);
        return activity;
    }

    @Test
    public void signingUpChecksOutTheCourse() {
        open("g4", "Lego robots").findViewById(R.id.signUp).performClick();
        Intent checkout = nextStarted();
        assertEquals(SubOrderActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout screen receives the goods ids as the string list extra "ids", which here
        // has one element.
        assertEquals(Arrays.asList("g4"), checkout.getStringArrayListExtra("ids"));
    }

    @Test
    public void aCourseNoLongerOnSaleOffersNoSignUp() {
        // The whole buttons bar is GONE, so no sign-up control is left on screen.
        assertEquals(View.GONE, open("g5", "Brush calligraphy").findViewById(R.id.buttons).getVisibility());
    }
}

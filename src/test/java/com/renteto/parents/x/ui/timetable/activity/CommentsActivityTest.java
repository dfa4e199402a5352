/*
 * Checks the two campus comment screens. The native one lists the comments for campus c1 with
 * counts for each level. The web one loads the comments page with its PARAMS extra passed as a
 * URL-encoded page_param query value. setUp logs in before each test.
 */
package com.renteto.parents.x.ui.timetable.activity;

import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;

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
        // Level tabs show their counts in brackets; campus c1 has 2 good and 0 bad.
        waitForText(activity, "好评(2)");
        waitForText(activity, "差评(0)");
    }

    @Test
    public void webCommentsLoadTheCommentsPageForTheirParams() {
        CommentsWebViewActivity activity = Robolectric.buildActivity(CommentsWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentsWebViewActivity.class).putExtra("PARAMS", "{\"campus_id\":\"c1\"}")).setup().get();
        // The web view is taken as the first child of the container.
        WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
        // For example, PARAMS {"campus_id":"c1"} percent-encodes to
        // %7B%22campus_id%22%3A%22c1%22%7D ({ to %7B, " to %22, : to %3A, } to %7D). This is
        // appended after the base URL, COMMENTS_PATH and "?page_param=".
        assertEquals(AppConfig.getBaseUrl() + AppConfig.COMMENTS_PATH + "?page_param=%7B%22campus_id%22%3A%22c1%22%7D",
                shadowOf(page).getLastLoadedUrl());
    }
}

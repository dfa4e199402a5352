/*
 * Checks that the class-circle detail screen loads the web page for the id given in the msg_id
 * extra. The expected URL is the shared web base plus a fixed path with the id as its only query
 * parameter, so "m7" gives "...ClassCircleDetail.html?msg_id=m7".
 */
package com.renteto.parents.x.ui.classcircle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MonmentsDetailActivityTest {
    @Test
    public void detailPageOfTheMessageIsLoaded() {
        AppTestSupport.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonmentsDetailActivity.class).putExtra("msg_id", "m7");
        MonmentsDetailActivity detail = Robolectric.buildActivity(MonmentsDetailActivity.class, intent).setup().get();

        assertEquals(ApiConfig.WEB_BASE_URL + "view/ClassCircle/ClassCircleDetail.html?msg_id=m7", shadowOf(detail.webView).getLastLoadedUrl());
    }
}

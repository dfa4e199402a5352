/*
 * Opens the one-to-one order detail directly with order ID "103" and order type 3, then waits for
 * the course name, the trade-success status and the child line to appear once the detail loads.
 */
package com.renteto.parents.x.ui.mine.activity;

import static com.renteto.parents.AppTestSupport.waitForText;

import android.content.Intent;

import com.renteto.parents.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OneToOneOrderDetailActivityTest {
    @Test
    public void paidRollingOrderShowsDone() {
        AppTestSupport.logIn();
        OneToOneOrderDetailActivity activity = Robolectric.buildActivity(OneToOneOrderDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), OneToOneOrderDetailActivity.class).putExtra("orderId", "103").putExtra("order_type", 3)).setup().get();
        waitForText(activity, "Clay workshop");
        waitForText(activity, "交易成功");
        waitForText(activity, "上课孩子：Lucy");
    }
}

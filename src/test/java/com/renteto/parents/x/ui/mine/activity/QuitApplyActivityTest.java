/*
 * Logs in, opens the quit-application order list, searches for one order number and checks that
 * the list narrows to that single order.
 */
package com.renteto.parents.x.ui.mine.activity;

import static com.renteto.parents.AppTestSupport.waitFor;
import static com.renteto.parents.AppTestSupport.waitForText;

import android.widget.EditText;
import android.widget.ListView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class QuitApplyActivityTest {
    @Test
    public void searchByOrderNumberLeavesThatOrder() {
        AppTestSupport.logIn();
        final QuitApplyActivity orders = Robolectric.buildActivity(QuitApplyActivity.class).setup().get();
        // Waits for the unfiltered list to show T101 first, so the search runs against loaded data
        // and not an empty list.
        waitForText(orders, "订单号 T101");
        ((EditText) orders.findViewById(R.id.searchInput)).setText("T102");
        orders.findViewById(R.id.searchButton).performClick();
        // Polls until the list holds exactly one row, because the text check below would also pass
        // if T102 were listed among other orders.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) orders.findViewById(R.id.swipe_target)).getCount() == 1;
            }
        });
        waitForText(orders, "订单号 T102");
    }
}

/*
 * Checks that the customer service menu's two rows start the refund application list and the
 * refund records, by reading the Intent each click starts.
 */
package com.renteto.parents.x.ui.mine.activity;

import static com.renteto.parents.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {
    @Test
    public void rowsOpenTheRefundApplicationAndTheRecords() {
        AppTestSupport.logIn();
        CustomerServiceActivity menu = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        // Each click's Intent is consumed by nextStarted at once, so the second assertion sees
        // only the second row's Intent.
        menu.findViewById(R.id.quitApply).performClick();
        assertEquals(QuitApplyActivity.class.getName(), nextStarted().getComponent().getClassName());
        menu.findViewById(R.id.quitRecord).performClick();
        assertEquals(QuitApplyRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

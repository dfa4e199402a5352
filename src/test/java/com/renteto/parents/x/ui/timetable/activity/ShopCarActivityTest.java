/*
 * Opens the shopping cart as a logged-in user and waits for its goods; ticking a row must total it
 * and send only the ticked cart ids to checkout, and submitting with none ticked must give a
 * toast.
 */
package com.renteto.parents.x.ui.timetable.activity;

import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShopCarActivityTest {
    private ShopCarActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.logIn();
        activity = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        waitForText(activity, "Lego robots");
    }

    /**
     * Takes the row-th child of the goods list and its check box, so that row must already be laid
     * out as a child.
     */
    private CheckBox check(int row) {
        return (CheckBox) ((ViewGroup) activity.findViewById(R.id.goods)).getChildAt(row).findViewById(R.id.check);
    }

    @Test
    public void tickedRowsGoToCheckout() {
        // Row 1 cannot be ticked, so the one ticked row gives both the ¥900.00 total and the
        // single id cart1.
        assertFalse(check(1).isEnabled());
        check(0).setChecked(true);
        waitForText(activity, "¥900.00");
        activity.findViewById(R.id.submit).performClick();
        Intent checkout = nextStarted();
        assertEquals(SubOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(Arrays.asList("cart1"), checkout.getStringArrayListExtra("ids"));
        // The cart sends type "1", where the course page's sign-up in SubOrderActivityTest sends
        // "2".
        assertEquals("1", checkout.getStringExtra("type"));
    }

    @Test
    public void nothingTickedNothingToCheckOut() {
        activity.findViewById(R.id.submit).performClick();
        assertEquals(activity.getString(R.string.toast_choose_goods_orders), ShadowToast.getTextOfLatestToast());
    }
}

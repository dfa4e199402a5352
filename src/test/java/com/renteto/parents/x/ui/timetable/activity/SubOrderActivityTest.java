/*
 * Opens the order-filling screen as the course page does, with one goods id, and checks three
 * outcomes of submit: an order goes to payment and shows among unpaid orders, a second order of
 * the same goods first asks through a CommonDialog, and an account without a child gets a toast.
 */
package com.renteto.parents.x.ui.timetable.activity;

import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitFor;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.widget.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SubOrderActivityTest {
    /** Signs up for the goods as the course page does (ids are goods, type "2") and waits for their price. */
    private SubOrderActivity signUp(String goodsId, String price) {
        // putStringArrayListExtra needs an ArrayList, which Arrays.asList does not give, hence the
        // copy.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubOrderActivity.class).putExtra("parent_id", "p1")
                .putStringArrayListExtra("ids", new java.util.ArrayList<>(Arrays.asList(goodsId))).putExtra("type", "2");
        SubOrderActivity activity = Robolectric.buildActivity(SubOrderActivity.class, intent).setup().get();
        waitForText(activity, price);
        return activity;
    }

    @Test
    public void placedOrderGoesToPaymentAndShowsUnpaidInMyOrders() {
        AppTestSupport.logIn();
        SubOrderActivity activity = signUp("g4", "¥1500.00");
        assertEquals("Tom", ((TextView) activity.findViewById(R.id.childName)).getText().toString());
        activity.findViewById(R.id.submit).performClick();
        Intent pay = nextStarted();
        assertEquals(PayOrderConfirmActivity.class.getName(), pay.getComponent().getClassName());
        // The trade number the payment screen got must then be listed in My orders, opened on tab
        // 1 with status 1, next to the goods title.
        String tradeNo = ((AddOrderResponse.ResultBean) pay.getSerializableExtra("order")).trade_no;
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyOrdersActivity.class).putExtra("tab", 1).putExtra("status", 1)).setup().get();
        waitForText(orders, tradeNo);
        waitForText(orders, "Lego robots");
    }

    @Test
    public void aSecondOrderOfTheSameCourseAsksFirstAndMayGoOn() {
        AppTestSupport.logIn();
        signUp("g1", "¥1200.00").findViewById(R.id.submit).performClick();
        // Takes the first order's payment intent off the queue, so the next nextStarted sees only
        // what follows the second submit.
        nextStarted();
        signUp("g1", "¥1200.00").findViewById(R.id.submit).performClick();
        // The second submit of g1 must bring up a CommonDialog that is showing, whose message
        // holds 未支付订单.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() instanceof CommonDialog && ShadowAlertDialog.getLatestAlertDialog().isShowing();
            }
        });
        assertTrue(shadowMessage().contains("未支付订单"));
        // The negative button goes on with the order and must still lead to the payment screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(PayOrderConfirmActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void noChildNoOrder() {
        // Logs in with a different account, which the test expects to have no child, so submit
        // must give toast_add_child_orders.
        AppTestSupport.logIn("13800000003", "parent789");
        SubOrderActivity activity = signUp("g4", "¥1500.00");
        activity.findViewById(R.id.submit).performClick();
        assertEquals(activity.getString(R.string.toast_add_child_orders), ShadowToast.getTextOfLatestToast());
    }

    private static String shadowMessage() {
        // Fully qualified shadowOf reads the message of the latest AlertDialog, as Shadows is not
        // statically imported here.
        return org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}

/*
 * Robolectric tests of the rolling-course order screen, driven through the open helper. The helper
 * logs in and fetches an order for course "r2" with purchase number "10" through the API client.
 * It can override the order's total, opens the screen with the order as the "rollingSubBean"
 * extra, and waits for the child "Tom" to appear before tapping submit. Each test then checks one
 * outcome: a payment screen, a refusal toast for a zero total, or a dialog when the same order is
 * submitted a second time.
 */
package com.renteto.parents.x.ui.homepage.activity;

import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitFor;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.RollingSubmitListParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.timetable.activity.PayOrderConfirmActivity;
import com.renteto.parents.x.widget.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RollingSubOrderActivityTest {
    /** The order screen for 10 lessons of the chess club (as its detail screen gets it), its default child shown; submitted. */
    private RollingSubOrderActivity open(String total) {
        AppTestSupport.logIn();
        RollingSubmitResponse.RollingOrder order = AppTestSupport.await(ApiClient.request(new RollingSubmitListParams.Builder()
                .courseId("r2").purchaseNumber("10").build())).result;
        // A null total keeps the price the API returned; passing "0.00" sets up the free-order
        // case.
        order.total_price = total == null ? order.total_price : total;
        RollingSubOrderActivity activity = Robolectric.buildActivity(RollingSubOrderActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), RollingSubOrderActivity.class).putExtra("rollingSubBean", order)).setup().get();
        // Submit is tapped only once "Tom" is on screen, so the click cannot run before the screen
        // has finished loading.
        waitForText(activity, "Tom");
        activity.findViewById(R.id.tvSubOrder).performClick();
        return activity;
    }

    @Test
    public void orderedLessonsGoToPayment() {
        open(null);
        Intent pay = nextStarted();
        assertEquals(PayOrderConfirmActivity.class.getName(), pay.getComponent().getClassName());
        // With the price left untouched, the order handed to the payment screen carries money
        // "500.00".
        assertEquals("500.00", ((AddOrderResponse.ResultBean) pay.getSerializableExtra("order")).money);
    }

    @Test
    public void aFreeOrderIsRefused() {
        open("0.00");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "手机端暂不支持0元支付，若有疑问请与机构联系。".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void aSecondOrderOfTheClassAsksFirstAndMayOpenMyOrders() {
        open(null);
        // Takes the payment intent from the first submit, so that the later nextStarted reads the
        // intent the dialog's button starts.
        nextStarted();
        open(null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() instanceof CommonDialog && ShadowAlertDialog.getLatestAlertDialog().isShowing();
            }
        });
        // The positive button reads "支付原单" ("pay the original order"); tapping it is expected to
        // open My Orders.
        assertEquals("支付原单", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MyOrdersActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

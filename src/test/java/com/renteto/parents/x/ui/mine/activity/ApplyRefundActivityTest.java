/*
 * Drives the refund (退班) flow through Robolectric activities after logging in. Each screen is
 * built from the Intent the previous screen started, read back with nextStarted. The first test
 * follows one application from the order list through the form, the success screen, the records
 * list and the detail, where it is withdrawn. The second test builds the form directly and checks
 * that submitting without a reason shows a toast and starts nothing.
 */
package com.renteto.parents.x.ui.mine.activity;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitForText;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ApplyRefundActivityTest {
    @Before
    public void setUp() {
        // Runs before each test, so every activity here is built with a logged-in session.
        AppTestSupport.logIn();
    }

    @Test
    public void refundAppliedForShowsInRecordsAndIsWithdrawnFromItsDetail() {
        QuitApplyActivity orders = Robolectric.buildActivity(QuitApplyActivity.class).setup().get();
        clickText(orders, "订单号 T102");
        // The form is built from the Intent the order tap started; waiting for the currency sign
        // means the order's amount has loaded.
        ApplyRefundActivity apply = Robolectric.buildActivity(ApplyRefundActivity.class, nextStarted()).setup().get();
        waitForText(apply, "¥");
        apply.findViewById(R.id.rlChooseReason).performClick();
        // The reason picker opens as a popup window, so its content view is fetched from the
        // application shadow rather than from the activity.
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) reasons.findViewById(R.id.reasonList)).setItemChecked(1, true);
        reasons.findViewById(R.id.reasonConfirm).performClick();
        // Idling the main looper runs what the confirm click posted, so the chosen reason is in
        // place before submitting.
        shadowOf(getMainLooper()).idle();
        View submit = apply.findViewById(R.id.tvSubmit);
        assertEquals(((View) submit.getParent()).getWidth(), submit.getWidth()); // a bar across the screen
        submit.performClick();
        Intent success = nextStarted();
        assertEquals(ApplyRefundSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The service number carried by the success Intent is what identifies this application in
        // the records list below.
        String number = success.getStringExtra("service_number");

        QuitApplyRecordActivity records = Robolectric.buildActivity(QuitApplyRecordActivity.class).setup().get();
        // The row is matched by the number followed by the separator, so the tap lands on this
        // application's row and not on another that merely contains the number.
        clickText(records, number + " · ");
        ApplyRefundDetailActivity detail = Robolectric.buildActivity(ApplyRefundDetailActivity.class, nextStarted()).setup().get();
        waitForText(detail, "状态：审核中");
        // The bottom button of a pending application withdraws it, and the status line changing is
        // the proof.
        detail.findViewById(R.id.bottomButton).performClick();
        waitForText(detail, "状态：已撤销");
    }

    @Test
    public void submittingWithoutAReasonIsRefused() {
        // Builds the form directly with an order ID, an order type and a one-element sub-order
        // list, skipping the order list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyRefundActivity.class)
                .putExtra("orderID", "101").putExtra("ORDERTYPE", "1").putExtra("SUBORDERIDS", new ArrayList<>(Collections.singletonList("101")));
        ApplyRefundActivity apply = Robolectric.buildActivity(ApplyRefundActivity.class, intent).setup().get();
        waitForText(apply, "¥");
        apply.findViewById(R.id.tvSubmit).performClick();

        assertEquals("请选择退班原因", ShadowToast.getTextOfLatestToast());
        // A refused submission shows the toast and starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

/*
 * Exercises the order list: the status and child tabs that filter it, the Mine page's cancelled
 * shortcut, and cancelling and deleting orders from their rows. open builds the activity from a
 * tab and a status extra and keeps its ListView in the list field. awaitOrders, position,
 * tapAndConfirm and hasOrder all read that field, so open, or the shortcut test's own setup, must
 * run before any of them. Orders made through ApiClient in newOrder exist before the screen loads.
 * The tests then poll the list's ParentOrder items until the expected trade numbers and statuses
 * appear.
 */
package com.renteto.parents.x.ui.mine.activity;

import static com.renteto.parents.AppTestSupport.await;
import static com.renteto.parents.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.AddOtoOrderParams;
import com.renteto.parents.api.params.CancelOrderParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.ParentOrdersResponse.Result.ParentOrder;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest {
    /**
     * Set by open or by the shortcut test; every helper reads these two fields.
     */
    private MyOrdersActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        AppTestSupport.logIn();
    }

    /**
     * The tab and status extras choose the initial filter, and the list kept is the swipe_target
     * ListView.
     */
    private void open(int tab, int status) {
        activity = Robolectric.buildActivity(MyOrdersActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyOrdersActivity.class).putExtra("tab", tab).putExtra("status", status)).setup().get();
        list = (ListView) activity.findViewById(R.id.swipe_target);
    }

    /** Waits until the list holds exactly these trade numbers, in order ("*": at least the others). */
    private void awaitOrders(final String... tradeNos) {
        // Joins the shown trade numbers with single spaces and compares them with the expected
        // ones joined the same way, so count and order must both match; with no arguments it waits
        // for an empty list.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                StringBuilder shown = new StringBuilder();
                for (int i = 0; i < list.getCount(); i++) {
                    shown.append(((ParentOrder) list.getItemAtPosition(i)).trade_no).append(' ');
                }
                return shown.toString().trim().equals(android.text.TextUtils.join(" ", tradeNos));
            }
        });
    }

    private int position(String tradeNo) {
        for (int i = 0; i < list.getCount(); i++) {
            if (tradeNo.equals(((ParentOrder) list.getItemAtPosition(i)).trade_no)) {
                return i;
            }
        }
        // A missing trade number fails the test at once instead of clicking a wrong row.
        throw new AssertionError("no order " + tradeNo);
    }

    /** Taps a button of the order's row and confirms. */
    private void tapAndConfirm(String tradeNo, int button) {
        // Builds the row view from the adapter rather than looking it up among laid-out children,
        // then clicks the given button, which opens a confirmation dialog.
        list.getAdapter().getView(position(tradeNo), null, list).findViewById(button).performClick();
        // Confirms with the positive button of the latest alert dialog, the one the row click
        // opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void statusAndChildTabsFilterTheOrders() {
        open(3, 2);
        // The opening filter lists three orders, newest first.
        awaitOrders("T103", "T102", "T101");
        RadioGroup children = (RadioGroup) activity.findViewById(R.id.childTabs);
        // check(3) selects the radio button whose ID is 3; only Lucy's T103 remains.
        children.check(3);
        awaitOrders("T103");
        assertEquals("Lucy", ((ParentOrder) list.getItemAtPosition(0)).sub_order.get(0).student_name);
        children.check(1); // 全部孩子, then Lucy again
        awaitOrders("T103", "T102", "T101");
        children.check(3);
        awaitOrders("T103");
    }

    @Test
    public void theMinePagesCancelledShortcutListsCancelledOrdersAsCancelled() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3)).setup();
        // The shortcut starts MyOrdersActivity; it is built from that Intent and the main activity
        // is destroyed.
        AppTestSupport.clickText(main.get(), "已取消");
        activity = Robolectric.buildActivity(MyOrdersActivity.class, AppTestSupport.nextStarted()).setup().get();
        main.pause().stop().destroy();
        list = (ListView) activity.findViewById(R.id.swipe_target);
        awaitOrders("T105");
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.statusTabs);
        // The checked status tab must be the cancelled one, and the row must show the cancelled
        // state rather than the refunded label.
        assertEquals("已取消", ((RadioButton) tabs.findViewById(tabs.getCheckedRadioButtonId())).getText().toString());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("已取消", ((TextView) row.findViewById(R.id.orderStatus)).getText().toString());
        assertNull(AppTestSupport.viewWithText(row, "已退班"));
    }

    /** A new unpaid one-to-one order of Lucy's (the newest, so first in the list): its trade number. */
    private static String newOrder(boolean cancelled) {
        // Creates a one-to-one order for Lucy through the API, and await blocks until it exists,
        // so the list opened afterwards includes it.
        AddOrderResponse.ResultBean order = await(ApiClient.execute(new AddOtoOrderParams.Builder().studentId("s2").studentName("Lucy")
                .campusId("c1").otoId("o2").otoSonId("o2a").teachingMode("one-to-one").classHour("1").money("180.00").build())).result;
        if (cancelled) {
            // When asked, cancels it right away, so the list first sees it already closed.
            await(ApiClient.cancelOrder(new CancelOrderParams.Builder().orderId(order.order_id).build()));
        }
        return order.trade_no;
    }

    @Test
    public void cancellingAnUnpaidOrderClosesIt() {
        String tradeNo = newOrder(false);
        open(0, 0);
        // Waits for the new order with status 1, the status a freshly created unpaid order shows
        // here; after the cancel is confirmed, it must show status 5.
        waitFor(hasOrder(tradeNo, 1));
        tapAndConfirm(tradeNo, R.id.cancel);
        waitFor(hasOrder(tradeNo, 5));
    }

    @Test
    public void anOrderCancelledMeanwhileCountsAsCancelled() {
        String tradeNo = newOrder(false);
        open(0, 0);
        waitFor(hasOrder(tradeNo, 1));
        // Cancels the order on the server while the screen still offers cancel; confirming must
        // still end in status 5 with the normal success toast.
        await(ApiClient.cancelOrder(new CancelOrderParams.Builder().orderId(((ParentOrder) list.getItemAtPosition(position(tradeNo))).order_id).build()));
        tapAndConfirm(tradeNo, R.id.cancel);
        waitFor(hasOrder(tradeNo, 5));
        assertEquals(activity.getString(R.string.toast_order_cancel_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAClosedOrderRemovesIt() {
        final String tradeNo = newOrder(true);
        open(0, 0);
        waitFor(hasOrder(tradeNo, 5));
        tapAndConfirm(tradeNo, R.id.delete);
        // Passes only when the order is gone and the list is not empty, so a list that has not
        // loaded yet does not count as the order being removed.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < list.getCount(); i++) {
                    if (tradeNo.equals(((ParentOrder) list.getItemAtPosition(i)).trade_no)) {
                        return false;
                    }
                }
                return list.getCount() > 0;
            }
        });
    }

    /**
     * Matches on both trade number and status, so the same order still showing an older status
     * keeps the poll going.
     */
    private Callable<Boolean> hasOrder(final String tradeNo, final int status) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < list.getCount(); i++) {
                    ParentOrder order = (ParentOrder) list.getItemAtPosition(i);
                    if (tradeNo.equals(order.trade_no) && order.status == status) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
}

/*
 * Places a rolling-course order through ApiClient in setUp, five units at 300.00 for the child s2,
 * and opens the pay confirmation screen with its result and from_order set. Each test picks a pay
 * type and presses pay: Alipay leaves the order unpaid, while the web cashier starts
 * CodePayWebActivity, whose WebViewClient the test then calls by hand.
 */
package com.renteto.parents.x.ui.timetable.activity;

import static com.renteto.parents.AppTestSupport.await;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.AddRollingOrderParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.activity.CodePayWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayOrderConfirmActivityTest {
    private AddOrderResponse order;
    private PayOrderConfirmActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.logIn();
        // The order is made before the screen is built because its result is the screen's order
        // extra and its order_id is checked in the cashier URL.
        order = await(ApiClient.request(new AddRollingOrderParams.Builder().courseId("r1").purchaseNumber("5").totalPrice("300.00")
                .studentId("s2").studentName("Lucy").isVerification("0").build()));
        activity = Robolectric.buildActivity(PayOrderConfirmActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PayOrderConfirmActivity.class).putExtra("order", order.result).putExtra("from_order", true)).setup().get();
        waitForText(activity, "¥300.00");
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() {
        ((RadioGroup) activity.findViewById(R.id.payTypes)).check(R.id.alipay);
        // The PayTask in this build always answers resultStatus 6001, so paying must end on the
        // unpaid text with the pay button still visible.
        activity.findViewById(R.id.pay).performClick();
        waitForText(activity, activity.getString(R.string.text_unpaid_orders));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay).getVisibility());
    }

    @Test
    public void webCashierHandsAlipayLinksToTheAlipayApp() {
        ((RadioGroup) activity.findViewById(R.id.payTypes)).check(R.id.webPay);
        activity.findViewById(R.id.pay).performClick();
        Intent cashier = nextStarted();
        String url = cashier.getStringExtra("WEB_PAGE_URL");
        // The URL is the assert message, so a failure shows it; it must name this order's id and
        // carry a token_key parameter.
        assertTrue(url, url.contains("view/Pay/cashier.html?order_id=" + order.result.order_id) && url.contains("&token_key="));
        CodePayWebActivity page = Robolectric.buildActivity(CodePayWebActivity.class, cashier).setup().get();
        WebView web = (WebView) page.findViewById(R.id.client);
        // An alipays link must not load in the page: the client is expected to start an intent
        // with that scheme and finish the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=20000067");
        assertEquals("alipays", nextStarted().getScheme());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPictureOfTheCashierThatFailsLeavesThePageShown() {
        ((RadioGroup) activity.findViewById(R.id.payTypes)).check(R.id.webPay);
        activity.findViewById(R.id.pay).performClick();
        CodePayWebActivity page = Robolectric.buildActivity(CodePayWebActivity.class, nextStarted()).setup().get();
        WebView web = (WebView) page.findViewById(R.id.client);
        // The failing request is a sub-resource, not the main frame (isForMainFrame is false), so
        // the error must leave the WebView visible; the WebResourceError argument is null.
        shadowOf(web).getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("logo.png");
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        }, null);
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}

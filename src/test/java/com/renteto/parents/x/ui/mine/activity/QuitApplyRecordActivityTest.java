/*
 * Creates a refund application through the API, then checks that the record screen lists it as
 * under review and shows it as withdrawn after its withdraw button is tapped.
 */
package com.renteto.parents.x.ui.mine.activity;

import static com.renteto.parents.AppTestSupport.await;
import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.waitForText;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.AddRefundParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class QuitApplyRecordActivityTest {
    @Test
    public void applicationWithdrawnFromTheListShowsWithdrawn() {
        AppTestSupport.logIn();
        // The service number is read from the API's reply, so the rows are matched by the
        // application this run created.
        String number = await(ApiClient.addRefund(new AddRefundParams.Builder().orderId("101").type("1").money("0")
                .quitReason(Collections.singletonList("时间冲突")).build())).result.service_number;
        QuitApplyRecordActivity records = Robolectric.buildActivity(QuitApplyRecordActivity.class).setup().get();
        // Each row joins the service number, the amount with two decimals (money "0" shows as
        // ¥0.00) and the status.
        waitForText(records, number + " · ¥0.00 · 审核中");
        clickText(records, "撤销申请");

        waitForText(records, number + " · ¥0.00 · 已撤销");
    }
}

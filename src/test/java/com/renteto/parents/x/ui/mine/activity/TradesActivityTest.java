/*
 * Logs in as a new account, taps a trade on the trade picker and checks that the chosen trade is
 * stored in the user session once the screen closes.
 */
package com.renteto.parents.x.ui.mine.activity;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TradesActivityTest {
    @Test
    public void tradeTappedBecomesTheParents() {
        AppTestSupport.logInNew("13900000104");
        final TradesActivity trades = Robolectric.buildActivity(TradesActivity.class).setup().get();
        clickText(trades, "金融");
        // The session is read only after the screen starts finishing, which marks that the tap has
        // been handled.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return trades.isFinishing();
            }
        });

        assertEquals("金融", UserSession.getTrade());
    }
}

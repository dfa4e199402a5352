package com.renteto.parents.x.aixiaostart.ui.activity;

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
public class IXiaoStarMerchantActivityTest {
    @Test
    public void merchantTappedBecomesTheParentsSchool() {
        AppTestSupport.logIn();
        final IXiaoStarMerchantActivity merchants = Robolectric.buildActivity(IXiaoStarMerchantActivity.class).setup().get();
        clickText(merchants, "Star Dance Academy");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return merchants.isFinishing();
            }
        });
        assertEquals("2", UserSession.getMerchantId());
    }
}

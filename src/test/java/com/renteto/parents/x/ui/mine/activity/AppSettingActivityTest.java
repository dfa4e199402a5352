package com.renteto.parents.x.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
    @Before
    public void setUp() {
        AppTestSupport.logIn();
    }

    @Test
    public void configPageShowsTheMerchantAndMapKey() {
        PageConfigActivity activity = Robolectric.buildActivity(PageConfigActivity.class).setup().get();
        assertEquals("merchantId = 1", ((TextView) activity.findViewById(R.id.tvMId)).getText().toString());
        assertEquals("百度地图 = baidu-map-key", ((TextView) activity.findViewById(R.id.tvBaiDu)).getText().toString());
    }
}

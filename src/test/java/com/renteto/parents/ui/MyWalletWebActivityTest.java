/*
 * Checks the URL MyWalletWebActivity loads for a logged-in parent: the wallet page under
 * ApiConfig.WEB_BASE_URL, with the session token's key and value, parent id, platform id, phone
 * and merchant id as query parameters in that order.
 */
package com.renteto.parents.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyWalletWebActivityTest {
    @Test
    public void walletPageIsLoadedForTheParent() {
        AppTestSupport.logIn();
        MyWalletWebActivity wallet = Robolectric.buildActivity(MyWalletWebActivity.class).setup().get();
        // The WebView is found as the first child of the container layout, not by an id of its
        // own.
        WebView page = (WebView) ((ViewGroup) wallet.findViewById(R.id.container)).getChildAt(0);

        assertEquals(ApiConfig.WEB_BASE_URL + "view/Distribution/MyWallet.html?token_key=" + UserSession.token.getTokenKey()
                + "&token_val=" + UserSession.token.getTokenValue() + "&parent_id=p1&platform_id=YOUR_PLATFORM_ID&phone="
                + AppTestSupport.PHONE + "&merchant_id=1", shadowOf(page).getLastLoadedUrl());
    }
}

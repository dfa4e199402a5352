package com.renteto.parents.x.utils;

import com.renteto.parents.app.pay.model.Totals;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.app.AppCache;

/** Logs the parent out on this device: session and cached data gone, unread badges reset. */
public final class LogoutUtils {
    private LogoutUtils() {
    }

    public static void onLogout() {
        AppCache.clear();
        ParentIdStore.clear();
        Totals.resetFirstAndSecond();
        RxBus.post(new Totals());
    }
}

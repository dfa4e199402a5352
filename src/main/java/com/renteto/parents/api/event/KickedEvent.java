package com.renteto.parents.api.event;

import com.renteto.parents.api.constant.LogoutReasons;

/** Posted on the RxBus when the session must end; ForceLogoutManager listens. */
public class KickedEvent {
    public final LogoutReasons.LogoutReason reason;

    public KickedEvent(LogoutReasons.LogoutReason reason) {
        this.reason = reason;
    }
}

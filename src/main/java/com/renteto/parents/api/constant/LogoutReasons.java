package com.renteto.parents.api.constant;

public class LogoutReasons {
    public enum LogoutReason {
        /** The account signed in on another device. */
        BeKicked
    }
}

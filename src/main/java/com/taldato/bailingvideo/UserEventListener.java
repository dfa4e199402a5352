/*
 * Declares the listener for role changes, device control, invite links and user removal;
 * BlinkEngine stores one through setUserEventListener and returns it from getUserEventListener. An
 * implementation must supply every method, since the interface gives no defaults.
 */
package com.taldato.bailingvideo;

public interface UserEventListener {

    void onGetInviteURL(String url, int status);

    void onNormalUserRequestHostAuthority(int status);

    void onNotifyNormalUserRequestHostAuthority(String uid);

    void onHostControlUserDevice(String uid, BlinkEngine.DeviceType type, int status);

    void onNotifyHostControlUserDevice(String operator, String uid, BlinkEngine.DeviceType type, boolean open);

    void onNotifyAnswerHostControlUserDevice(String uid, boolean accept, BlinkEngine.DeviceType type, boolean open);

    void onNotifyObserverRequestBecomeNormalUser(String operator);

    /**
     * The answer type is a long, the same type that UserType.getValue returns.
     */
    void onNotifyAnswerObserverRequestBecomeNormalUser(String uid, long type);

    void onObserverRequestBecomeNormalUser(int result);

    void onNotifyAnswerUpgradeObserverToNormalUser(String uid, boolean accept);

    void onNotifyUpgradeObserverToNormalUser(String operator, String object);

    void onUpgradeObserverToNormalUser(int result);

    void onNotifyDegradeNormalUserToObserver(String operator, String string);

    void onNotifyAnswerDegradeNormalUserToObserver(String uid, boolean accept);

    void onDegradeNormalUserToObserver(int result);

    void onNotifyRemoveUser(String operator);

    void onRemoveUser(int result);

}

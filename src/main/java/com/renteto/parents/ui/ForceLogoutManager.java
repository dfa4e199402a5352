/*
 * Handles a forced logout after the account signs in on another device. listenForceLogout keeps
 * one static RxBus subscription for KickedEvent. Each event wipes login preferences and the
 * app cache, then passes the foreground activity to MainActivity, or shows a toast if there is
 * none. showLogoutDialog shows at most one non-cancelable notice at a time, guarded by a static
 * flag. Its re-login button posts MarkerE so the home screen closes as the login screen opens.
 */
package com.renteto.parents.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.renteto.parents.api.event.KickedEvent;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.util.AppActivityManager;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.common.utils.ToastUtils;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarPwdLoginActivity;
import com.renteto.parents.x.app.AppCache;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.app.pay.model.MarkerE;
import com.renteto.parents.x.utils.LogoutUtils;
import com.renteto.parents.x.utils.rx.SimpleSubscriber;
import com.renteto.parents.x.widget.CommonDialog;
import com.renteto.parents.x.wrapper.storage.LoginPreferences;

import rx.subscriptions.CompositeSubscription;

public class ForceLogoutManager {
    /**
     * Static, so one listener set serves the whole process; listenForceLogout replaces it and
     * clearSubscriptions releases it.
     */
    private static CompositeSubscription subscriptions;
    private static CommonDialog logoutDialog;
    /**
     * Set when a dialog is built and reset only in that dialog's onDismiss, so a second call while
     * the first dialog is open does nothing.
     */
    private static boolean dialogShowing=false;

    public static void listenForceLogout() {
        // Unsubscribing the old set first means a repeated call does not leave two listeners that
        // would each handle the same event.
        clearSubscriptions();
        subscriptions = new CompositeSubscription();
        subscriptions.add(RxBus.toObservable(KickedEvent.class)
                .subscribe(new SimpleSubscriber<KickedEvent>() {
                    @Override
                    public void onNext(KickedEvent forceLogout) {
                        onForceLogout(forceLogout);
                    }

                    public void onForceLogout(KickedEvent forceLogout) {
                        Activity context = AppActivityManager.getInstance().currentActivity();
                        // Login data and caches are cleared before the activity check, so they are
                        // wiped even when no activity is in front.
                        LoginPreferences.clear();
                        AppCache.clear();
                        if (context!=null){
                            MainActivity.handleForceLogout(context);
                        } else{
                            ToastUtils.show("您的账号在其他设备登录,请重新登录");
                        }
                    }
                }));
    }

    public static void clearSubscriptions() {
        // Can be called repeatedly: a null or already unsubscribed set is skipped, and the field
        // is always null afterwards.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        subscriptions = null;
    }

    public static void showLogoutDialog(final Activity context) {
        // 对话框已显示时不重复弹出
        if (!dialogShowing) {
            dialogShowing=true;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("您的账号在其他设备登录,请重新登录。");
            // Logout work runs once for each shown dialog, at the moment it appears rather than
            // when a button is tapped.
            LogoutUtils.onLogout();
            // Simplified mode shows only the re-login button; otherwise a confirm button that just
            // closes the dialog is added.
            if (AppConfig.isSimplifiedMode()) {
                logoutDialog = new CommonDialog.CommonDialogBuilder()
                        .setContext(context)
                        .title("下线通知")
                        .message(stringBuilder.toString())
                        .positiveText("重新登录")
                        .singleButton(true)
                        .setListener(new CommonDialog.DialogListener() {
                            @Override
                            public void onNegativeClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onPositiveClick(DialogInterface dialog) {
                                dialog.dismiss();
                                goToLogin(context);
                            }

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                super.onDismiss(dialog);
                                dialogShowing=false;
                                logoutDialog = null;
                            }
                        }).cancelable(false).canceledOnTouchOutside(false).build();
            } else {
                logoutDialog = new CommonDialog.CommonDialogBuilder()
                        .setContext(context)
                        .title("下线通知")
                        .message(stringBuilder.toString())
                        .negativeText("确定")
                        .positiveText("重新登录")
                        .setListener(new CommonDialog.DialogListener() {
                            @Override
                            public void onNegativeClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onPositiveClick(DialogInterface dialog) {
                                dialog.dismiss();
                                goToLogin(context);
                            }

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                super.onDismiss(dialog);
                                dialogShowing=false;
                                logoutDialog = null;
                            }
                        }).cancelable(false).canceledOnTouchOutside(false).build();
            }
            // Both variants are built with cancelable and canceledOnTouchOutside set to false, so
            // the dialog is meant to close through its buttons, whose dismiss resets
            // dialogShowing.
            logoutDialog.show();
        }
    }

    private static void goToLogin(Activity context) {
        // MarkerE makes HomePresenter finish its host activity, so the home screen is asked to
        // close as the login activity starts.
        RxBus.post(new MarkerE());
        Navigator.INSTANCE.startActivity(context, IXiaoStarPwdLoginActivity.class);
    }
}

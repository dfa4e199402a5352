package com.renteto.parents;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.util.AppActivityManager;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import server.SchoolServer;

/**
 * What the app's tests share: the backend stand-in (a fresh one per test), the app pointed at it through
 * its own server-address setting, the seeded parent (13800000001 / parent123, merchant "1", children
 * s1 and s2) logged in as the login screens do it, and waiting on the main looper for replies.
 */
public final class AppTestSupport {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "parent123";
    private static SchoolServer server;
    private static Application serverApp;

    private AppTestSupport() {
    }

    /** The stand-in, started afresh for each test (its state starts from the seed), with the app pointed at it. */
    public static SchoolServer server() {
        if (server == null || serverApp != RuntimeEnvironment.getApplication()) {
            if (server != null) {
                server.stop();
            }
            try {
                server = SchoolServer.start();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            serverApp = RuntimeEnvironment.getApplication();
            AppActivityManager stack = AppActivityManager.getInstance(); // the last test's screens are gone with its app
            while (stack.currentActivity() != null) {
                stack.removeActivity(stack.currentActivity());
            }
        }
        try { // ButterKnife drops taps until a tap's re-enable post runs; a test that ended first leaves taps off
            java.lang.reflect.Field taps = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            taps.setAccessible(true);
            taps.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        String port = server.baseUrl().replaceAll(".*:(\\d+)/$", "$1");
        CampusManager.saveServerAddress("127.0.0.1", port);
        return server;
    }

    /** Logs the seeded parent in and keeps the session, city and merchant as LoginPresenter does. */
    public static LoginResponse logIn() {
        return logIn(PHONE, PASSWORD);
    }

    /** Logs in another seeded parent (13800000003 / parent789 has no children). */
    public static LoginResponse logIn(String phone, String password) {
        server();
        LoginParams params = new LoginParams.Builder().phone(phone).type("1").password(password).buildWithMerchantId("1");
        LoginResponse reply = await(ApiClient.login(params));
        LoginResponse.Result.Merchant merchant = reply.result.merchant;
        CampusManager.saveCity(merchant.login_city_name, merchant.login_city_id);
        CampusManager.saveMerchant(merchant.merchant_name, merchant.merchant_id, merchant.logo, merchant.share_merchant_name);
        UserSession.setMerchantId(merchant.merchant_id);
        UserSession.setToken(reply.result.token_infos);
        UserSession.setParent(reply.result.parent);
        return reply;
    }

    /** Logs in a parent of its own (a new phone's first SMS-code login makes the account), for tests that change the parent. */
    public static void logInNew(String phone) {
        server();
        String code = await(ApiClient.sendVerificationCode(new VerificationCodeParams.Builder().phone(phone).build())).result.code;
        LoginResponse reply = await(ApiClient.login(new LoginParams.Builder().phone(phone).verificationCode(code).buildWithMerchantId("1")));
        UserSession.setMerchantId("1");
        UserSession.setToken(reply.result.token_infos);
        UserSession.setParent(reply.result.parent);
    }

    /** Subscribes and runs the main looper until the reply arrives there; an error fails the test. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Observable<T> call) {
        final Object[] outcome = new Object[2];
        call.subscribe(new Subscriber<T>() {
            @Override
            public void onNext(T reply) {
                outcome[0] = reply;
            }

            @Override
            public void onError(Throwable e) {
                outcome[1] = e;
            }

            @Override
            public void onCompleted() {
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return outcome[0] != null || outcome[1] != null;
            }
        });
        if (outcome[1] != null) {
            throw new AssertionError((Throwable) outcome[1]);
        }
        return (T) outcome[0];
    }

    /** Runs the main looper (replies come back on it from the network thread) until done, at most 5 s. */
    public static void waitFor(Callable<Boolean> done) {
        try {
            for (int i = 0; i < 500; i++) {
                shadowOf(getMainLooper()).idle();
                if (done.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    /** The next activity the app started (from any context), waiting for it. */
    public static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Waits until a shown TextView of the activity holds the text. */
    public static void waitForText(final Activity activity, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(activity.getWindow().getDecorView(), text) != null;
            }
        });
    }

    /** Waits until a shown view under root shows the text, then taps it, or the view or list row around it that takes taps. */
    public static void clickText(final View root, final String text) {
        final View[] found = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (found[0] = find(root, text)) != null;
            }
        });
        for (View view = found[0]; view.getParent() instanceof View; view = (View) view.getParent()) {
            if (view.isClickable() || view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        found[0].performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View match = find(((ViewGroup) view).getChildAt(i), text);
            if (match != null) {
                return match;
            }
        }
        return null;
    }

    /** Waits for a shown TextView of the activity holding the text, then taps it (or the row that takes its taps). */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    public static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Opens the main screen, taps a view of it (by id, or the view showing the text) and returns the screen
     * that tap started; the main screen is closed again, since the app counts the live screens.
     */
    public static Intent tapOnHome(final Object idOrText) {
        final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            if (idOrText instanceof String) {
                clickText(main.get(), (String) idOrText);
            } else {
                waitFor(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return main.get().findViewById((Integer) idOrText) != null;
                    }
                });
                main.get().findViewById((Integer) idOrText).performClick();
            }
            return nextStarted();
        } finally {
            main.pause().stop().destroy();
        }
    }
}

package com.renteto.parents.api;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.params.AddRollingOrderParams;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.params.ParentOrdersParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import rx.Observable;
import rx.Subscriber;
import server.SchoolServer;

/** ApiClient against the backend stand-in (seeded parent 13800000001 / parent123, children s1 Tom and s2 Lucy). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    private static final String PHONE = "13800000001";
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        DaoSessionHelper.init(RuntimeEnvironment.getApplication());
        UserSession.setToken(null);
        UserSession.setMerchantId("1");
        server = SchoolServer.start();
        ApiConfig.setServerAddress(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void passwordLoginAnswersParentMerchantAndToken() {
        LoginResponse reply = await(ApiClient.login(passwordLogin("parent123")));

        assertTrue(reply.status);
        assertEquals("p1", reply.result.parent.getId());
        assertEquals("Sunny Arts School", reply.result.merchant.merchant_name);
        assertNotNull(reply.result.token_infos.getTokenValue());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginResponse reply = await(ApiClient.login(passwordLogin("guess")));

        assertFalse(reply.status);
        assertEquals("API_COMM_015", reply.code);
    }

    @Test
    public void smsCodeLoginTakesTheCodeSent() {
        VerificationCodeResponse sent = await(ApiClient.sendVerificationCode(new VerificationCodeParams.Builder().phone(PHONE).build()));
        String code = server.smsOutbox().get(0).code;
        assertEquals(code, sent.result.code);

        LoginResponse reply = await(ApiClient.login(codeLogin(code)));

        assertTrue(reply.status);
        assertEquals(PHONE, reply.result.parent.getPhone());
    }

    @Test
    public void smsCodeLoginWithAnotherCodeIsRefused() {
        await(ApiClient.sendVerificationCode(new VerificationCodeParams.Builder().phone(PHONE).build()));
        String wrong = server.smsOutbox().get(0).code.equals("000000") ? "111111" : "000000";

        LoginResponse reply = await(ApiClient.login(codeLogin(wrong)));

        assertFalse(reply.status);
        assertEquals("API_COMM_016", reply.code);
    }

    @Test
    public void orderListFiltersByChildAndPages() {
        logIn();

        ParentOrdersResponse page = await(ApiClient.getParentOrders(new ParentOrdersParams.Builder()
                .parentId("p1").studentId("s1").status(0).pageInfo(2, 2).buildWithDefaultMerchantId()));

        assertEquals(3, page.result.total);
        assertEquals(1, page.result.data.size());
        assertEquals("Tom", page.result.data.get(0).sub_order.get(0).student_name);
    }

    @Test
    public void placedOrderShowsAmongTheUnpaidOnes() {
        logIn();
        AddOrderResponse placed = await(ApiClient.request(new AddRollingOrderParams.Builder().parentId("p1").courseId("r1")
                .studentId("s2").studentName("Lucy").purchaseNumber("5").totalPrice("300.00").isVerification("1").build()));
        assertTrue(placed.status);

        ParentOrdersResponse unpaid = await(ApiClient.getParentOrders(new ParentOrdersParams.Builder()
                .parentId("p1").courseType("3").status(1).buildWithDefaultMerchantId()));

        assertEquals(1, unpaid.result.total);
        ParentOrdersResponse.Result.ParentOrder.ParentSubOrder item = unpaid.result.data.get(0).sub_order.get(0);
        assertEquals("Clay workshop", item.name);
        assertEquals("300.00", item.sub_real_amount);
    }

    @Test
    public void unknownPathReachesOnError() {
        ApiConfig.setServerAddress(server.baseUrl() + "nowhere/");

        Throwable error = awaitError(ApiClient.getStudents(new StudentsParams.Builder().parentId("p1").build()));

        assertEquals(404, ((HttpException) error).code());
    }

    private static LoginParams passwordLogin(String password) {
        LoginParams params = new LoginParams.Builder().phone(PHONE).type("1").buildWithMerchantId("1");
        // LoginParams has no password setter yet (PwdLoginPresenter is still missing): the field the server reads.
        params.getFields().put("password", password);
        return params;
    }

    private static LoginParams codeLogin(String code) {
        return new LoginParams.Builder().phone(PHONE).type("2").verificationCode(code).buildWithMerchantId("1");
    }

    private void logIn() {
        UserSession.setToken(await(ApiClient.login(passwordLogin("parent123"))).result.token_infos);
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Observable<T> call) {
        Object[] outcome = run(call);
        if (outcome[1] != null) {
            throw new AssertionError(outcome[1]);
        }
        return (T) outcome[0];
    }

    private static Throwable awaitError(Observable<?> call) {
        Object[] outcome = run(call);
        assertNotNull("no error", outcome[1]);
        return (Throwable) outcome[1];
    }

    /** Subscribes and runs the main looper until the reply or the error arrives there. */
    private static Object[] run(Observable<?> call) {
        final Object[] outcome = new Object[2];
        call.subscribe(new Subscriber<Object>() {
            @Override
            public void onNext(Object reply) {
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
        for (int i = 0; i < 500 && outcome[0] == null && outcome[1] == null; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return outcome;
    }
}

/*
 * Tests the rules below the screens. The Outcome subscriber records in one string which
 * ModelSubscriber callbacks fired, in order. call subscribes on the io scheduler, observes on the
 * main thread and waits until onAfter has run. The tests cover how a code 1, another code or an
 * unreachable host reaches its callback, the login token on later requests, RxCountDown and
 * MobileHistoryManager.
 */
package com.zz.mallapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.bean.UserInfoBean;
import com.zz.mallapp.net.ApiService;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.util.MobileHistoryManager;
import com.zz.mallapp.util.RxCountDown;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.callenix.baselibrary.retrofit.response.ModelResponse;

/** The rules the lower layers give every job: how an answer reaches a subscriber, the login header, helpers. */
@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Before
    public void newInstall() {
        TestBackend.reset();
    }

    /** Records which callback an answer reached. */
    static class Outcome<T> extends ModelSubscriber<T> {
        /**
         * Each callback appends, so a test compares the whole sequence, such as "success,after" or
         * "http,after", and a second call to any callback would show.
         */
        String reached = "";
        T data;
        String msg;

        @Override
        public void onSuccess(T data) {
            reached += "success";
            this.data = data;
        }

        @Override
        public void onCodeError(int code, String msg) {
            reached += "code" + code;
            this.msg = msg;
        }

        @Override
        public void onHttpError(ApiException e) {
            reached += "http";
            msg = e.getMessage();
        }

        @Override
        public void onAfter() {
            reached += ",after";
        }
    }

    static <T> Outcome<T> call(Observable<ModelResponse<T>> request) {
        Outcome<T> outcome = new Outcome<>();
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(outcome);
        // Only onAfter appends ",after", so the wait ends once that final callback has run,
        // whichever callback came before it.
        TestBackend.await(() -> outcome.reached.endsWith("after"));
        return outcome;
    }

    /**
     * Login parameters for the buyer mobile used across these tests, with "type" set to "1"; only
     * the password varies.
     */
    static Map<String, String> login(String password) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800000001");
        params.put("password", password);
        params.put("type", "1");
        return params;
    }

    @Test
    public void codeOneReachesOnSuccessAndAnyOtherCodeOnCodeError() {
        Outcome<LoginBean> wrong = call(RetrofitEngine.getInstence().API().login(login("wrong")));
        // The pattern admits any code, negative ones included, while the second test excludes
        // "code1,after". So a wrong password must reach onCodeError with a code other than 1 and a
        // non-empty message.
        assertTrue(wrong.reached, wrong.reached.matches("code-?\\d+,after") && !wrong.reached.equals("code1,after"));
        assertFalse(wrong.msg.isEmpty());

        Outcome<LoginBean> right = call(RetrofitEngine.getInstence().API().login(login("123456")));
        assertEquals("success,after", right.reached);
        assertFalse(right.data.token.isEmpty());
    }

    @Test
    public void unreachableBackendReachesOnHttpError() {
        // Reuses the engine's Retrofit builder but points it at port 1 on localhost with a fresh
        // OkHttpClient, so the connection fails and reaches onHttpError instead of a code.
        ApiService nowhere = RetrofitEngine.getInstence().getRetrofit().baseUrl("http://127.0.0.1:1/")
                .client(new OkHttpClient()).build().create(ApiService.class);
        Outcome<LoginBean> outcome = call(nowhere.login(login("123456")));
        assertEquals("http,after", outcome.reached);
        assertFalse(outcome.msg.isEmpty());
    }

    @Test
    public void usertokenHeaderNamesTheLoggedInUser() {
        // The login result is stored through LoginUtils, after which userInfo succeeds. Once
        // logout clears it, the same request ends in onCodeError.
        LoginUtils.setLoginInfo(call(RetrofitEngine.getInstence().API().login(login("123456"))).data);
        assertEquals("success,after", call(RetrofitEngine.getInstence().API().userInfo(new HashMap<>())).reached);

        LoginUtils.logout();
        Outcome<UserInfoBean> after = call(RetrofitEngine.getInstence().API().userInfo(new HashMap<>()));
        assertTrue(after.reached, after.reached.startsWith("code"));
    }

    @Test
    public void countdownEmitsEachSecondDownToZeroThenCompletes() {
        List<Integer> seen = new ArrayList<>();
        boolean[] done = {false};
        // countdown(2) emits 2, 1, 0, one value per second, then completes. The empty error
        // handler keeps a failure from throwing, and the test would then time out in the wait.
        RxCountDown.countdown(2).subscribe(seen::add, e -> { }, () -> done[0] = true);
        TestBackend.await(() -> done[0]);
        assertEquals(Arrays.asList(2, 1, 0), seen);
    }

    @Test
    public void mobileHistoryKeepsNewestFirstWithoutDuplicates() {
        MobileHistoryManager.saveMobile("13800000001");
        MobileHistoryManager.saveMobile("13800000002");
        // Saving a number already in the list moves it to the front instead of adding a duplicate,
        // so the order is newest first.
        MobileHistoryManager.saveMobile("13800000001");
        assertEquals(Arrays.asList("13800000001", "13800000002"), MobileHistoryManager.getMobileHistoryList());
        MobileHistoryManager.deleteMobile("13800000001");
        assertEquals(Arrays.asList("13800000002"), MobileHistoryManager.getMobileHistoryList());
    }
}

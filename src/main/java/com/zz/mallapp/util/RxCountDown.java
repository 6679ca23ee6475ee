/*
 * Timer helper built on RxJava's interval; callers subscribe to it and dispose it to stop early.
 */
package com.zz.mallapp.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 倒计时：每秒在主线程发出剩余秒数，从 seconds 到 0，然后结束
 */
public class RxCountDown {

    public static Observable<Integer> countdown(int seconds) {
        // interval emits 0, 1, 2 and so on, starting at once. take(seconds + 1) keeps that many
        // ticks, and map turns each into the seconds left; for example, 3 gives 3, 2, 1, 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(i -> seconds - i.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

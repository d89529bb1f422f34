/*
 * Lazily builds one Retrofit BaseApi and runs its Observables through createRtRx. subscribeOn
 * moves the work to the io scheduler, and observeOn hands each event to the main looper through
 * MAIN_THREAD. One overload reports to an HttpRxListener with a success flag and a tag, the other
 * to a BaseView.
 */
package com.zendeza.fanli.sg.https;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zendeza.fanli.sg.base.BaseView;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.Logger;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Retrofit (RxJava 1, Gson) over OkHttp for BaseApi, based at Constant.HTTP. Requests run on the
 * io scheduler; results are delivered on the main thread.
 */
public class RtRxOkHttp {
    private static RtRxOkHttp instance;
    private static BaseApi apiService;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A Scheduler over an Executor that posts to the main Handler, so observeOn delivers onNext
     * and onError on the UI thread in the order they were posted.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN.post(command);
        }
    });

    private RtRxOkHttp() {
    }

    public static synchronized RtRxOkHttp getInstance() {
        if (instance == null) {
            instance = new RtRxOkHttp();
        }
        return instance;
    }

    /**
     * synchronized so that two first calls on different threads build only one Retrofit; later
     * calls return the same BaseApi.
     */
    public static synchronized BaseApi getApiService() {
        if (apiService == null) {
            // Retrofit rejects a baseUrl whose path does not end in a slash, so Constant.HTTP has
            // to end in one or this throws on first use.
            apiService = new Retrofit.Builder()
                    .baseUrl(Constant.HTTP)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(BaseApi.class);
        }
        return apiService;
    }

    /**
     * Runs the request and hands the reply to listener.httpResponse(reply, true, tag), or
     * (null, false, tag) on failure. A null listener only runs the request.
     */
    public <T> void createRtRx(Context context, Observable<T> observable, final HttpRxListener<? super T> listener,
                               final int tag) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onNext(T t) {
                        // tag passes through unchanged so that one listener can tell its requests
                        // apart.
                        if (listener != null) listener.httpResponse(t, true, tag);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("RtRxOkHttp", "tag " + tag + " onError " + e);
                        // The error itself only goes to the log; the listener just gets null and
                        // false.
                        if (listener != null) listener.httpResponse(null, false, tag);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /** Runs the request and hands the reply to view.result, or calls view.error() on failure. */
    public <T> void createRtRx(Observable<T> observable, final BaseView<T> view) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onNext(T t) {
                        // view is called without a check, so it must not be null.
                        view.result(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("RtRxOkHttp", "onError " + e);
                        // Called after the log line; only the fact that an error happened is
                        // passed on, not the error itself.
                        view.error();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}

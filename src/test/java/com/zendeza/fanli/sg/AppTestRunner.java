package com.zendeza.fanli.sg;

import com.zendeza.fanli.sg.https.BaseApi;
import com.zendeza.fanli.sg.https.RtRxOkHttp;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import backend.BackendServer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Robolectric runner whose class start brings up the backend stand-in on a free local port, once per
 * JVM, and points the app's base address (Constant.HTTP) at it before any application starts.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static final String HTTP_PROPERTY = "fanli.http";

    static {
        if (System.getProperty(HTTP_PROPERTY) == null) {
            try {
                System.setProperty(HTTP_PROPERTY, BackendServer.start(0).getBaseUrl());
            } catch (java.io.IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * As Android does, the manifest's content providers (Picasso's) are installed before the
     * application starts. Fresco's native libraries don't exist on this host: its SoLoader is put
     * in test mode (the JVM's own loader) before the application's onCreate initialises Fresco.
     * ButterKnife's click debounce is a static flag re-armed by a posted task: a test that ends
     * right after a click would leave it off for the next test, so each test starts with it on.
     * External storage is mounted, as a device's is (the host starts with it removed). FileProvider
     * keeps each authority's folders in a static cache; each test's folders are new, so it starts empty.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        loader.loadClass("com.facebook.soloader.SoLoader").getMethod("setInTestMode").invoke(null);
        java.lang.reflect.Field debounce = loader.loadClass("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        java.lang.reflect.Field roots = loader.loadClass("android.support.v4.content.FileProvider").getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        loader.loadClass("org.robolectric.shadows.ShadowEnvironment")
                .getMethod("setExternalStorageState", String.class).invoke(null, "mounted");
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads), or fails. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Runs the steps with the app's Retrofit service aimed at a closed local port, so that the
     * requests they start fail as they do offline; the next request afterwards gets the real one.
     */
    public static void offline(Callable<?> steps) throws Exception {
        java.lang.reflect.Field service = RtRxOkHttp.class.getDeclaredField("apiService");
        service.setAccessible(true);
        service.set(null, new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(BaseApi.class));
        try {
            steps.call();
        } finally {
            service.set(null, null);
        }
    }

    /** Runs the main looper for a while, for answers that nothing can be waited on for. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
    }
}

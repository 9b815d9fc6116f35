/*
 * Feeds ready-made Retrofit responses through the app's two schedulers transformers into
 * HttpSubscriber, and records what reaches the listener. A non-2xx response must arrive in onError
 * with the raw error body as its message. A 2xx body must reach onSucceed even when its code is
 * nonzero. Both Rx schedulers are swapped for trampoline so each chain finishes inside subscribe.
 */
package com.belvivia.earth.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belvivia.earth.android.http.compose.ConvertSchedulersHtppStatus;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * A non-2xx response reaches the caller's onError with the error body as the message (callers
 * parse it as BaseBean); a 2xx body passes through whatever its code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ErrorBodyTest {
    /**
     * An error body with code 1, used with status 401.
     */
    private static final String INVALID = "{\"code\":1,\"msg\":\"无效的用户凭证\",\"data\":null}";

    /** Records what reaches the listener. */
    static class Recorder<T> extends SimpleNetResponseListener<T> {
        T value;
        Throwable error;

        @Override
        public void onSucceed(T t, String response) {
            value = t;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }
    }

    @Before
    public void synchronous() {
        // With trampoline in place of the io and main schedulers, subscribe runs the whole chain
        // on the calling thread, so the fields are set when it returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // Resets both plugins so later tests get the real schedulers again.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Response.error needs a status of 400 or more; Retrofit throws for lower codes.
     */
    private static <T> Response<T> error(int status, String body) {
        return Response.error(status, ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void noCodeErrorBodyReachesCaller() {
        Recorder<String> recorder = new Recorder<>();
        // A 401 through the transformer without code checks.
        Observable.just(ErrorBodyTest.<String>error(401, INVALID))
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber<>(recorder));

        assertNull(recorder.value);
        assertEquals(INVALID, recorder.error.getMessage());
        // The message parses back into a BaseBean with code 1, which is how callers read it.
        assertEquals(1, new Gson().fromJson(recorder.error.getMessage(), BaseBean.class).getCode());
    }

    @Test
    public void httpStatusErrorBodyReachesCaller() {
        Recorder<BaseBean<String>> recorder = new Recorder<>();
        // A 500 with a business code goes through the HTTP-status transformer.
        Observable.just(ErrorBodyTest.<BaseBean<String>>error(500, "{\"code\":2701,\"msg\":\"GP不足\"}"))
                .compose(new ConvertSchedulersHtppStatus<BaseBean<String>>())
                .subscribe(new HttpSubscriber<>(recorder));

        assertEquals(2701, new Gson().fromJson(recorder.error.getMessage(), BaseBean.class).getCode());
    }

    @Test
    public void successBodyPassesThroughWithoutCodeCheck() {
        Recorder<BaseBean<String>> recorder = new Recorder<>();
        // A 2xx response whose body carries code 2817 must not be turned into an error.
        Observable.just(Response.success(new BaseBean<>(2817, "无编辑权限", "x")))
                .compose(new ConvertSchedulersHtppStatus<BaseBean<String>>())
                .subscribe(new HttpSubscriber<>(recorder));

        assertNull(recorder.error);
        assertEquals(2817, recorder.value.getCode());

        Recorder<String> raw = new Recorder<>();
        // The no-code transformer hands the raw body string through unchanged.
        Observable.just(Response.success("{\"code\":1}"))
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber<>(raw));
        assertEquals("{\"code\":1}", raw.value);
    }
}

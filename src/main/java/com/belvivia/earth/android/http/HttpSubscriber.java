/*
 * Forwards a request's results to an HttpResponseListener and can show a progress dialog while the
 * request runs. The context constructor shows the dialog when the subscriber is built, before any
 * subscription. onError and onComplete dismiss it, and cancelling the dialog disposes the
 * subscription saved in onSubscribe. An error containing a fixed invalid-user text, raised inside
 * a LoginCheckActivity that is not a BaseFullScreenActivity, shows the logout dialog instead of
 * reaching the listener.
 */
package com.belvivia.earth.android.http;

import android.content.Context;
import android.content.DialogInterface;

import com.belvivia.earth.android.base.activity.BaseFullScreenActivity;
import com.belvivia.earth.android.base.activity.LoginCheckActivity;
import com.belvivia.earth.android.http.listener.HttpResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.http.widget.ProgressDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class HttpSubscriber<T> implements Observer<T> {
    /**
     * Held weakly so a pending request does not keep the activity alive. It stays null with the
     * listener-only constructor, which also shows no dialog.
     */
    private WeakReference<Context> context = null;
    private HttpResponseListener<T> mHttpResponseListener;
    private ProgressDialog mProgressDialog;
    private IDialog iDialog;

    /**
     * Saved so that a cancelled dialog can stop the stream.
     */
    private Disposable disposable;

    public HttpSubscriber(Context context, IDialog state, HttpResponseListener<T> mHttpResponseListener) {
        // Switching on a null state throws here, before the context and listener are stored.
        showProgressDialog(context, state);
        this.context = new WeakReference<>(context);
        this.mHttpResponseListener = mHttpResponseListener;
    }

    public HttpSubscriber(HttpResponseListener<T> mHttpResponseListener) {
        this.mHttpResponseListener = mHttpResponseListener;

    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        // The second argument is always null here. The dialog stays up after onNext, until
        // onComplete or onError.
        mHttpResponseListener.onSucceed(t, null);
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        try {
            if (e != null) {
                String eMsg = e.getLocalizedMessage();
                // With ConvertSchedulers upstream, this message is the server's msg text.
                if (null != eMsg && eMsg.contains("无效的用户")) {
                    // A BaseFullScreenActivity is excluded even when it is also a
                    // LoginCheckActivity, so its errors go to the listener. The return skips the
                    // listener's onError.
                    if (context != null && context.get() != null && context.get() instanceof LoginCheckActivity && !(context.get() instanceof BaseFullScreenActivity)) {
                        LoginCheckActivity activity = (LoginCheckActivity) context.get();
                        activity.showLogoutDialog();
                        return;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Reached for every other error, including a null e and any exception thrown by the check
        // above.
        mHttpResponseListener.onError(e);
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
        mHttpResponseListener.onComplete();
    }

    private void onCancel() {
        // Disposing is skipped when the stream is already disposed.
        if (!disposable.isDisposed()) disposable.dispose();
        dismissProgressDialog();
    }


    private void showProgressDialog(Context context, IDialog state) {
        switch (state) {
            case NORMAL_LOADING:
                mProgressDialog = new ProgressDialog(context);
                // Passes true as the cancelable flag, so the user can cancel, which disposes the
                // request.
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        HttpSubscriber.this.onCancel();
                    }
                });
                break;
            case FORBID_LOADING:
                mProgressDialog = new ProgressDialog(context);
                // Passes false as the cancelable flag, so the cancel listener only matters if
                // cancel is triggered from code.
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        HttpSubscriber.this.onCancel();
                    }
                });

                break;
            // Any other state shows no dialog and leaves mProgressDialog null, which
            // dismissProgressDialog tolerates.
            default:
                break;
        }


    }

    private void dismissProgressDialog() {
        // Failures are only logged, so the listener callbacks that follow still run.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

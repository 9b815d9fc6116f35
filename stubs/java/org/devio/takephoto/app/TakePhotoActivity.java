// Stand-in for TakePhoto (org.devio.takephoto.app.TakePhotoActivity): an activity that owns a
// TakePhoto, routes its activity results to it and receives takeSuccess / takeFail / takeCancel.
package org.devio.takephoto.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import org.devio.takephoto.model.TResult;

/**
 * Unlike the library's TakePhotoActivity, which wraps its TakePhotoImpl in
 * TakePhotoInvocationHandler to check runtime permissions before each pick, this stub builds a
 * plain TakePhotoImpl, so nothing asks for permissions first.
 */
public class TakePhotoActivity extends AppCompatActivity implements TakePhoto.TakeResultListener {

    private static final String TAG = "TakePhotoActivity";
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(new TakePhotoImpl.Host() {
                @Override
                public Context getContext() {
                    return TakePhotoActivity.this;
                }

                @Override
                public void startActivityForResult(Intent intent, int requestCode) {
                    TakePhotoActivity.this.startActivityForResult(intent, requestCode);
                }

                @Override
                public boolean isAlive() {
                    return !isFinishing() && !isDestroyed();
                }
            }, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess: " + (result.getImage() != null ? result.getImage().getOriginalPath() : null));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail: " + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, "takeCancel");
    }
}

// Stand-in for TakePhoto (org.devio.takephoto.app.TakePhotoFragment): an androidx Fragment that owns
// a TakePhoto, routes its activity results to it and receives takeSuccess / takeFail / takeCancel.
package org.devio.takephoto.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.devio.takephoto.model.TResult;

public class TakePhotoFragment extends Fragment implements TakePhoto.TakeResultListener {

    private static final String TAG = "TakePhotoFragment";
    private TakePhoto takePhoto;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * As in the stub activity, a plain TakePhotoImpl is built here, without the library's
     * TakePhotoInvocationHandler, so no permission check runs before a pick.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(new TakePhotoImpl.Host() {
                @Override
                public Context getContext() {
                    return TakePhotoFragment.this.getContext();
                }

                @Override
                public void startActivityForResult(Intent intent, int requestCode) {
                    TakePhotoFragment.this.startActivityForResult(intent, requestCode);
                }

                @Override
                public boolean isAlive() {
                    return isAdded() && !isDetached();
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

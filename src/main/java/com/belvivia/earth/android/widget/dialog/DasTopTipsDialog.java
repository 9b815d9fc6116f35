/*
 * A frameless, full-width dialog pinned to the top with no dimming, which shows one message and
 * closes two seconds after each start. newInstance stores the message in the arguments and
 * onCreate reads it back. initView puts the message into the binding, and bindEvent makes a tap on
 * the root close the dialog. The timer runs on a main-thread Handler: onStart schedules it and
 * onDestroyView cancels it.
 */
package com.belvivia.earth.android.widget.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.ViewTopTipsLayoutBinding;

/**
 * A short tip at the top of the screen (the publish form's checks). It closes itself after a
 * moment, or on a tap.
 */
public class DasTopTipsDialog extends DialogFragmentBase {
    /**
     * Milliseconds the tip stays up after each onStart.
     */
    private static final long SHOW_TIME = 2000;

    ViewTopTipsLayoutBinding binding;
    String msg;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * isAdded guards against a post that runs after the fragment has left its activity;
     * dismissAllowingStateLoss still works after the state was saved.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    };

    public static DasTopTipsDialog newInstance(String msg) {
        DasTopTipsDialog dialog = new DasTopTipsDialog();
        Bundle bundle = new Bundle();
        // Passing the text through arguments lets it outlive recreation, where a field set
        // directly would be lost.
        bundle.putString("msg", msg);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // setStyle has to run before the dialog is created, which is why it is in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.CommonDialogStyle);
        if (getArguments() != null) {
            msg = getArguments().getString("msg");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog gets its content, which the
        // dialog fragment sets only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ViewTopTipsLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists and is shown by onStart, so its attributes are set here; full width,
        // top gravity and zero dim make a banner that leaves the screen behind it undimmed.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.dimAmount = 0f;
        windowParams.gravity = Gravity.TOP;
        window.setAttributes(windowParams);
        // Removing first means that a second onStart, e.g. on returning to the app, restarts the
        // two-second count instead of queuing a second dismissal.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, SHOW_TIME);
    }

    @Override
    protected void initView() {
        binding.msg.setText(msg);
    }

    @Override
    protected void bindEvent() {
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected void bindViewModel() {
    }

    @Override
    public void onDestroyView() {
        // The pending dismissal is cancelled before teardown so that it cannot fire for a view
        // that is already gone.
        handler.removeCallbacks(dismissRunnable);
        super.onDestroyView();
        // binding stays null from here until a new onCreateView.
        binding = null;
    }
}

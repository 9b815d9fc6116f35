// Stand-in for the Flutter embedding (io.flutter), which is not rebuilt here. No engine runs, so no
// Dart side sends or receives calls: a call made with invokeMethod is delivered, on the main thread,
// to the handler set on this same channel, and to nothing else.
package io.flutter.plugin.common;

import android.os.Handler;
import android.os.Looper;

public class MethodChannel {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final BinaryMessenger messenger;
    private final String name;
    private volatile MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    public void invokeMethod(String method, Object arguments) {
        final MethodCall call = new MethodCall(method, arguments);
        MAIN.post(() -> {
            MethodCallHandler h = handler;
            if (h != null) {
                h.onMethodCall(call, new Result() { });
            }
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The reply to a call; the app never replies, so it declares nothing. */
    public interface Result {
    }
}

// Stand-in for the Flutter embedding (io.flutter), which is not rebuilt here: its log helper, writing
// to Android's log.
package io.flutter;

public final class Log {

    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}

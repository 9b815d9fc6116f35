// Stand-in for the Flutter embedding (io.flutter), which is not rebuilt here. There is no Dart VM:
// executing an entrypoint runs nothing, and the executor is a messenger that carries nothing.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        Log.w("DartExecutor", "no Flutter engine in this build: the Dart entrypoint is not run");
    }

    public static class DartEntrypoint {

        private DartEntrypoint() {
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint();
        }
    }
}

// Stand-in for the Flutter embedding (io.flutter), which is not rebuilt here: a plugin. No engine
// runs, so nothing attaches one.
package io.flutter.embedding.engine.plugins;

public interface FlutterPlugin {

    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    class FlutterPluginBinding {
        private FlutterPluginBinding() {
        }
    }
}

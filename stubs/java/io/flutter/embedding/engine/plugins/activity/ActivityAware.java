// Stand-in for the Flutter embedding (io.flutter), which is not rebuilt here: a plugin that wants
// its activity. No engine runs, so these are never called.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {

    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}

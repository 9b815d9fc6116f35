// Stand-in for the Flutter embedding (io.flutter), which is not rebuilt here: a plugin's link to
// its activity (never made, as no engine runs).
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityPluginBinding {
}

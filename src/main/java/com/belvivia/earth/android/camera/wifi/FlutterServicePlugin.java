/*
 * Keeps one FlutterEngine per process in FlutterEngineCache under a fixed id, created on first
 * request with the default Dart entrypoint already started. The activity uses that engine and its
 * id. backAction sends "back" to the Dart side over the same channel name the activity listens on.
 * The plugin lifecycle callbacks are empty.
 */
package com.belvivia.earth.android.camera.wifi;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class FlutterServicePlugin implements FlutterPlugin, ActivityAware {

    private static String flutterEngineId = "my_engine_id";

    private static final String CHANNEL_NAME = "canonImages_page";

    /**
     * Synchronized so two threads asking at once cannot both create and cache an engine. The
     * application context keeps the long-lived engine from holding an activity. The entrypoint is
     * started before caching, so callers never receive an engine whose Dart code was not started.
     */
    public static synchronized FlutterEngine getFlutterEngine(Context context){
        FlutterEngine flutterEngine = FlutterEngineCache.getInstance().get(flutterEngineId);
        if(flutterEngine == null){
            flutterEngine = new FlutterEngine(context.getApplicationContext());
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
            FlutterEngineCache.getInstance().put(flutterEngineId,flutterEngine);
        }
        return flutterEngine;
    }
    public static String getFlutterEngineId(){
        return flutterEngineId;
    }

    /**
     * Creates the engine if none is cached yet. A new channel object on the same name is enough to
     * send, and the call is made without a result callback.
     */
    public static void backAction(Context context) {
        FlutterEngine flutterEngine = FlutterServicePlugin.getFlutterEngine(context);
        BinaryMessenger binaryMessenger =  flutterEngine.getDartExecutor().getBinaryMessenger();

        MethodChannel methodChannel = new MethodChannel(binaryMessenger,CHANNEL_NAME);
        methodChannel.invokeMethod("back",null);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {

    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {

    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivity() {

    }
}

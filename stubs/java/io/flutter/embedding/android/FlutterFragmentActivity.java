// Stand-in for the Flutter embedding (io.flutter), which is not rebuilt here. An activity with no
// engine running: it shows an empty view, finds its engine (the cached one named by
// getCachedEngineId, else provideFlutterEngine, else a new one) and hands it to
// configureFlutterEngine, so that the app's channels are set up.
package io.flutter.embedding.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterFragmentActivity extends FragmentActivity {

    private static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    private static WeakReference<FlutterFragmentActivity> resumedHost = new WeakReference<>(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        FlutterEngine engine = null;
        String id = getCachedEngineId();
        if (id != null) {
            engine = FlutterEngineCache.getInstance().get(id);
        }
        if (engine == null) {
            engine = provideFlutterEngine(this);
        }
        if (engine == null) {
            engine = new FlutterEngine(this);
        }
        configureFlutterEngine(engine);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumedHost = new WeakReference<>(this);
    }

    /** The activity last resumed, for a FlutterFragment that was never added to one. */
    static FlutterFragmentActivity resumedHost() {
        return resumedHost.get();
    }

    protected String getCachedEngineId() {
        return getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public static CachedEngineIntentBuilder withCachedEngine(String cachedEngineId) {
        return new CachedEngineIntentBuilder(cachedEngineId);
    }

    /** Builds an Intent that opens FlutterFragmentActivity itself on a cached engine. */
    public static class CachedEngineIntentBuilder {

        private final String cachedEngineId;

        CachedEngineIntentBuilder(String cachedEngineId) {
            this.cachedEngineId = cachedEngineId;
        }

        public Intent build(Context context) {
            return new Intent(context, FlutterFragmentActivity.class)
                    .putExtra(EXTRA_CACHED_ENGINE_ID, cachedEngineId);
        }
    }
}

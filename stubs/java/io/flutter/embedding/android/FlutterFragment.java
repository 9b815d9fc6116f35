// Stand-in for the Flutter embedding (io.flutter), which is not rebuilt here. A fragment with no
// engine behind it: the lifecycle calls forwarded to it do nothing, except back, which, with no
// Dart route to pop, closes the hosting Flutter activity.
package io.flutter.embedding.android;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class FlutterFragment extends Fragment {

    public static FlutterFragment createDefault() {
        return new FlutterFragment();
    }

    public void onPostResume() {
    }

    public void onBackPressed() {
        Activity host = getActivity() != null ? getActivity() : FlutterFragmentActivity.resumedHost();
        if (host != null) {
            host.finish();
        }
    }

    public void onUserLeaveHint() {
    }

    public void onTrimMemory(int level) {
    }
}

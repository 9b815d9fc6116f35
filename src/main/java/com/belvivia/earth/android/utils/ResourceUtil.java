/*
 * Looks up layout, style, view id and animation resource ids from their names through
 * Resources.getIdentifier, always searching the app's own package.
 */
package com.belvivia.earth.android.utils;

import android.content.Context;

/**
 * Resource ids by name, in the app's own package; 0 when no such resource exists.
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getAnimId(Context context, String name) {
        return getIdentifier(context, name, "anim");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // getLayoutId(context, "activity_main") searches type layout, name activity_main, in the
        // package that getPackageName reports; a misspelt name yields 0 rather than an exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

package com.belvivia.earth.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Finds, clicks and reads views across all shown windows (activities, dialogs, popups); waits through
 * {@link AppTestSupport}.
 */
public final class Ui {

    private Ui() {
    }

    public static void idle() {
        AppTestSupport.idle(50);
    }

    public static void waitFor(String what, BooleanSupplier done) {
        AppTestSupport.waitFor(what, done);
    }

    /** Lets pending work finish for a short while (for checks that something did not happen). */
    public static void settle() {
        AppTestSupport.settle();
    }

    /** The shown view with this id in the topmost window that has one, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(int id) {
        List<View> rs = AppTestSupport.roots();
        for (int i = rs.size() - 1; i >= 0; i--) {
            View v = rs.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return (T) v;
            }
        }
        return null;
    }

    public static void click(int id) {
        View v = find(id);
        if (v == null) {
            throw new AssertionError("no view shown with id " + id + "; shown: " + AppTestSupport.texts());
        }
        v.performClick();
        idle();
    }

    public static boolean shows(String text) {
        for (String t : AppTestSupport.texts()) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The shown view whose text is exactly this, or null. */
    public static View withText(String text) {
        List<View> rs = AppTestSupport.roots();
        for (int i = rs.size() - 1; i >= 0; i--) {
            View v = withText(rs.get(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View withText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

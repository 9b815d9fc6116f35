/*
 * Finds every class ending in Binding in the folder that holds MainActivityBinding. Each one that
 * implements ViewBinding has its static inflate method called under the app theme. A failure is
 * reported with the class name and the real cause. A total of more than 200 classes must be found.
 */
package com.belvivia.earth.android.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.belvivia.earth.android.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every binding class of this package inflates its layout under the app's theme; the first that fails is named.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflates() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        String pkg = BindingInflateTest.class.getPackage().getName();
        // The folder is found from one known binding's class file; toURI into a File works only
        // when classes sit in a directory, not a jar.
        URL one = MainActivityBinding.class.getResource("MainActivityBinding.class");
        String[] names = new File(one.toURI()).getParentFile().list();
        // Sorting fixes the order, so the same class is named first on every run.
        Arrays.sort(names);
        int count = 0;
        for (String name : names) {
            if (!name.endsWith("Binding.class")) continue;
            // Dropping the 6 characters of ".class" gives the simple name, e.g.
            // MainActivityBinding.class becomes MainActivityBinding.
            Class<?> c = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
            // Other classes ending in Binding are skipped unless they implement ViewBinding.
            if (!ViewBinding.class.isAssignableFrom(c)) continue;
            Method inflate = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            try {
                // A FrameLayout parent supplies layout params for the root, and false keeps the
                // root unattached to it.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context), false);
                assertNotNull(c.getSimpleName(), binding.getRoot());
            } catch (InvocationTargetException e) {
                // Reflection wraps the inflater's exception; the cause is unwrapped so the message
                // shows the real failure.
                throw new AssertionError(c.getSimpleName() + " does not inflate: " + e.getCause(), e.getCause());
            }
            count++;
        }
        // Guards against a scan that finds nothing and passes vacuously.
        assertTrue("binding classes found: " + count, count > 200);
    }
}

package com.belvivia.earth.android.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams quietly: null entries are skipped and close failures only logged.
 */
public class CloseUtils {

    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

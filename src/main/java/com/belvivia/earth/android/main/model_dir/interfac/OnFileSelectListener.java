/*
 * Callback pair for reporting a chosen path, with separate methods for a file and for a directory.
 */
package com.belvivia.earth.android.main.model_dir.interfac;

public interface OnFileSelectListener {
    void onFileSelect(String path);

    void onDirectorySelect(String path);
}

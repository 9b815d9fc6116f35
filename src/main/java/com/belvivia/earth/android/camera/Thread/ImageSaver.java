/*
 * Copies the raw bytes of an image's first plane into a file, with no conversion, on whatever
 * thread runs it. It then tells an optional listener that the save succeeded.
 */
package com.belvivia.earth.android.camera.Thread;

import android.media.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

// 图片保存线程
public class ImageSaver implements Runnable {

    private final Image mImage;
    private final File mFile;
    /**
     * May be null. The setter can swap it any time before run reaches the callback.
     */
    private SaverListener saverListener;

    public ImageSaver(Image image, File file, SaverListener saverListener) {
        mImage = image;
        mFile = file;
        this.saverListener = saverListener;
    }

    @Override
    public void run() {
        ByteBuffer buffer = mImage.getPlanes()[0].getBuffer();
        // The array is sized from remaining(), so the copy takes everything between the buffer's
        // position and its limit.
        final byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(mFile);
            output.write(bytes);
            // The listener fires only after the write succeeds. On an IOException the stack trace
            // is printed and no callback is made.
            if (saverListener != null) {
                saverListener.onSaveSuccess();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The image is closed on both success and failure, which frees its buffers. The same
            // Image must not be used after run.
            mImage.close();
            if (null != output) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public SaverListener getSaverListener() {
        return saverListener;
    }

    public void setSaverListener(SaverListener saverListener) {
        this.saverListener = saverListener;
    }

    public interface SaverListener {
        /**
         * 保存成功回调
         */
        void onSaveSuccess();
    }
}

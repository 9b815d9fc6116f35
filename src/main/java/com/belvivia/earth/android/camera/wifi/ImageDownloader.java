/*
 * Downloads one image in the background, decodes it to a Bitmap and writes it as a JPEG to a given
 * path, trying up to three times with a two-second pause between failed attempts. execute takes
 * the URL, the target path and a position string. The listener gets that position back on the main
 * thread when the task ends.
 */
package com.belvivia.earth.android.camera.wifi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader extends AsyncTask<String, Void, Boolean> {

    private static final String TAG = "TAG";
    private OnImageDownloadListener listener;
    /**
     * Total attempts, including the first: 3 means at most three tries and two pauses.
     */
    private int maxRetryCount = 3;

    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes fields set in the
     * background step visible to the result step.
     */
    private String position = "0";

    public void setOnImageDownloadListener(OnImageDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Arguments are positional: URL, file path, position. Fewer than three throws before any
        // download starts.
        String imageUrl = params[0];
        String path = params[1];
        position = params[2];
        int retryCount = 0;

        while (retryCount < maxRetryCount) {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                URL url = new URL(imageUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // HttpURLConnection.getInputStream throws an IOException for HTTP error statuses,
                // which sends them into the retry path.
                inputStream = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // decodeStream returns null for data that is not an image, so throwing here sends
                // such responses into the retry path as well.
                if (bitmap == null) {
                    throw new IOException("Unable to decode image from " + imageUrl);
                }
                // 保存图片到文件系统
                File file = new File(path);
                Log.e(TAG, file.getAbsolutePath());
                outputStream = new FileOutputStream(file);
                // The image is re-encoded at quality 100, so the file is a JPEG whatever format
                // was served.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();

                // Returning from inside try still runs finally, and closing outputStream again
                // there does no harm.
                return true;

            } catch (IOException e) {
                Log.e(TAG, "Error downloading image: " + e.getMessage());
                e.printStackTrace();
                retryCount++;
                if (retryCount < maxRetryCount) {
                    Log.d(TAG, "Retrying download. Retry count: " + retryCount);
                    try {
                        Thread.sleep(2000); // 等待一段时间再重试
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            } finally {
                closeQuietly(outputStream);
                closeQuietly(inputStream);
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return false;
    }

    /**
     * Close failures are ignored so that one failed close does not stop the remaining cleanup.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }


    @Override
    protected void onPostExecute(Boolean result) {
        // Runs on the main thread. Success and failure both report the position, so the listener
        // learns that the task for that position ended, not whether the file was written. Nothing
        // is reported when no listener is set.
        if (listener != null) {
            if (result) {
                listener.onDownloadComplete(position);
                Log.d(TAG, "Image downloaded successfully.");
            } else {
                Log.d(TAG, "Image download failed after " + maxRetryCount + " retries.");
                listener.onDownloadComplete(position);
            }
        }
    }

    public interface OnImageDownloadListener {
        void onDownloadComplete(String position);
    }
}

/*
 * Streams a file into an OkHttp request body and reports progress to an optional listener. writeTo
 * reads the file in 8 KB chunks, checks the volatile cancelled flag before each write, and calls
 * onProgressUpdate only when the whole percent changes. It then calls onFinish, or onError on any
 * IOException before rethrowing it. cancelUpload may be called from any thread while writeTo runs.
 */
package com.belvivia.earth.android.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * File upload body that reports progress in whole percent and can be cancelled while it is being
 * written: cancelUpload makes the next write fail, which aborts the request in flight.
 */
public class ProgressRequestBody extends RequestBody {
    private static final int BUFFER_SIZE = 8192;

    private final File file;
    private final String contentType;
    private final UploadCallbacks listener;
    /**
     * Volatile because cancelUpload is called from another thread than the one running writeTo.
     */
    private volatile boolean cancelled = false;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(File file, String contentType, UploadCallbacks listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    public void cancelUpload() {
        cancelled = true;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read again here rather than cached, so each write uses the file's size at that moment.
        long total = file.length();
        long uploaded = 0;
        // Starts at -1 so the first chunk always reports, even at 0 percent.
        int lastPercent = -1;
        byte[] buffer = new byte[BUFFER_SIZE];
        // Opened before the try, so an open failure throws without calling onError.
        FileInputStream in = new FileInputStream(file);
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (cancelled) {
                    throw new IOException("upload cancelled");
                }
                sink.write(buffer, 0, read);
                uploaded += read;
                // Example: a 20000-byte file after its first 8192-byte read gives 100*8192/20000 =
                // 40. An empty file counts as 100 rather than dividing by zero.
                int percent = total > 0 ? (int) (100 * uploaded / total) : 100;
                if (percent != lastPercent && listener != null) {
                    lastPercent = percent;
                    listener.onProgressUpdate(percent);
                }
            }
            if (listener != null) {
                listener.onFinish();
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onError();
            }
            throw e;
        } finally {
            in.close();
        }
    }
}

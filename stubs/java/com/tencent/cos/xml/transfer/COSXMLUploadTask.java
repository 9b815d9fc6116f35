// Stand-in for the Tencent COS upload SDK (com.tencent.cos.xml), a host that is not rebuilt here.
// An upload task that uploads nothing: once its result listener is set, it reports on a background
// thread that the transfer failed, with a client error that says why. No progress is reported.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class COSXMLUploadTask {

    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor();

    private final CosXmlRequest request;
    private CosXmlProgressListener progressListener;
    private boolean reported;

    COSXMLUploadTask(String bucket, String cosPath, String srcPath) {
        this.request = new CosXmlRequest(bucket, cosPath, srcPath);
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public synchronized void setCosXmlResultListener(final CosXmlResultListener listener) {
        if (listener == null || reported) {
            return;
        }
        reported = true;
        CALLBACKS.execute(() -> listener.onFail(request, new CosXmlClientException(
                "Upload not made: no cloud storage service is connected (" + request + ")"), null));
    }
}

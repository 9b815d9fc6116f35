// Stand-in for the Tencent COS upload SDK (com.tencent.qcloud.core), a host that is not rebuilt
// here: the client-side error type.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }
}

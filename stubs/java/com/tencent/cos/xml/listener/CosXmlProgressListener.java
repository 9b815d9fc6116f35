// Stand-in for the Tencent COS upload SDK (com.tencent.cos.xml), a host that is not rebuilt here:
// transfer progress, in bytes.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}

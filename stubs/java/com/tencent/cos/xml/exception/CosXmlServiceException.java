// Stand-in for the Tencent COS upload SDK (com.tencent.cos.xml), a host that is not rebuilt here:
// the error a storage host would answer with. No host is reached, so none is ever made.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}

// Stand-in for the Tencent COS upload SDK (com.tencent.cos.xml), a host that is not rebuilt here:
// the result of a successful transfer. This stand-in never makes one.
package com.tencent.cos.xml.model;

public class CosXmlResult {

    private CosXmlResult() {
    }
}

// Stand-in for the Tencent COS upload SDK (com.tencent.cos.xml), a host that is not rebuilt here:
// transfer settings (none are used).
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}

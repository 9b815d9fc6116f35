// Stand-in for the Tencent COS upload SDK (com.tencent.cos.xml), a host that is not rebuilt here:
// the service settings, kept as given.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {

    private final String region;
    private final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.https = builder.https;
    }

    public static class Builder {

        private String region;
        private boolean https;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        /** Builds the settings (the app calls the build step "builder"). */
        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}

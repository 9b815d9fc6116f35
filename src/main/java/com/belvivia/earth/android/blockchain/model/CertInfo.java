package com.belvivia.earth.android.blockchain.model;

import java.io.Serializable;

/**
 * A model's blockchain certificate and the state of its application. Serializable because it travels in Bundles.
 */
public class CertInfo implements Serializable {
    private String certId;
    private String certApplyId;
    /**
     * NONE, FAIL or PASS.
     */
    private String applyStatus;
    /**
     * NONE, ING, FAIL or SUCCESS.
     */
    private String certStatus;
    /**
     * Image of the certificate.
     */
    private String imgUrl;
    private String authCode;

    public String getCertId() {
        return certId;
    }

    public String getCertApplyId() {
        return certApplyId;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getCertStatus() {
        return certStatus;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAuthCode() {
        return authCode;
    }
}

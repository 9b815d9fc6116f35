/*
 * Serializable holder that pairs an authCode string with one ResultData record, with only getters
 * and setters and no checks.
 */
package com.belvivia.earth.android.blockchain.model;

import java.io.Serializable;

public class Result implements Serializable {
    private String authCode;

    private ResultData data;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
    public String getAuthCode() {
        return authCode;
    }

    public void setData(ResultData data) {
        this.data = data;
    }
    public ResultData getData() {
        return data;
    }
}

// Stand-in for PayTask of the Alipay SDK (com.alipay.sdk.app), a billing host that is not rebuilt
// here. It never pays: payV2 answers unpaid with the result of a failed payment (resultStatus
// "4000"), in the keys the app's PayResult reads (resultStatus, result, memo).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String STATUS_PAYMENT_FAILED = "4000";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers unpaid, whatever the order; showLoading has nothing to show. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_PAYMENT_FAILED);
        result.put("result", "");
        result.put("memo", "Payment is not available: no payment service is connected, nothing was paid.");
        return result;
    }
}

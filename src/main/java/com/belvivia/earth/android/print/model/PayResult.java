package com.belvivia.earth.android.print.model;

import java.util.Map;

/**
 * The result map the payment SDK returns, read into the fields the app checks.
 */
public class PayResult {
  /**
   * "9000" when the payment succeeded.
   */
  private String resultStatus;
  private String result;

  public String getResultStatus() {
    return resultStatus;
  }

  public String getResult() {
    return result;
  }

  public PayResult(Map<String, String> rawResult) {
    if (rawResult == null) {
      return;
    }
    resultStatus = rawResult.get("resultStatus");
    result = rawResult.get("result");
  }
}

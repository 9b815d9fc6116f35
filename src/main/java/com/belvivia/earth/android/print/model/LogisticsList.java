package com.belvivia.earth.android.print.model;

import java.io.Serializable;
import java.util.List;

/**
 * The courier trace of an order: company, tracking number, status and steps.
 */
public class LogisticsList implements Serializable {
  private String companyName;
  private String statusName;
  private List<Logistics> trackingList;
  private String trackingNumber;

  public String getCompanyName() {
    return companyName;
  }

  public String getStatusName() {
    return statusName;
  }

  public List<Logistics> getTrackingList() {
    return trackingList;
  }

  public String getTrackingNumber() {
    return trackingNumber;
  }
}

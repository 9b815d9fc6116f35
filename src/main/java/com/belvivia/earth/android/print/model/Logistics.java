package com.belvivia.earth.android.print.model;

import java.io.Serializable;

/**
 * One step of a parcel's courier trace.
 */
public class Logistics implements Serializable {
  /**
   * What happened at this step.
   */
  private String context;
  /**
   * "yyyy-MM-dd HH:mm:ss".
   */
  private String time;

  public String getContext() {
    return context;
  }

  public String getTime() {
    return time;
  }
}

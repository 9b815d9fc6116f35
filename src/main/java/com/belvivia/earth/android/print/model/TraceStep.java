package com.belvivia.earth.android.print.model;

import java.io.Serializable;

/**
 * One step of an order's print or price trace.
 */
public class TraceStep implements Serializable {
  private String name;
  /**
   * When the step began.
   */
  private String start;
  /**
   * Position of the step in its trace, from 1.
   */
  private int step;

  public String getName() {
    return name;
  }

  public String getStart() {
    return start;
  }

  public int getStep() {
    return step;
  }
}

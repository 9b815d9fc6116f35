/*
 * Trace of numbered steps plus the number of the current one.
 */
package com.belvivia.earth.android.print.model;

import java.io.Serializable;
import java.util.List;

public class TraceListStep implements Serializable {
  /**
   * Order.getModelStep and getPrintStep return the entry in traces whose step equals this value.
   */
  private int step;
  private List<TraceStep> traces;

  public List<TraceStep> getTraces() {
    return traces;
  }

  public void setTraces(List<TraceStep> traces) {
    this.traces = traces;
  }

  public int getStep() {
    return step;
  }

  public void setStep(int step) {
    this.step = step;
  }
}

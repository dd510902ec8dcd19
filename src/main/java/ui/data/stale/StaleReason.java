/*
 * Wraps one native stale reason: a summary code mapped to a StaleSummary, the native summary text
 * and a StaleDetails record. equals counts two reasons as equal when their summaries match and
 * their details compare equal.
 */
package ui.data.stale;

import ui.data.common.NativeObject;
import ui.data.design.dai;

public class StaleReason extends NativeObject {

  public StaleReason(long cPtr) {
    super(cPtr);
  }

  public StaleSummary getStaleSummary() {
    return StaleSummary.fromId(
     dai.HADAStaleReason_getStaleSummary(m_cPtr));
  }

  public String getStaleSummaryString() {
    return dai.HADAStaleReason_getStaleSummaryString(m_cPtr);
  }

  public StaleDetails getStaleDetails() {
    return new StaleDetails(dai.HADAStaleReason_getStaleDetails(m_cPtr));
  }

  @Override
  public boolean equals(Object obj) {
    boolean retVal = false;
    if (obj instanceof StaleReason){

      if (this.getStaleSummary() != ((StaleReason)obj).getStaleSummary()) {
        return false;
      }

      return(this.getStaleDetails().
       equals(((StaleReason)obj).getStaleDetails()));
    }
    return retVal;
  }

}

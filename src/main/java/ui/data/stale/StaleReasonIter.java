/*
 * Steps through the native reasons of the owning object it is given. getStaleReason advances the
 * native iterator and wraps the next reason, and deleteCObject frees the native iterator.
 */
package ui.data.stale;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.design.dai;

public class StaleReasonIter extends AbstractIter {

  public StaleReasonIter (long cPtr, OwnedNativeObject owned) {
    super(cPtr, owned);
  }

  @Override
  public void deleteCObject() {
    dai.delete_StaleReasonIter(m_cPtr);
  }

  public boolean hasNext() {
    return dai.StaleReasonIter_hasNext(m_cPtr);
  }

  public StaleReason getStaleReason() {
    long cPtr = dai.StaleReasonIter_next(m_cPtr);
    return new StaleReason(cPtr);
  }
}

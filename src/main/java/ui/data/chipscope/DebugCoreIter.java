/*
 * Wraps a native debug core iterator as a java.util.Iterator, returning each element as a new
 * DebugCore built from the native pointer.
 */
package ui.data.chipscope;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class DebugCoreIter extends AbstractIter implements java.util.Iterator {
  DebugCoreIter(long cPtr, OwnedNativeObject owner) {
    super(cPtr, owner);
  }

  public void deleteCObject() {
    chipscopei.delete_DebugCoreIter(m_cPtr);
  }

  public boolean hasNext() {
    return chipscopei.DebugCoreIter_hasNext(m_cPtr);
  }

  public DebugCore nextCore() {
    return new DebugCore(chipscopei.DebugCoreIter_next(m_cPtr));
  }

  @Override
  public void remove() {
  }

  /**
   * Raw Iterator entry point; delegates to nextCore.
   */
  @Override
  public Object next() {
    return (nextCore());
  }
}

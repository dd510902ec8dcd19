/*
 * Wraps a native channel iterator as a java.util.Iterator, fetching each element from native code
 * and returning it as a new DebugChannel wrapper.
 */
package ui.data.chipscope;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class DebugChannelIter extends AbstractIter implements java.util.Iterator {
  DebugChannelIter(long cPtr, OwnedNativeObject owner) {
    super(cPtr, owner);
  }

  public void deleteCObject() {
    chipscopei.delete_DebugChannelIter(m_cPtr);
  }

  public boolean hasNext() {
    return chipscopei.DebugChannelIter_hasNext(m_cPtr);
  }

  public DebugChannel nextChannel() {
    return new DebugChannel(chipscopei.DebugChannelIter_next(m_cPtr));
  }

  @Override
  public void remove() {
  }

  /**
   * Raw Iterator entry point; delegates to nextChannel.
   */
  @Override
  public Object next() {
    return (nextChannel());
  }
}

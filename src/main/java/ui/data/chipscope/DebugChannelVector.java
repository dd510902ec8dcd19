/*
 * Owns a native vector of debug channels: creates it on construction, appends channel pointers,
 * frees it, and hands out iterators tied to it.
 */
package ui.data.chipscope;

import ui.data.common.OwnedNativeObject;
import ui.frmwork.sdccmdsi;

public class DebugChannelVector extends OwnedNativeObject {
  public DebugChannelVector() {
    super(sdccmdsi.new_DebugChannelVector(), false);
  }

  public void pushChannel(DebugChannel chan) {
    // A null channel is pushed as pointer 0.
    sdccmdsi.DebugChannelVector_push_back(m_cPtr, (chan != null) ? chan.getCPtr() : 0);
  }

  public void deleteCObject() {
    sdccmdsi.delete_DebugChannelVector(m_cPtr);
    m_cPtr = 0;
  }

  public DebugChannelIter createIter() {
    long cptr = chipscopei.DebugChannelVector_createIter(m_cPtr);
    return (cptr != 0 ? new DebugChannelIter(cptr, this) : null);
  }
}

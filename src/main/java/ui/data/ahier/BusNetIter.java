/*
 * Walks a native sequence of bus nets: hasNext asks native code whether more remain, each
 * nextBusNet wraps the returned handle in a new BusNet, and deleteCObject frees the owned
 * iterator.
 */
package ui.data.ahier;

import ui.data.common.OwnedNativeObject;

public class BusNetIter extends OwnedNativeObject {

  public BusNetIter(long cPtr) {
    super(cPtr, true); // this object owns its swig counterpart
  }

  @Override
  public void deleteCObject() {
    ahieri.delete_AHBusNetIter(m_cPtr);
  }

  public BusNet nextBusNet() {
    return new BusNet(ahieri.AHBusNetIter_next(m_cPtr));
  }

  public boolean hasNext() {
    return ahieri.AHBusNetIter_hasNext(m_cPtr);
  }
}

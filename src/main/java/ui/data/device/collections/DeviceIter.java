/*
 * Steps through a native device collection: hasNext and next forward to part calls on the iterator
 * pointer, and each step wraps the returned pointer in a new DeviceInfo2.
 */
package ui.data.device.collections;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.device.DeviceInfo2;
import ui.data.device.part;

public class DeviceIter extends AbstractIter<DeviceInfo2> implements Iterator<DeviceInfo2> {

  public DeviceIter(long cPtr, OwnedNativeObject parent) {
    super(cPtr, parent);
  }

  @Override public boolean hasNext() {
    return part.DeviceIter_hasNext(m_cPtr);
  }

  public DeviceInfo2 nextDevice() {
    return new DeviceInfo2(part.DeviceIter_next(m_cPtr));
  }

  /**
   * Delegates to nextDevice, so both calls advance the same native cursor.
   */
  @Override public DeviceInfo2 next() {
    return nextDevice();
  }

  /** not supported */
  @Override public void remove() {

  }

  @Override public void deleteCObject() {
    part.delete_DeviceIter(m_cPtr);
  }
}

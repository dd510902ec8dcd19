/*
 * Steps through a native vector of IO banks, wrapping each pointer from archi.IOBIter_next in a
 * new IoBank; next and nextItem share the same native cursor.
 */
package ui.data.device.collections;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.device.IoBank;
import ui.data.device.archi;

/** Iterator over a vector of io banks */
public class IOBIter extends ListBackedIter<IoBank> {

  public IOBIter(long cPtr, OwnedNativeObject parent){
    // Defaults the auto-delete flag to true; IOBVector.createIterWith can pass false instead.
    this(cPtr, parent, true);
  }

  public IOBIter(long cPtr, OwnedNativeObject parent, boolean shouldAutoDelete){
    super(cPtr, parent, shouldAutoDelete);
  }

  @Override public void deleteCObject() {
    archi.delete_IOBIter(m_cPtr);
  }

  @Override public boolean hasNext() {
    return archi.IOBIter_hasNext(m_cPtr);
  }

  public IoBank nextItem() {
    final long ptr = archi.IOBIter_next(m_cPtr);
    return new IoBank(ptr);
  }

  @Override public IoBank next() {
    return nextItem();
  }
}

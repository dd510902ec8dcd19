/*
 * Steps through a native IO standard vector for IOStandardVector: hasNext and next forward to pkg
 * calls on m_cPtr, and each step wraps the returned pointer in a new IoStandard.
 */
package ui.data.device.collections;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.device.IoStandard;
import ui.data.device.pkg;

public class IOStandardIter extends ListBackedIter<IoStandard> {

  public IOStandardIter(long cPtr, OwnedNativeObject parent){
    super(cPtr, parent);
  }

  @Override public void deleteCObject() {
    pkg.delete_IOStandardIter(m_cPtr);
  }

  @Override public boolean hasNext() {
    return pkg.IOStandardIter_hasNext(m_cPtr);
  }

  public IoStandard nextItem() {
    long cptr = pkg.IOStandardIter_next(m_cPtr);
    return new IoStandard(cptr);
  }

  @Override public IoStandard next() {
    return nextItem();
  }
}

/*
 * Steps through native off-chip terminals and is visible only within this package. Each next call
 * wraps the pointer from pkg.OffChipTermIter_next in a new OffChipTerm.
 */
package ui.data.device.collections;

import ui.data.common.NativeIter;
import ui.data.device.OffChipTerm;
import ui.data.device.pkg;

/**
 *
 * An iterator of off-chip terminals.
 * 
 */
class OffChipTermIter extends NativeIter<OffChipTerm> {
  
  public OffChipTermIter(long cPtr){
    // Passes true as the base class's second argument; unlike the other iterators here, no parent
    // collection is given.
    super(cPtr, true);
  }

  @Override public void deleteCObject() {
    pkg.delete_OffChipTermIter(m_cPtr);
  }

  public OffChipTerm nextTerm() {
    return new OffChipTerm(pkg.OffChipTermIter_next(m_cPtr));
  }
  
  /** Not supported */
  @Override public void remove() {

  }

  @Override public boolean hasNext() {
    return pkg.OffChipTermIter_hasNext(m_cPtr);
  }

  @Override public OffChipTerm next() {
    return nextTerm();
  }
}

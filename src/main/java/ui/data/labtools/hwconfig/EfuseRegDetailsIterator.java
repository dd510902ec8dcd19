/*
 * Walks a native list of eFuse register details and wraps each element in a new EfuseRegDetails;
 * next returns what nextRegDetails builds, and deleteCObject frees the native iterator.
 */
package ui.data.labtools.hwconfig;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.lthwdatai;

public class EfuseRegDetailsIterator extends AbstractIter implements Iterator {

  public EfuseRegDetailsIterator(long iterPtr, OwnedNativeObject owner) {
    super(iterPtr, owner);
  }

  @Override
  public void deleteCObject() {
    lthwdatai.delete_eFuseRegDetailsIter(m_cPtr);
  }

  @Override
  public boolean hasNext() {
    return lthwdatai.eFuseRegDetailsIter_hasNext(m_cPtr);
  }

  /**
   * Call only after hasNext returns true.
   */
  public EfuseRegDetails nextRegDetails() {
    return new EfuseRegDetails(lthwdatai.eFuseRegDetailsIter_next(m_cPtr));
  }

  @Override
  public void remove() {
  }

  @Override
  public Object next() {
    return nextRegDetails();
  }
}

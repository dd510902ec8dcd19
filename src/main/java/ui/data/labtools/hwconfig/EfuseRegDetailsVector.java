/*
 * Holds a native list of eFuse register details allocated by the constructor;
 * EfuseUtils.getEfuseRegDetails fills it through its pointer and createIterator walks it.
 */
package ui.data.labtools.hwconfig;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.lthwdatai;

public class EfuseRegDetailsVector extends OwnedNativeObject {

  public EfuseRegDetailsVector() {
    super(lthwdatai.new_eFuseRegDetailsVector());
  }

  @Override
  public void deleteCObject() {
    lthwdatai.delete_eFuseRegDetailsVector(m_cPtr);
  }

  public int size() {
    return lthwdatai.eFuseRegDetailsVector_size(m_cPtr);
  }

  /**
   * Returns null when the native side gives no iterator.
   */
  public EfuseRegDetailsIterator createIterator() {
    long iterPtr = lthwdatai.eFuseRegDetailsVector_createIter(m_cPtr);
    if(iterPtr == 0) {
      return null;
    }
    return new EfuseRegDetailsIterator(iterPtr, this);
  }

  public void pushBack(EfuseRegDetails details) {
    lthwdatai.eFuseRegDetailsVector_push_back(m_cPtr, details.getCPtr());
  }
}

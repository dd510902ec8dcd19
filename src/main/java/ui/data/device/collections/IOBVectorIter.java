/*
 * Walks a native sequence of IO bank vectors. Each pointer from archi.IOBVectorIter_next is
 * wrapped through IOBVector's pointer constructor, which passes false.
 */
package ui.data.device.collections;

import ui.data.common.OwnedNativeObject;
import ui.data.device.archi;

public class IOBVectorIter extends OwnedNativeObject {

  public IOBVectorIter(long cPtr){
    super(cPtr, true, false);
  }

  @Override public void deleteCObject() {
    archi.delete_IOBVectorIter(m_cPtr);
  }

  public boolean hasNext(){
    return archi.IOBVectorIter_hasNext(m_cPtr);
  }

  public IOBVector nextVector(){
    long ptr = archi.IOBVectorIter_next(m_cPtr);
    return new IOBVector(ptr);
  }
}

/*
 * Owns a native vector of IO standards, allocated in the constructor with the flag true. add
 * pushes each standard by its native pointer, and createIter returns an IOStandardIter bound to
 * this vector as its parent.
 */
package ui.data.device.collections;

import ui.data.common.OwnedNativeObject;
import ui.data.device.IoStandard;
import ui.data.device.pkg;

public class IOStandardVector extends OwnedNativeObject {

  public IOStandardVector(){
    super(pkg.new_IOStandardVector(), true);
  }

  @Override public void deleteCObject() {
    pkg.delete_IOStandardVector(m_cPtr);
  }

  public IOStandardIter createIter(){
    long cPtr = pkg.IOStandardVector_createIter(m_cPtr);
    return new IOStandardIter(cPtr, this);
  }

  public void add(IoStandard standard){
    pkg.IOStandardVector_push_back(m_cPtr, standard.getCPtr());
  }

  public int size(){
    return pkg.IOStandardVector_size(m_cPtr);
  }

  public boolean isEmpty(){
    return size() == 0;
  }
}

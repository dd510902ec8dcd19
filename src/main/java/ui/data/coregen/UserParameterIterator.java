/*
 * Walks user parameters using a handle passed to packagerEngine. hasNext asks whether one remains,
 * and nextParameter wraps it without ownership, or returns null on a zero handle. next returns
 * that same result as an Object.
 */
package ui.data.coregen;

import java.util.Iterator;

public class UserParameterIterator implements Iterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private Object owner;

  public UserParameterIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UserParameterIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_UserParameterIter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void addReference(Object reference) {
    owner = reference;
  }

  /**
   * Releases this iterator's own handle through delete and takes nothing out of the list.
   * Afterwards, every call passes handle 0.
   */
  public void remove() {
    delete();
  }

  public UserParameter nextParameter() {
    long cPtr = packagerEngine.UserParameterIter_next(swigCPtr);
    return (cPtr == 0) ? null : new UserParameter(cPtr, false);
  }

  public boolean hasNext() {
    return packagerEngine.UserParameterIter_hasNext(swigCPtr);
  }

  public Object next() {
    return nextParameter();
  }

}

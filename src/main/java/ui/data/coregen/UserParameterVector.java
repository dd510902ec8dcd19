/*
 * Holds a list of user parameters behind a handle, with appending, sizing and clearing forwarded
 * to packagerEngine and iteration served by createIterator. The no-argument constructor creates
 * and owns a new list, which delete or finalize releases once.
 */
package ui.data.coregen;

import java.util.Iterator;

public class UserParameterVector implements Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public UserParameterVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UserParameterVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_UserParameterVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Iterator iterator() {
    return createIterator();
  }

  public UserParameterVector() {
    this(packagerEngine.new_UserParameterVector(), true);
  }

  public void pushBack(UserParameter value) {
    packagerEngine.UserParameterVector_push_back(swigCPtr, UserParameter.getCPtr(value));
  }

  public int size() {
    return packagerEngine.UserParameterVector_size(swigCPtr);
  }

  public void clear() {
    packagerEngine.UserParameterVector_clear(swigCPtr);
  }

  public UserParameterIterator createIterator() {
    long cPtr = packagerEngine.UserParameterVector_createIter(swigCPtr);
    UserParameterIterator tmp = null;
    if (cPtr != 0) {
      // The iterator does not own its handle, so its delete frees nothing. Linking this list to it
      // keeps the list reachable, and not finalized, while the iterator is in use. A zero handle
      // gives null instead.
      tmp = new UserParameterIterator(cPtr, false);
      tmp.addReference(this);
    }
    return tmp;
  }

}

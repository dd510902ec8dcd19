/*
 * Wraps a list of strings held behind a handle, forwarding every query and edit to packagerEngine
 * vectors_ calls. The two creating constructors build a new list, either empty or sized by count,
 * and mark it owned. The handle constructor wraps a list the caller supplies.
 */
package ui.data.coregen;

public class StringVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owned list cannot be released here: the call throws after clearing ownership, so a second
   * call only zeroes the handle. This class has no finalize.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public StringVector() {
    this(packagerEngine.new_vectors__SWIG_0(), true);
  }

  public StringVector(long count) {
    this(packagerEngine.new_vectors__SWIG_1(count), true);
  }

  public long size() {
    return packagerEngine.vectors_size(swigCPtr);
  }

  public long capacity() {
    return packagerEngine.vectors_capacity(swigCPtr);
  }

  public void reserve(long count) {
    packagerEngine.vectors_reserve(swigCPtr, count);
  }

  public boolean isEmpty() {
    return packagerEngine.vectors_isEmpty(swigCPtr);
  }

  public void clear() {
    packagerEngine.vectors_clear(swigCPtr);
  }

  public void add(String elem) {
    packagerEngine.vectors_add(swigCPtr, elem);
  }

  public String get(int index) {
    return packagerEngine.vectors_get(swigCPtr, index);
  }

  public void set(int index, String val) {
    packagerEngine.vectors_set(swigCPtr, index, val);
  }

}

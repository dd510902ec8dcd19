/*
 * Wraps a native vector of StringPair elements. The no-argument and capacity constructors create
 * the vector natively and mark it owned. All other operations forward the stored address to
 * xguifrmwrki. Pairs are added and replaced by their native address, where null becomes 0.
 */
package ui.frmwork;

public class StringPairVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public StringPairVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(StringPairVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    // For an owned vector, delete only clears the flag and throws. A second call zeroes the
    // address.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }
  
  public StringPairVector() {
    this(xguifrmwrki.new_HXVectorPairStrStr__SWIG_0(), true);
  }
  
  public StringPairVector(long capacity) {
    this(xguifrmwrki.new_HXVectorPairStrStr__SWIG_1(capacity), true);
  }
  
  public long size() {
    return xguifrmwrki.HXVectorPairStrStr_size(swigCPtr);
  }
  
  public long capacity() {
    return xguifrmwrki.HXVectorPairStrStr_capacity(swigCPtr);
  }
  
  public void reserve(long n) {
    xguifrmwrki.HXVectorPairStrStr_reserve(swigCPtr, n);
  }
  
  public boolean isEmpty() {
    return xguifrmwrki.HXVectorPairStrStr_isEmpty(swigCPtr);
  }
  
  public void clear() {
    xguifrmwrki.HXVectorPairStrStr_clear(swigCPtr);
  }
  
  public void add(StringPair x) {
    xguifrmwrki.HXVectorPairStrStr_add(swigCPtr, StringPair.getCPtr(x));
  }
  
  public StringPair get(int i) {
    // Unlike the other vector wrappers, get has no zero check. It always returns a non-owning
    // StringPair, even when the native address is 0.
    return new StringPair(xguifrmwrki.HXVectorPairStrStr_get(swigCPtr, i), false);
  }
  
  public void set(int i, StringPair x) {
    xguifrmwrki.HXVectorPairStrStr_set(swigCPtr, i, StringPair.getCPtr(x));
  }

}

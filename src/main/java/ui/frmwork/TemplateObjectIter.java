/*
 * hasNext and next pass the held native pointer to cedcmdi; next wraps each non-zero result in a
 * ParamTemplate that does not own its native memory and returns null for a zero pointer.
 */
package ui.frmwork;

// SWIG proxy for a native template object iterator; native calls go through cedcmdi.

public class TemplateObjectIter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public TemplateObjectIter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(TemplateObjectIter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    // Frees only owned memory, then zeroes the pointer so later calls and finalize do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cedcmdi.delete_TemplateObjectIter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public ParamTemplate next() {
    long cPtr = cedcmdi.TemplateObjectIter_next(swigCPtr);
    return (cPtr == 0) ? null : new ParamTemplate(cPtr, false);
  }
  
  public boolean hasNext() {
    return cedcmdi.TemplateObjectIter_hasNext(swigCPtr);
  }
  
}

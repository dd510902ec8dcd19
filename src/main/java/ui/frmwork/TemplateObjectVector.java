/*
 * Each method passes the held pointer to cedcmdi. The no-argument constructor creates a vector
 * this object owns and frees on delete or finalization; add stores the native pointer of the given
 * ParamTemplate, and createIter returns a non-owning TemplateObjectIter or null.
 */
package ui.frmwork;

// SWIG proxy for a native template object vector; native calls go through cedcmdi.

public class TemplateObjectVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public TemplateObjectVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(TemplateObjectVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    // Ownership is dropped before the native delete and the pointer zeroed after, so a second
    // delete does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cedcmdi.delete_TemplateObjectVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public TemplateObjectVector() {
    this(cedcmdi.new_TemplateObjectVector(), true);
  }
  
  public void add(ParamTemplate template) {
    cedcmdi.TemplateObjectVector_push_back(swigCPtr, ParamTemplate.getCPtr(template));
  }
  
  public int size() {
    return cedcmdi.TemplateObjectVector_size(swigCPtr);
  }
  
  public void clear() {
    cedcmdi.TemplateObjectVector_clear(swigCPtr);
  }
  
  public TemplateObjectIter createIter() {
    long cPtr = cedcmdi.TemplateObjectVector_createIter(swigCPtr);
    return (cPtr == 0) ? null : new TemplateObjectIter(cPtr, false);
  }
  
}

package ui.jmodel;

/**
 * Holds a pointer to a native range. delete, also run by finalization, destroys it only when
 * owned, then zeroes the pointer, so a second call does nothing.
 */
public class XPG_Range {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public XPG_Range(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(XPG_Range obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_Range(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}

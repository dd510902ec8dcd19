/*
 * Wraps a native manager held as a long handle and forwards each call to cedcmdi; getInstance
 * gives a non-owning wrapper, or null when the native side returns 0.
 */
package ui.frmwork;

public class CedMgr {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CedMgr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CedMgr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clearing swigCMemOwn before the native delete, and zeroing swigCPtr after it, makes repeat
   * calls and a later finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cedcmdi.delete_HCEDMgr (swigCPtr ) ;
      }
      swigCPtr = 0;
    }
  }

  public static CedMgr getInstance() {
    long cPtr = cedcmdi.HCEDMgr_getCEDMgr ( ) ;
    return (cPtr == 0) ? null : new CedMgr(cPtr, false);
  }

  public TemplateObjectVector getDesignObjects() {
    return new TemplateObjectVector(cedcmdi.HCEDMgr_getDesignObjects (swigCPtr ) , true ) ;
  }

  public static String getPreviousRepoPath() {
    return cedcmdi.HCEDMgr_getPreviousRepoPath ( ) ;
  }

  public static void setPreviousRepoPath(String path) {
    cedcmdi.HCEDMgr_setPreviousRepoPath (path ) ;
  }

}

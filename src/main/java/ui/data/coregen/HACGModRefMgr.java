package ui.data.coregen;

/**
 * Manager for references to other IPs used by an IP.
 */
public class HACGModRefMgr {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public HACGModRefMgr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr    = cPtr;
  }

  public static long getCPtr(HACGModRefMgr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Deleting an owning instance throws because the native destructor is not public; a second call
   * does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException(
            "C++ destructor does not have public " + "access");
      }

      swigCPtr = 0;
    }
  }

  /**
   * Returns true iff there is a referenced module that should no longer be referenced from the parent IP.
   *
   * @return true iff there is a referenced module that should no longer be referenced.
   */
  public boolean hasStaleModuleRef() {
    return coregeni.HACGModRefMgr_hasStaleModuleRef(swigCPtr);
  }

  /**
   * Returns true iff there is a referenced module that should be upgraded to a newer version.
   *
   * @return true iff there is a referenced module that should be upgraded.
   */
  public boolean hasUpgradeableModuleRef() {
    return coregeni.HACGModRefMgr_hasUpgradeableModuleRef(swigCPtr);
  }

}

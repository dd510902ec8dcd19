/*
 * Declares static native calls for the licence manager. They create, launch and delete a manager,
 * fetch the global manager and its features, and report a feature's name, licence state and
 * remaining days.
 */
package ui.data.license;

/**
 * Native entry points for the licence manager. Every long argument or result is the address of a
 * native object, not a Java value.
 */
public class license {
  public final static native long new_HLXLCMgr();
  public final static native boolean HLXLCMgr_launch(long jarg1, boolean jarg2);
  /**
   * Takes an address returned by new_HLXLCMgr, which must not be used after this call.
   */
  public final static native void delete_HLXLCMgr(long jarg1);
  public final static native long LicenseMgr_getGlobal();
  public final static native void LicenseMgr_refreshAll(long jarg1);
  public final static native long LicenseMgr_getAppFeature(long jarg1);
  public final static native long LicenseMgr_getFeature(long jarg1, String jarg2, boolean jarg3);
  public final static native String HLFeature_getName(long jarg1);
  public final static native boolean HLFeature_isLicensed(long jarg1);
  public final static native boolean HLFeature_isLicenseAvailable(long jarg1);
  public final static native int HLFeature_daysLeft(long jarg1);
}

/*
 * Declares native methods for two kinds of native object. The new_ methods return a long handle,
 * the methods sharing their prefix take such a handle first, and the delete_ methods take one
 * handle and return nothing. The class keeps no state, and any call made before the native library
 * is linked throws UnsatisfiedLinkError.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class webtalki {

  public final static native void WebTalkPlanAheadData_addCommandHandlerSummary(long jarg1, long jarg2, long jarg3);

  public final static native void WebTalkPlanAheadData_addGuiResourcesData(long jarg1, long jarg2, long jarg3);

  public final static native void WebTalkPlanAheadData_addPropertyValues(long jarg1, long jarg2, long jarg3);

  public final static native void WebTalkPlanAheadData_writePlanAheadDataFile(long jarg1, long jarg2);

  public final static native String WebTalkSetting_GetPropertyValue(long jarg1, String jarg2);

  public final static native boolean WebTalkSetting_IsInstallEnabled(long jarg1);

  public final static native boolean WebTalkSetting_IsUserConfigurable(long jarg1);

  public final static native void WebTalkSetting_Save(long jarg1);

  public final static native void WebTalkSetting_SetEnable(long jarg1, boolean jarg2);

  public final static native void WebTalkSetting_SetPAImplementationDirectory(long jarg1, String jarg2);

  public final static native void WebTalkSetting_SetPASynthesisDirectory(long jarg1, String jarg2);

  /**
   * Properties go through plain strings on both sides: SetProperty takes the handle and two
   * strings, while GetPropertyValue takes the handle and one string and returns a string built
   * natively.
   */
  public final static native void WebTalkSetting_SetProperty(long jarg1, String jarg2, String jarg3);

  public final static native void delete_WebTalkPlanAheadData(long jarg1);

  public final static native void delete_WebTalkSetting(long jarg1);

  public final static native long new_WebTalkPlanAheadData();

  public final static native long new_WebTalkSetting();
}

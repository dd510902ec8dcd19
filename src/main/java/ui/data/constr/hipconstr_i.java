/*
 * Declares static native entry points that query a HIPConstrMgr living on the native side, each
 * taking that manager's address as its first argument and keeping no Java state. Results come back
 * directly as a boolean, float or address. The native library must be loaded before the first
 * call, or the JVM throws UnsatisfiedLinkError.
 */
package ui.data.constr;

import ui.data.model.StateListener;

/**
 * Native entry points used by the ui.data.constr package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class hipconstr_i {

  public final static native boolean HIPConstrMgr_checkNOCSolutionDirty(long jarg1);

  /**
   * These are the only entry points here that take a Java object rather than an address, and
   * removeStateListener takes the same pair of types, so one StateListener instance can be passed
   * to both.
   */
  public final static native void HIPConstrMgr_addStateListener(long jarg1, StateListener jarg2);

  public final static native void HIPConstrMgr_removeStateListener(long jarg1, StateListener jarg2);

  public final static native float HIPConstrMgr_getComputedNocPower(long jarg1);

  public final static native long HIPConstrMgr_getConfigPtr(long jarg1);

  public final static native long HIPConstrMgr_getDevicePtr(long jarg1);

  public final static native long HIPConstrMgr_getLHInstanceForTrafficInst(long jarg1, long jarg2);

  /**
   * Returns nothing, so any result can only land in the native object at the second address. The
   * same holds for the other two void getters.
   */
  public final static native void HIPConstrMgr_getLogicalInstances(long jarg1, long jarg2);

  public final static native void HIPConstrMgr_getMELogicalChannels(long jarg1, long jarg2);

  public final static native long HIPConstrMgr_getMESolutionPtr(long jarg1);

  public final static native long HIPConstrMgr_getPhysicalNocMapPtr(long jarg1);

  public final static native void HIPConstrMgr_getNOCLogicalInstances(long jarg1, long jarg2);

  public final static native long HIPConstrMgr_getPhysicalComponentForSite(long jarg1, long jarg2);

  public final static native long HIPConstrMgr_getPhysicalComponentForSiteAndBel(long jarg1, long jarg2, String jarg3);

  public final static native long HIPConstrMgr_getSiteForPhysicalComponent(long jarg1, long jarg2);

  public final static native long HIPConstrMgr_getSolApi(long jarg1);

  public final static native long HIPConstrMgr_getTrafficLogicalInstForLHInstance(long jarg1, long jarg2);

  public final static native long HIPConstrMgr_getTrafficSpec(long jarg1);
}

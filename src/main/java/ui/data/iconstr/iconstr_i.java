/*
 * Declares native functions for I/O bank constraints. DciCascadeMgr lists cascade masters and
 * slaves through iterators and fills bank lists, while IOConstrMgr returns bank sets chosen by a
 * sense mode string or by a float value.
 */
package ui.data.iconstr;

/**
 * Native entry points used by the ui.data.iconstr package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class iconstr_i {

  public final static native long DciCascadeMgr_createMasterIter(long jarg1);

  public final static native long DciCascadeMgr_createSlaveIter(long jarg1, long jarg2);

  /**
   * The void getters give back nothing directly; their bank lists are written through the second
   * address argument.
   */
  public final static native void DciCascadeMgr_getAllCascadableBanks(long jarg1, long jarg2);

  public final static native String DciCascadeMgr_getDciChainName(long jarg1, long jarg2);

  public final static native void DciCascadeMgr_getUncascadeBanks(long jarg1, long jarg2);

  public final static native long IOConstrMgr_getBanksWithVccoSenseMode(long jarg1, long jarg2, String jarg3);

  /**
   * The value crosses to native code as a float, so a Java double must be cast down before the
   * call.
   */
  public final static native long IOConstrMgr_getBanksWithVrefs(long jarg1, long jarg2, float jarg3);

  public final static native long IOConstrMgr_getPossibleVccoSenseModes(long jarg1, long jarg2);

  public final static native long IOConstrMgr_getVccoSenseModeCapableBanks(long jarg1);

  public final static native long IOConstrMgr_getVrefCapableBanks(long jarg1);

  public final static native void delete_DciCascadeMgr(long jarg1);

  /**
   * Returns the address of a new DciCascadeMgr built from two addresses and two flags.
   * delete_DciCascadeMgr frees it.
   */
  public final static native long new_DciCascadeMgr(long jarg1, long jarg2, boolean jarg3, boolean jarg4);
}

/*
 * Declares static native entry points for a MiscConstrMgr and its constraints. Most take the
 * manager address first and a constraint address second, while createConstrIter returns the
 * address of an iterator over the manager. Nothing is held in Java, and the native library must be
 * loaded before use.
 */
package ui.data.constr;

/**
 * Native entry points used by the ui.data.constr package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class mconstr_i {

  public final static native long MiscConstrMgr_createConstrIter(long jarg1);

  public final static native String MiscConstrMgr_getConstraintCollectionsSingleScope(long jarg1, long jarg2);

  public final static native boolean MiscConstrMgr_getConstraintHasSingleScopeCollections(long jarg1, long jarg2);

  public final static native String MiscConstrMgr_getConstraintOriginalString(long jarg1, long jarg2);

  public final static native boolean MiscConstrMgr_hasConstraintOriginalString(long jarg1, long jarg2);

  public final static native boolean MiscConstrMgr_isEmpty(long jarg1);

  public final static native boolean MiscConstrMgr_isInvalidTimingConstraint(long jarg1, long jarg2);

  public final static native int MiscConstrMgr_size(long jarg1);

  public final static native void MiscConstrMgr_unloadInvalidTimingConstr(long jarg1);

  /**
   * Takes only a constraint address, with no manager address, unlike every other entry point in
   * this class.
   */
  public final static native String MiscConstr_getConstrValueAsStr(long jarg1);
}

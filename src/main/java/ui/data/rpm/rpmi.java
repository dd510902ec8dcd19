/*
 * Declares the JNI entry points that the ui.data.rpm package calls on a native manager object.
 * new_RPMMgr turns one native address into a manager address, and its queries and iterator
 * factories return further addresses. Iterators such as the one from RPMMgr_createRPMIter are read
 * by calling RPMIter_hasNext before each RPMIter_next and are released with delete_RPMIter; the
 * manager itself is released with delete_RPMMgr. Every method is static and native, so any call
 * made before the implementing library is loaded throws UnsatisfiedLinkError.
 */
package ui.data.rpm;

/**
 * Native entry points used by the ui.data.rpm package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class rpmi {

  public final static native boolean RPMIter_hasNext(long jarg1);

  public final static native long RPMIter_next(long jarg1);

  public final static native boolean RPMMgr_canDeleteGrpm(long jarg1, long jarg2, long jarg3);

  public final static native long RPMMgr_createRPMIter(long jarg1, long jarg2);

  public final static native long RPMMgr_createResGrpmInstIter(long jarg1, long jarg2, String jarg3);

  public final static native long RPMMgr_createResGrpmIter(long jarg1, long jarg2);

  public final static native void RPMMgr_deleteGrpm(long jarg1, long jarg2);

  public final static native long RPMMgr_getContainingRPM(long jarg1, long jarg2);

  public final static native long RPMMgr_getRPMByName(long jarg1, String jarg2);

  public final static native int RPMMgr_resolvedNum(long jarg1, long jarg2);

  public final static native void RPMMgr_syncHier(long jarg1);

  public final static native long RPM_createInstIter(long jarg1);

  public final static native String RPM_getName(long jarg1);

  public final static native boolean RPM_isEqual(long jarg1, long jarg2);

  public final static native void delete_RPMIter(long jarg1);

  public final static native void delete_RPMMgr(long jarg1);

  public final static native long new_RPMMgr(long jarg1);
}

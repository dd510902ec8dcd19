/*
 * Declares raw native bindings for resource estimates, name lookup and netlist helpers, with
 * addresses passed as long values. FloorplanUtils.getLocation calls FloorplanUtils_getLocation.
 * The rest follow the same pattern: the address of the object comes first, and methods that return
 * nothing write their results into a native object passed in.
 */
package ui.views.floorplan;

/**
 * Native entry points used by the ui.views.floorplan package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class netutilsi {

  /**
   * Estimates come in int and float forms that take the same arguments, such as
   * getInstanceEstimate and getInstanceEstimateF.
   */
  public final static native int HANUResourceAccessor_getInstanceEstimate(long jarg1, long jarg2, int jarg3);

  public final static native float HANUResourceAccessor_getInstanceEstimateF(long jarg1, long jarg2, int jarg3);

  public final static native String HANUResourceAccessor_getResourceName(long jarg1, int jarg2);

  public final static native int HANUResourceAccessor_getResourceTypeCount(long jarg1);

  public final static native String HANUResourceAccessor_getResourceUnits(long jarg1, int jarg2);

  public final static native int HANUResourceAccessor_getTopEstimate(long jarg1, int jarg2);

  public final static native int FloorplanUtils_getLocation(long jarg1, long jarg2);

  public final static native float HANUResourceAccessor_getTopEstimateF(long jarg1, int jarg2);

  public final static native int HANUResourceAccessor_getTopSupply(long jarg1, int jarg2);

  /**
   * Takes the pattern as a Java String; it returns nothing, so matches come back only through a
   * native object passed in.
   */
  public final static native void HANUSdcNameLookup_findPinsMatching(long jarg1, String jarg2, long jarg3);

  public final static native void HANUUtils_collectUpdNlCellviews(long jarg1, long jarg2);

  public final static native long HANUUtils_getSignalInstTerm(long jarg1, long jarg2);

  public final static native void HANUUtils_getTopTerms(long jarg1, long jarg2, long jarg3);

  /**
   * HANXTransformer is created by new_HANXTransformer and freed by delete_HANXTransformer.
   */
  public final static native long HANXTransformer_getMajorChild(long jarg1, long jarg2);

  public final static native void delete_HANXTransformer(long jarg1);

  public final static native long new_HANXTransformer(long jarg1);
}

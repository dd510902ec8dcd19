/*
 * Static native bindings for an HANLView object and for HANLViewUtils string helpers, with no Java
 * state of their own. Every HANLView_ method takes the native object's address as its first
 * argument. new_HANLView yields that address and delete_HANLView takes it back, so calls on one
 * object belong between those two. An address passed to delete_HANLView must not be used again.
 * Ownership of each address lies with whoever called new_HANLView.
 */
package ui.views;

/**
 * Native entry points used by the ui.views package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class nlviewi {

  public final static native String HANLViewUtils_addEscapeChars(java.lang.String jarg1, java.lang.String jarg2, char jarg3);

  public final static native String HANLViewUtils_stripEscapeChars(java.lang.String jarg1, java.lang.String jarg2, char jarg3);

  public final static native String HANLView_getLibViewFileStr(long jarg1, long jarg2);

  public final static native String HANLView_getLicenseKey(long jarg1, String jarg2);

  public final static native String HANLView_getVdiAccessFunction(long jarg1);

  public final static native String HANLView_netlistToString(long jarg1, long jarg2);

  public final static native void HANLView_setBoxCellColor(long jarg1, String jarg2);
  public final static native void HANLView_setForceReload(long jarg1, boolean jarg2);

  public final static native void HANLView_setExpandToFlops(long jarg1, boolean jarg2);

  public final static native void HANLView_setExpandToPrimitives(long jarg1, boolean jarg2);
  public final static native void HANLView_setHierFlags(long jarg1, boolean jarg2, boolean jarg3);

  public final static native void HANLView_setHideSecureInst(long jarg1, boolean jarg2);

  public final static native void HANLView_setHighlightedInstances(long jarg1, long jarg2, long jarg3);

  public final static native void HANLView_setMaxInstNameSize(long jarg1, int jarg2);

  public final static native void HANLView_setNegativeSlackColor(long jarg1, String jarg2);

  public final static native void HANLView_setTargetFlaggedInst(long jarg1, long jarg2);

  public final static native void HANLView_setUnconnectedPinMarker(long jarg1, String jarg2);

  public final static native void HANLView_testVDI(long jarg1, String jarg2, long jarg3);

  public final static native void delete_HANLView(long jarg1);

  /**
   * Returns the address of a new native object, which the caller owns until it passes it to
   * delete_HANLView.
   */
  public final static native long new_HANLView();
}

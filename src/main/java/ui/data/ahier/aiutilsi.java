/*
 * Declares native hierarchy utilities and a net traversal object. new_AHNetTraversal takes a
 * handle and one of the FNT_ modes read from native code, and it returns a handle that
 * delete_AHNetTraversal frees. getNets and getDriver take further handles and return a handle.
 */
package ui.data.ahier;

public class aiutilsi {
  public final static native int HAIUtils_getDepth(long jarg1, long jarg2);
  public final static native int HAIUtils_getPrimitiveCount(long jarg1, long jarg2);
  public final static native long HAIUtils_getNonInternalNet(long jarg1, long jarg2);
  public final static native long HAIUtils_createBlackBoxIter(long jarg1);
  public final static native int get_AHNetTraversal_FNT_NO_INTERNALS();
  public final static native int get_AHNetTraversal_FNT_ALL();
  public final static native int get_AHNetTraversal_FNT_NO_INTERNALS_NO_HIER_PINS();
  public final static native int get_AHNetTraversal_FNT_NO_HIER_PINS();
  public final static native long new_AHNetTraversal(long jarg1, int jarg2);
  public final static native void delete_AHNetTraversal(long jarg1);
  public final static native long AHNetTraversal_getNets(long jarg1, long jarg2, long jarg3);
  public final static native long AHNetTraversal_getDriver(long jarg1, long jarg2);
}

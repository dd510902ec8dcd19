/*
 * Declares the native calls behind the dashboard wrappers. A manager yields the current dashboard
 * or one looked up by name, along with gadget specs. A dashboard yields gadgets by name, its
 * gadget names and its own name. A gadget yields its name, type, row, column and option group.
 */
package ui.data.dashboard;

/**
 * Native entry points used by the ui.data.dashboard package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class dashboardi {

  /**
   * The returned iterator is walked with GadgetParamIter_hasNext and GadgetParamIter_next. Each
   * address from next is read through the three get_DashboardGadgetSpec_GadgetParam accessors for
   * its name, type and value.
   */
  public final static native long DashboardGadgetSpec_createGadgetParamIter(long jarg1);

  public final static native int DashboardGadget_getCol(long jarg1);

  public final static native long DashboardGadget_getGadgetOptGroup(long jarg1);

  public final static native String DashboardGadget_getName(long jarg1);

  public final static native int DashboardGadget_getRow(long jarg1);

  public final static native String DashboardGadget_getType(long jarg1);

  public final static native long DashboardManager_getCurrentDashboard(long jarg1);

  public final static native long DashboardManager_getDashboard(long jarg1, String jarg2);

  public final static native long DashboardManager_getGadgetSpec(long jarg1, String jarg2);

  public final static native long Dashboard_getGadget(long jarg1, String jarg2);

  public final static native long Dashboard_getGadgetNames(long jarg1);

  public final static native String Dashboard_getName(long jarg1);

  public final static native boolean GadgetParamIter_hasNext(long jarg1);

  public final static native long GadgetParamIter_next(long jarg1);

  public final static native String get_DashboardGadgetSpec_GadgetParam_paramName(long jarg1);

  public final static native String get_DashboardGadgetSpec_GadgetParam_paramType(long jarg1);

  public final static native String get_DashboardGadgetSpec_GadgetParam_paramValue(long jarg1);
}

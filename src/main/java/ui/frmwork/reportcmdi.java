/*
 * Declares four JNI-bound static calls, each taking a native address first and returning void;
 * createReport also passes three strings.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class reportcmdi {

  public final static native void HTCReportConfigCommands_createReport(long jarg1, String jarg2, String jarg3, String jarg4);

  /**
   * Takes only the address, as generateReports does.
   */
  public final static native void HTCReportConfigCommands_deleteReports(long jarg1);
  public final static native void HTCReportConfigCommands_generateReports(long jarg1);

  public final static native void HTCReportConfigCommands_setDisplayName(long jarg1, String jarg2);
}

/*
 * Declares static native methods through which Java code clears groups of timing results and
 * configures timing corners and pessimism. Each body lives in a native library, so a call made
 * before that library is linked throws UnsatisfiedLinkError. The class keeps no state, and every
 * clear entry point takes one String and returns nothing.
 */
package ui.frmwork;

/**
 * Native entry points for timing commands (clearing results, timing corners, pessimism). Every
 * long argument or result is a raw native address (0 for a null pointer) unless the caller treats
 * it as a number.
 */
public class timingcmds {

  public final static native void HTCTimingCommands_clearBusSkewResultsWithoutEcho(String jarg1);

  public final static native void HTCTimingCommands_clearCheckTimingResultsWithoutEcho(String jarg1);

  public final static native void HTCTimingCommands_clearClockDomainCrossingsResultsWithoutEcho(String jarg1);

  public final static native void HTCTimingCommands_clearClockInteractionResultsWithoutEcho(String jarg1);

  public final static native void HTCTimingCommands_clearDataSheetResultsWithoutEcho(String jarg1);

  public final static native void HTCTimingCommands_clearExceptionsResultsWithoutEcho(String jarg1);

  public final static native void HTCTimingCommands_clearMinPulseWidthResultsWithoutEcho(String jarg1);

  public final static native void HTCTimingCommands_clearResultsWithoutEcho(String jarg1);

  public final static native void HTCTimingCommands_clearSlackHistogramResultsWithoutEcho(String jarg1);

  public final static native void HTCTimingCommands_clearTimingConfigResultsWithoutEcho(String jarg1);

  public final static native void HTCTimingCommands_clearTimingSummaryResultsWithoutEcho(String jarg1);

  /**
   * Two native entry points share the configTimingCorners name and differ only by suffix and
   * arguments: one takes a flag, the other two strings. Both return an int whose meaning is set on
   * the native side.
   */
  public final static native int HTCTimingCommands_configTimingCorners__SWIG_0(boolean jarg1);

  public final static native int HTCTimingCommands_configTimingCorners__SWIG_1(String jarg1, String jarg2);

  public final static native int HTCTimingCommands_configTimingPessimism(boolean jarg1);
}

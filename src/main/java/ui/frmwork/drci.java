/*
 * Declares native DRC and methodology report calls keyed by rule deck names and native addresses.
 * Reports can be run, saved to a file, loaded back into the GUI or reset, and getDRCProtobuf
 * returns its result as a String.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class drci {

  public final static native void DRCHelper_CreateRuleDeck(String jarg1, String jarg2);

  public final static native void DRCHelper_DeleteRuleDeck(String jarg1);

  /**
   * Nine unnamed positional arguments, two addresses, four strings and three flags, so two swapped
   * strings or two swapped flags still compile.
   */
  public final static native void DRCHelper_ReportDrcForDeck__SWIG_1(long jarg1, long jarg2, String jarg3, String jarg4, String jarg5, String jarg6, boolean jarg7, boolean jarg8, boolean jarg9);

  public final static native void DRCHelper_ReportDrcLoadResultsInGUIFromRPXFile(long jarg1, long jarg2, String jarg3);

  public final static native void DRCHelper_ReportDrcSaveResultsToRPXFile(long jarg1, long jarg2, String jarg3, String jarg4);

  public final static native void DRCHelper_ReportMethLoadResultsInGUIFromRPXFile(long jarg1, long jarg2, String jarg3);

  public final static native void DRCHelper_ReportMethSaveResultsToRPXFile(long jarg1, long jarg2, String jarg3, String jarg4);

  /**
   * Differs from the DRC report by an extra address between the strings; passing a string there
   * fails to compile, but swapped flags do not.
   */
  public final static native void DRCHelper_ReportMethodology__SWIG_2(long jarg1, long jarg2, String jarg3, String jarg4, long jarg5, String jarg6, boolean jarg7, boolean jarg8, boolean jarg9);

  public final static native void DRCHelper_ResetDrcWithoutEcho(long jarg1, long jarg2, String jarg3);

  public final static native void DRCHelper_ResetMethodologyWithoutEcho(long jarg1, long jarg2, String jarg3);

  public final static native String DRCHelper_getDRCProtobuf(String jarg1, String jarg2);
}

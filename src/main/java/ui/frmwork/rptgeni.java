/*
 * Declares JNI-bound static read calls over native report objects named by address. The element
 * calls return child addresses and section names. The table calls take an int (two for getValueAt)
 * besides the table address, and return text, int codes or the address of a target object. The
 * get_ methods return int constants read from native code on each call. The results of getType,
 * getGuiTargetType and getColumnHorizontalAlignment are plain ints whose named values exist only
 * behind these calls, as no Java constant holds the same numbers.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class rptgeni {

  /**
   * getNumChildren also returns a long, the type of this call's second argument, so a loop can
   * pass a long counter here without a cast.
   */
  public final static native long HAPRRptGuiElement_getChild(long jarg1, long jarg2);

  public final static native long HAPRRptGuiElement_getNumChildren(long jarg1);

  public final static native String HAPRRptGuiElement_getSectionName(long jarg1);

  public final static native String HAPRRptGuiHtml_getHtml(long jarg1);

  public final static native int HAPRRptGuiHtml_getType(long jarg1);

  public final static native void HAPRRptGuiInterface_deleteDataForWindow(long jarg1, String jarg2);

  public final static native String HAPRRptGuiRendering_getDefaultSectionTitle(long jarg1);

  public final static native long HAPRRptGuiRendering_getRoot(long jarg1);

  public final static native String HAPRRptGuiRendering_getReportId(long jarg1);

  public final static native String HAPRRptGuiRoot_getTitle(long jarg1);

  public final static native int HAPRRptGuiTable_getColumnCount(long jarg1);

  public final static native int HAPRRptGuiTable_getColumnHorizontalAlignment(long jarg1, int jarg2);

  public final static native String HAPRRptGuiTable_getColumnName(long jarg1, int jarg2);

  /**
   * getNumberOfFootnotes returns a long while this call takes an int, so a counter that runs up to
   * that number must be narrowed with a cast.
   */
  public final static native long HAPRRptGuiTable_getFootnote(long jarg1, int jarg2);

  public final static native int HAPRRptGuiTable_getGuiTargetType(long jarg1, int jarg2);

  public final static native long HAPRRptGuiTable_getNumberOfFootnotes(long jarg1);

  public final static native int HAPRRptGuiTable_getRowCount(long jarg1);

  /**
   * Each getTarget call that returns a long gives an address, 0 when the native side has no such
   * target, so the result must be checked before it is used.
   */
  public final static native long HAPRRptGuiTable_getTargetBus(long jarg1, int jarg2);

  public final static native long HAPRRptGuiTable_getTargetBusNet(long jarg1, int jarg2);

  /**
   * The file target comes back as a string, not as an address like the other targets.
   */
  public final static native String HAPRRptGuiTable_getTargetFile(long jarg1, int jarg2);

  public final static native long HAPRRptGuiTable_getTargetInstTerm(long jarg1, int jarg2);

  public final static native long HAPRRptGuiTable_getTargetInstance(long jarg1, int jarg2);

  public final static native long HAPRRptGuiTable_getTargetNet(long jarg1, int jarg2);

  public final static native long HAPRRptGuiTable_getTargetPkgPin(long jarg1, int jarg2);

  public final static native long HAPRRptGuiTable_getTargetSignal(long jarg1, int jarg2);

  public final static native long HAPRRptGuiTable_getTargetSite(long jarg1, int jarg2);

  public final static native String HAPRRptGuiTable_getValueAt(long jarg1, int jarg2, int jarg3);

  public final static native boolean HAPRRptGuiTable_isCrossProbable(long jarg1);

  /**
   * Each constant getter crosses into native code on every call, and its value is not cached here.
   */
  public final static native int get_HAPRRptGuiElement_HTML();

  public final static native int get_HAPRRptGuiElement_ROOT();

  public final static native int get_HAPRRptGuiElement_TABLE();

  public final static native int get_HAPRRptGuiElement_TARGET_FILE();

  public final static native int get_HAPRRptGuiElement_TARGET_HDARPkgPin();

  public final static native int get_HAPRRptGuiElement_TARGET_HDDMSite();

  public final static native int get_HAPRRptGuiElement_TARGET_HDLHBusInstTerm();

  public final static native int get_HAPRRptGuiElement_TARGET_HDLHBusNet();

  public final static native int get_HAPRRptGuiElement_TARGET_HDLHInstTerm();

  public final static native int get_HAPRRptGuiElement_TARGET_HDLHInstance();

  public final static native int get_HAPRRptGuiElement_TARGET_HDLHNet();

  public final static native int get_HAPRRptGuiElement_TARGET_HDSGSigBus();

  public final static native int get_HAPRRptGuiElement_TARGET_HDSGSignal();

  public final static native int get_HAPRRptGuiElement_TARGET_UNSET();

  /**
   * The four alignment getters are plain int reads, like the element codes above.
   */
  public final static native int get_HAPRRptGuiTable_CENTER();

  public final static native int get_HAPRRptGuiTable_LEFT();

  public final static native int get_HAPRRptGuiTable_RIGHT();

  public final static native int get_HAPRRptGuiTable_UNDEFINED();
}

/*
 * Java view of a native input/output timing table. Each row i gives a clock, pad, register and
 * delay type, optional setup and hold values with transition and corner, an internal clock, a
 * terminal and setup and hold paths. All lookups pass m_cPtr and the row index to timingi.
 * transitionName turns the native transition code into display text and is also used by BusTable.
 */
package ui.data.timing;

import ui.data.common.NativeObject;
import ui.data.netlist.TerminalObject;

public class InputOutputTable extends NativeObject {

  public InputOutputTable(long cPtr) {
    super(cPtr);
  }
  
  /**
   * Row 0 is the only row checked, and an empty table has no hold check.
   */
  public boolean hasHoldCheck() {
    return getSize() > 0 && hasHold(0);
  }
  
  public boolean hasSetupCheck() {
    return getSize() > 0 && hasSetup(0);
  }
  
  public String getClock(int i) {
    return timingi.HASTDSInputOutputTable_getClock(m_cPtr, i);
  }
  
  public String getPad(int i) {
    return timingi.HASTDSInputOutputTable_getPad(m_cPtr, i);
  }
  
  public String getIoRegType(int i) {
    return timingi.HASTDSInputOutputTable_getIoRegType(m_cPtr, i);
  }
  
  public String getDelayType(int i) {
    return timingi.HASTDSInputOutputTable_getDelayType(m_cPtr, i);
  }
  
  public boolean hasSetup(int i) {
    return timingi.HASTDSInputOutputTable_hasSetup(m_cPtr, i);
  }
  
  public Float getSetup(int i) {
    return timingi.HASTDSInputOutputTable_getSetup(m_cPtr, i);
  }
  
  public String getSetupTransition(int i) {
    return InputOutputTable.transitionName(timingi.HASTDSInputOutputTable_getSetupTransition(m_cPtr, i));
  }
  
  public String getSetupCorner(int i) {
    return timingi.HASTDSInputOutputTable_getSetupCorner(m_cPtr, i);
  }
  
  public boolean hasHold(int i) {
    return timingi.HASTDSInputOutputTable_hasHold(m_cPtr, i);
  }
  
  public Float getHold(int i) {
    return timingi.HASTDSInputOutputTable_getHold(m_cPtr, i);
  }
  
  public String getHoldTransition(int i) {
    return InputOutputTable.transitionName(timingi.HASTDSInputOutputTable_getHoldTransition(m_cPtr, i));
  }
  
  public String getHoldCorner(int i) {
    return timingi.HASTDSInputOutputTable_getHoldCorner(m_cPtr, i);
  }
  
  public String getIntClock(int i) {
    return timingi.HASTDSInputOutputTable_getIntClock(m_cPtr, i);
  }
  
  public int getSize() {
    return timingi.HASTDSTable_numRows(m_cPtr);
  }
  
  /**
   * "r" maps to Rise, "f" to Fall, and any other code to Rise/Fall; a null argument throws
   * NullPointerException because equals is called on it.
   */
  public static String transitionName(String transition) {
    if (transition.equals("r")) return "Rise";
    else if (transition.equals("f")) return "Fall";
    else return "Rise/Fall";
  }
  
  public TerminalObject getTerminal(int i) {
    // A zero native handle yields null instead of a wrapper.
    long cPtr = timingi.HASTDSInputOutputTable_getTerminal(m_cPtr, i);
    return cPtr != 0L ? new TerminalObject(cPtr) : null;
  }
  
  public TimingPath getHoldPath(int i, TimingReport context) {
    long cPtr = timingi.HASTDSInputOutputTable_getHoldPath(m_cPtr, i);
    // The path carries the report context and this row index; a zero handle gives null.
    return cPtr != 0L ? new TimingPath(cPtr, context, i) : null;
  }
  
  public TimingPath getSetupPath(int i, TimingReport context) {
    long cPtr = timingi.HASTDSInputOutputTable_getSetupPath(m_cPtr, i);
    return cPtr != 0L ? new TimingPath(cPtr, context, i) : null;
  }

  /**
   * Reads the precision setting through the generic table query that all three timing tables here
   * use.
   */
  public int getSignificantDigits() {
    return timingi.HASTDSTable_significantDigits(m_cPtr);
  }
}

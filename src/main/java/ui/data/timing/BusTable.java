/*
 * Java view of a native bus timing table addressed through m_cPtr, where each row i holds one bit
 * port with optional setup, hold and offset values, their transitions and corners, slack, a
 * terminal and timing paths. Row queries go straight to timingi. The only Java-side state is kind,
 * which getBusName uses to decide whether to strip a bit index.
 */
package ui.data.timing;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.netlist.TerminalObject;

public class BusTable extends NativeObject {
  
  /**
   * Defaults to INPUT until setKind is called; only getBusName reads it.
   */
  private PortKind kind = PortKind.INPUT;

  public BusTable(long cPtr) {
    super(cPtr);
  }
  
  /**
   * Row 0 stands for the whole table, and an empty table reports no hold check without any per-row
   * query.
   */
  public boolean hasHoldCheck() {
    return getSize() > 0 && hasHold(0);
  }
  
  public boolean hasSetupCheck() {
    return getSize() > 0 && hasSetup(0);
  }
  
  public StringVector getSummaryLines() {
    return new StringVector(timingi.HASTBusTable_getSummaryLines(m_cPtr));
  }
  
  public String getPort(int i) {
    return timingi.HASTBusTable_getPort(m_cPtr, i);
  }
  
  public boolean hasSetup(int i) {
    return timingi.HASTBusTable_hasSetup(m_cPtr, i);
  }
  
  public Float getSetup(int i) {
    return timingi.HASTBusTable_getSetup(m_cPtr, i);
  }
  
  public String getSetupTransition(int i) {
    return InputOutputTable.transitionName(timingi.HASTBusTable_getSetupTransition(m_cPtr, i));
  }
  
  public String getSetupCorner(int i) {
    return timingi.HASTBusTable_getSetupCorner(m_cPtr, i);
  }
  
  public boolean hasHold(int i) {
    return timingi.HASTBusTable_hasHold(m_cPtr, i);
  }
  
  public Float getHold(int i) {
    return timingi.HASTBusTable_getHold(m_cPtr, i);
  }
  
  public String getHoldTransition(int i) {
    return InputOutputTable.transitionName(timingi.HASTBusTable_getHoldTransition(m_cPtr, i));
  }
  
  public String getHoldCorner(int i) {
    return timingi.HASTBusTable_getHoldCorner(m_cPtr, i);
  }
  
  public Float getSetupSlack(int i) {
    return timingi.HASTBusTable_getSetupSlack(m_cPtr, i);
  }
  
  public Float getHoldSlack(int i) {
    return timingi.HASTBusTable_getHoldSlack(m_cPtr, i);
  }
  
  public boolean hasOffset(int i) {
    return timingi.HASTBusTable_hasOffset(m_cPtr, i);
  }
  
  public Float getOffset(int i) {
    return timingi.HASTBusTable_getOffset(m_cPtr, i);
  }
  
  public int getNumWorstCaseRows() {
    return timingi.HASTBusTable_getNumWorstCaseRows(m_cPtr);
  }
  
  /**
   * Returns the text after the first ": " on the first summary line mentioning "Clocked by", e.g.
   * "Clocked by: clk_a" gives "clk_a"; with no such line the result is an empty string.
   */
  public String getClockedBy() {
    for (String summaryLine : (Iterable<String>) getSummaryLines()) {
      if (summaryLine.contains("Clocked by")) {
        return summaryLine.substring(summaryLine.indexOf(": ") + 2, summaryLine.length());
      }
    }
    return "";
  }
  
  public String getBusName() {
    // groups keep the full name; other ports drop the trailing bit index like "[5]"
    String port = getPort(0);
    if (kind == PortKind.GROUP) {
      return port;
    }
    else if (port.lastIndexOf('[') != -1) {
      return port.substring(0, port.lastIndexOf('['));
    }
    else {
      return port;
    }
  }
  
  public boolean includeSlackColumns() {
    return timingi.HASTBusTable_includeSlackColumns(m_cPtr);
  }

  public int getSize() {
    // Row count comes from the generic table query shared with the other timing tables.
    return timingi.HASTDSTable_numRows(m_cPtr);
  }

  public int getSignificantDigits() {
    return timingi.HASTDSTable_significantDigits(m_cPtr);
  }
  
  public TerminalObject getTerminal(int i) {
    // A zero native handle means the row has no terminal and is reported as null.
    long cPtr = timingi.HASTBusTable_getTerminal(m_cPtr, i);
    return cPtr != 0L ? new TerminalObject(cPtr) : null;
  }
  
  public TimingPath getHoldPath(int i, TimingReport context) {
    long cPtr = timingi.HASTBusTable_getHoldPath(m_cPtr, i);
    // The path keeps the report context and row index; a zero handle gives null.
    return cPtr != 0L ? new TimingPath(cPtr, context, i) : null;
  }
  
  public TimingPath getSetupPath(int i, TimingReport context) {
    long cPtr = timingi.HASTBusTable_getSetupPath(m_cPtr, i);
    return cPtr != 0L ? new TimingPath(cPtr, context, i) : null;
  }
  
  public void setKind(PortKind newKind) {
    this.kind = newKind;
  }
  
  public PortKind getKind() {
    return this.kind;
  }
}

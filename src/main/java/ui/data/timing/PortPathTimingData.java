/*
 * Reads the port-to-port table through timingi with the address given at construction, one native
 * call per cell. Row getters pass i directly as the native row, and getSize reads the row count
 * from a table-wide native function on the same address. The path getters build a new TimingPath
 * on each call and pass it the report the caller supplies, since none is stored here.
 */
package ui.data.timing;

import ui.data.common.NativeObject;

/**
 * The data sheet's combinational port-to-port table: the max and min delay of each from/to port
 * pair, with the process corner of each and the paths behind them.
 */
public class PortPathTimingData extends NativeObject {

  public PortPathTimingData(long cPtr) {
    super(cPtr);
  }

  public boolean hasMaxDelay() {
    return timingi.HASTDSPortToPortTable_hasMaxDelay(m_cPtr);
  }

  public boolean hasMinDelay() {
    return timingi.HASTDSPortToPortTable_hasMinDelay(m_cPtr);
  }

  public String getFromPort(int i) {
    return timingi.HASTDSPortToPortTable_getFromPort(m_cPtr, i);
  }

  public String getToPort(int i) {
    return timingi.HASTDSPortToPortTable_getToPort(m_cPtr, i);
  }

  public Float getMaxDelay(int i) {
    // Autoboxed from a native float, so the result is never null, even when hasMaxDelay is false.
    return timingi.HASTDSPortToPortTable_getMaxDelay(m_cPtr, i);
  }

  public String getMaxProcessCorner(int i) {
    return timingi.HASTDSPortToPortTable_getMaxProcessCorner(m_cPtr, i);
  }

  public Float getMinDelay(int i) {
    return timingi.HASTDSPortToPortTable_getMinDelay(m_cPtr, i);
  }

  public String getMinProcessCorner(int i) {
    return timingi.HASTDSPortToPortTable_getMinProcessCorner(m_cPtr, i);
  }

  public TimingPath getMaxPath(int i, TimingReport context) {
    long cPtr = timingi.HASTDSPortToPortTable_getMaxPath(m_cPtr, i);
    // The row i is also given to the TimingPath with the caller's report. A zero address yields
    // null, and any other address yields a new object on each call.
    return cPtr != 0L ? new TimingPath(cPtr, context, i) : null;
  }

  public TimingPath getMinPath(int i, TimingReport context) {
    long cPtr = timingi.HASTDSPortToPortTable_getMinPath(m_cPtr, i);
    return cPtr != 0L ? new TimingPath(cPtr, context, i) : null;
  }

  public int getSize() {
    // The row count and digit count come from HASTDSTable_ functions, which take the same address
    // as the port-to-port functions.
    return timingi.HASTDSTable_numRows(m_cPtr);
  }

  public int getSignificantDigits() {
    return timingi.HASTDSTable_significantDigits(m_cPtr);
  }
}

/*
 * Data sheet view over a timing report's native tables. Each accessor queries native code afresh,
 * wraps a nonzero pointer, and returns null for zero.
 */
package ui.data.timing;

/**
 * The data sheet results of a timing report (see TimingModel for the tables).
 */
public class DataSheetResults extends TimingModel {

  public DataSheetResults(long cPtr, TimingReport timingDatabase) {
    super(cPtr, timingDatabase);
  }

  /** The combinational port-to-port delays; null when the native pointer is 0. */
  public PortPathTimingData getPort2PortData() {
    long cPtr = timingi.HASTDataSheet_getPort2PortData(m_cPtr);
    return cPtr == 0 ? null : new PortPathTimingData(cPtr);
  }

  /**
   * Lets a caller check before calling getBusSkew, which also returns null when the native pointer
   * is 0.
   */
  public boolean hasBusSkew() {
    return timingi.HASTDataSheet_hasBusSkew(m_cPtr);
  }

  public BusTable getBusSkew() {
    long cPtr = timingi.HASTDataSheet_getBusSkew(m_cPtr);
    return cPtr == 0 ? null : new BusTable(cPtr);
  }

  public int getCount() {
    return timingi.HASTDataSheet_getCount(m_cPtr);
  }
}

/*
 * Java view of a native clock-to-clock timing table, where each row i pairs a source and a
 * destination clock. Each row is reported under four combinations: RiseRise, RiseFall, FallRise
 * and FallFall. For each combination the table answers whether it exists, its setup value, its
 * corner and its timing path, all fetched from timingi by m_cPtr and row index.
 */
package ui.data.timing;

import ui.data.common.NativeObject;

public class InterClockTable extends NativeObject {

  public InterClockTable(long cPtr) {
    super(cPtr);
  }
  
  public String getSourceClock(int i) {
    return timingi.HASTDSInterClockTable_getSourceClock(m_cPtr, i);
  }
  
  public String getDstClock(int i) {
    return timingi.HASTDSInterClockTable_getDstClock(m_cPtr, i);
  }

  /**
   * Row count comes from the generic table query shared with the other timing tables.
   */
  public int getSize() {
    return timingi.HASTDSTable_numRows(m_cPtr);
  }

  /**
   * The has methods tell whether a combination exists for row i. The setup getters return a
   * primitive float, so they cannot signal a missing value with null.
   */
  public boolean hasRiseRise(int i) {
    return timingi.HASTDSInterClockTable_hasRiseRise(m_cPtr, i);
  }
  
  public boolean hasRiseFall(int i) {
    return timingi.HASTDSInterClockTable_hasRiseFall(m_cPtr, i);
  }
  
  public boolean hasFallRise(int i) {
    return timingi.HASTDSInterClockTable_hasFallRise(m_cPtr, i);
  }
  
  public boolean hasFallFall(int i) {
    return timingi.HASTDSInterClockTable_hasFallFall(m_cPtr, i);
  }
  
  public float getSetupRiseRise(int i) {
    return timingi.HASTDSInterClockTable_getSetupRiseRise(m_cPtr, i);
  }
  
  public float getSetupRiseFall(int i) {
    return timingi.HASTDSInterClockTable_getSetupRiseFall(m_cPtr, i);
  }
  
  public float getSetupFallRise(int i) {
    return timingi.HASTDSInterClockTable_getSetupFallRise(m_cPtr, i);
  }
  
  public float getSetupFallFall(int i) {
    return timingi.HASTDSInterClockTable_getSetupFallFall(m_cPtr, i);
  }
  
  public String getCornerRiseRise(int i) {
    return timingi.HASTDSInterClockTable_getCornerRiseRise(m_cPtr, i);
  }
  
  public String getCornerRiseFall(int i) {
    return timingi.HASTDSInterClockTable_getCornerRiseFall(m_cPtr, i);
  }
  
  public String getCornerFallRise(int i) {
    return timingi.HASTDSInterClockTable_getCornerFallRise(m_cPtr, i);
  }
  
  public String getCornerFallFall(int i) {
    return timingi.HASTDSInterClockTable_getCornerFallFall(m_cPtr, i);
  }
  
  public TimingPath getPathRiseRise(int i, TimingReport context) {
    // A zero native handle means no path for this combination and gives null; otherwise the path
    // keeps the report context and row i.
    long cPtr = timingi.HASTDSInterClockTable_getPathRiseRise(m_cPtr, i);
    return cPtr != 0L ? new TimingPath(cPtr, context, i) : null;
  }
  
  public TimingPath getPathRiseFall(int i, TimingReport context) {
    long cPtr = timingi.HASTDSInterClockTable_getPathRiseFall(m_cPtr, i);
    return cPtr != 0L ? new TimingPath(cPtr, context, i) : null;
  }
  
  public TimingPath getPathFallRise(int i, TimingReport context) {
    long cPtr = timingi.HASTDSInterClockTable_getPathFallRise(m_cPtr, i);
    return cPtr != 0L ? new TimingPath(cPtr, context, i) : null;
  }
  
  public TimingPath getPathFallFall(int i, TimingReport context) {
    long cPtr = timingi.HASTDSInterClockTable_getPathFallFall(m_cPtr, i);
    return cPtr != 0L ? new TimingPath(cPtr, context, i) : null;
  }

  /**
   * Precision comes from the shared generic table query.
   */
  public int getSignificantDigits() {
    return timingi.HASTDSTable_significantDigits(m_cPtr);
  }
}

/*
 * Reads a native data sheet through timingi with the address given at construction. Each table
 * getter builds a new wrapper on every call instead of caching one. The has flags, the bus and
 * group counts and the indexed getters all read the same native object, so setFilter passes its
 * filter to that object and nothing is kept in Java. getDataModel gives DataSheetResults the same
 * address and report, making a second view of one native data sheet.
 */
package ui.data.timing;

import ui.data.common.NativeObject;

/**
 * Data sheet of a timing report: the input/output port tables, the bus and group tables and the
 * inter-clock table. Each table getter returns null when the native pointer is 0. The report
 * given at construction is the one the tables' path getters resolve paths against.
 */
public class TimingModel extends NativeObject {

  private final TimingReport timingDatabase;

  public TimingModel(long cPtr, TimingReport timingDatabase) {
    super(cPtr);
    this.timingDatabase = timingDatabase;
  }

  public TimingReport getTimingDatabase() {
    return timingDatabase;
  }

  /** The data sheet results read through this model, on the same native data sheet. */
  public DataSheetResults getDataModel() {
    // Both this model and the returned DataSheetResults read the same native object, so a change
    // made through one is not isolated from the other.
    return new DataSheetResults(m_cPtr, timingDatabase);
  }

  public void setFilter(String filter) {
    // Passes the filter string to the native data sheet; no Java field records it.
    timingi.HASTDataSheet_setFilter(m_cPtr, filter);
  }

  public boolean hasInputSetupHold() {
    return timingi.HASTDataSheet_hasInputSetupHold(m_cPtr);
  }

  public boolean hasOutputClockToOut() {
    return timingi.HASTDataSheet_hasOutputClockToOut(m_cPtr);
  }

  public boolean hasCombinationalDelays() {
    return timingi.HASTDataSheet_hasCombinationalDelays(m_cPtr);
  }

  public boolean hasSetupBetweenClocks() {
    return timingi.HASTDataSheet_hasSetupBetweenClocks(m_cPtr);
  }

  public InputOutputTable getInputPortData() {
    long cPtr = timingi.HASTDataSheet_getInputPortData(m_cPtr);
    return cPtr == 0 ? null : new InputOutputTable(cPtr);
  }

  public InputOutputTable getOutputPortData() {
    long cPtr = timingi.HASTDataSheet_getOutputPortData(m_cPtr);
    return cPtr == 0 ? null : new InputOutputTable(cPtr);
  }

  public InterClockTable getInterClockTable() {
    long cPtr = timingi.HASTDataSheet_getInterClockTable(m_cPtr);
    return cPtr == 0 ? null : new InterClockTable(cPtr);
  }

  public int getInputBusCount() {
    // The three counts are native ints read on each call. The bus and group getters below pass
    // their index through unchecked.
    return timingi.HASTDataSheet_getInputBusCount(m_cPtr);
  }

  public int getOutputBusCount() {
    return timingi.HASTDataSheet_getOutputBusCount(m_cPtr);
  }

  public int getGroupCount() {
    return timingi.HASTDataSheet_getGroupCount(m_cPtr);
  }

  public BusTable getInputBus(int i) {
    long cPtr = timingi.HASTDataSheet_getInputBus(m_cPtr, i);
    // A zero address gives null; any other address gives a new BusTable on each call, so two calls
    // with the same index return different wrappers.
    return cPtr == 0 ? null : new BusTable(cPtr);
  }

  public BusTable getOutputBus(int i) {
    long cPtr = timingi.HASTDataSheet_getOutputBus(m_cPtr, i);
    return cPtr == 0 ? null : new BusTable(cPtr);
  }

  public BusTable getGroup(int i) {
    long cPtr = timingi.HASTDataSheet_getGroup(m_cPtr, i);
    return cPtr == 0 ? null : new BusTable(cPtr);
  }
}

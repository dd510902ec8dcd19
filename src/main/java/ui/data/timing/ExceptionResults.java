/*
 * Reads an exception report held in native code through timingi, using the address passed at
 * construction, and caches nothing in Java. Per-group getters pass the group's id as the native
 * group index, and row getters add a row within that group. Clock-group rows take only a row. The
 * general-information header is exposed through EntryTable. isEmpty combines the clock-group count
 * with per-group counts over every group from ExceptionGroup.getAll, so each call costs one native
 * call per count it reads.
 */
package ui.data.timing;

import ui.data.ahier.AHFactory;
import ui.data.ahier.Element2;
import ui.data.common.NativeObject;

/**
 * Results of an exception report: per exception group, the constraints that apply and the ones
 * ignored, and the clock groups. Row getters take the group and a row index within it.
 */
public class ExceptionResults extends NativeObject implements EntryTable {

  /**
   * Only handed back through getReport; no method here reads it.
   */
  private final TimingReport report;

  public ExceptionResults(long cPtr, TimingReport report) {
    super(cPtr);
    this.report = report;
  }

  public TimingReport getReport() {
    return report;
  }

  public String getTitle() {
    return timingi.ReportExceptions_getTitle(m_cPtr);
  }

  public String getReportOptions() {
    return timingi.ReportExceptions_getReportOptions(m_cPtr);
  }

  public boolean shouldAddGeneralInfo() {
    return timingi.ReportExceptions_shouldAddGeneralInfo(m_cPtr);
  }

  @Override
  public int getEntryCount() {
    // The native header rows serve as the EntryTable rows, so this count bounds the index given to
    // getEntryName and getEntryValue.
    return timingi.ReportExceptions_getHeaderCount(m_cPtr);
  }

  @Override
  public String getEntryName(int index) {
    return timingi.ReportExceptions_getHeaderName(m_cPtr, index);
  }

  @Override
  public String getEntryValue(int index) {
    return timingi.ReportExceptions_getHeaderValue(m_cPtr, index);
  }

  /**
   * True when no group holds a constraint, an ignored constraint or a clock group.
   */
  public boolean isEmpty() {
    // One native call settles a nonzero clock-group count before any per-group counts are read.
    if (getClockGroupCount() > 0) {
      return false;
    }
    // getAll builds a fresh list of every native group id, CLOCK_GROUPS included. For example, a
    // report whose only content is one ignored constraint in group 2 returns false when the loop
    // reaches group 2, without reading later groups.
    for (ExceptionGroup group : ExceptionGroup.getAll()) {
      if (getConstraintCount(group) > 0 || getIgnoredCount(group) > 0) {
        return false;
      }
    }
    return true;
  }

  public int getCount(ExceptionGroup group) {
    // Every per-group getter passes group.getId() straight to native code; no Java check limits
    // the id to the range getAll produces.
    return timingi.ReportExceptions_getCount(m_cPtr, group.getId());
  }

  public int getConstraintCount(ExceptionGroup group) {
    return timingi.ReportExceptions_getConstraintCount(m_cPtr, group.getId());
  }

  public int getIgnoredCount(ExceptionGroup group) {
    return timingi.ReportExceptions_getIgnoredCount(m_cPtr, group.getId());
  }

  public int getValidConstraints(ExceptionGroup group) {
    return timingi.ReportExceptions_getValidConstraints(m_cPtr, group.getId());
  }

  public int getIgnoredConstraints(ExceptionGroup group) {
    return timingi.ReportExceptions_getIgnoredConstraints(m_cPtr, group.getId());
  }

  public int getIgnoredObjects(ExceptionGroup group) {
    return timingi.ReportExceptions_getIgnoredObjects(m_cPtr, group.getId());
  }

  public int getSetupEndpoints(ExceptionGroup group) {
    return timingi.ReportExceptions_getSetupEndpoints(m_cPtr, group.getId());
  }

  public int getHoldEndpoints(ExceptionGroup group) {
    return timingi.ReportExceptions_getHoldEndpoints(m_cPtr, group.getId());
  }

  public int getPosition(ExceptionGroup group, int row) {
    // Row getters pass the group id and then the row to native code, both unchecked on the Java
    // side; each call reads one cell.
    return timingi.ReportExceptions_getPosition(m_cPtr, group.getId(), row);
  }

  public String getSetup(ExceptionGroup group, int row) {
    return timingi.ReportExceptions_getSetup(m_cPtr, group.getId(), row);
  }

  public String getHold(ExceptionGroup group, int row) {
    return timingi.ReportExceptions_getHold(m_cPtr, group.getId(), row);
  }

  public String getFrom(ExceptionGroup group, int row) {
    return timingi.ReportExceptions_getFrom(m_cPtr, group.getId(), row);
  }

  public String getThrough(ExceptionGroup group, int row) {
    return timingi.ReportExceptions_getThrough(m_cPtr, group.getId(), row);
  }

  public String getTo(ExceptionGroup group, int row) {
    return timingi.ReportExceptions_getTo(m_cPtr, group.getId(), row);
  }

  public String getEndpoints(ExceptionGroup group, int row) {
    return timingi.ReportExceptions_getEndpoints(m_cPtr, group.getId(), row);
  }

  public String getFromPercent(ExceptionGroup group, int row) {
    return timingi.ReportExceptions_getFromPercent(m_cPtr, group.getId(), row);
  }

  public String getThroughPercent(ExceptionGroup group, int row) {
    return timingi.ReportExceptions_getThroughPercent(m_cPtr, group.getId(), row);
  }

  public String getToPercent(ExceptionGroup group, int row) {
    return timingi.ReportExceptions_getToPercent(m_cPtr, group.getId(), row);
  }

  public String getStatus(ExceptionGroup group, int row) {
    return timingi.ReportExceptions_getStatus(m_cPtr, group.getId(), row);
  }

  public int getIgnoredPosition(ExceptionGroup group, int row) {
    // getIgnoredPosition and the two ignored-point getters below take the same group and row pair
    // as the other row getters.
    return timingi.ReportExceptions_getIgnoredPosition(m_cPtr, group.getId(), row);
  }

  /**
   * Null when the row has no ignored startpoint.
   */
  public Element2 getIgnoredStartpoints(ExceptionGroup group, int row) {
    long cPtr = timingi.ReportExceptions_getIgnoredStartpoints(m_cPtr, group.getId(), row);
    // Every call with a nonzero address builds a new Element2 through AHFactory, so two calls for
    // the same row return distinct wrapper objects.
    return cPtr == 0 ? null : AHFactory.newElement(cPtr);
  }

  /**
   * Null when the row has no ignored endpoint.
   */
  public Element2 getIgnoredEndpoints(ExceptionGroup group, int row) {
    long cPtr = timingi.ReportExceptions_getIgnoredEndpoints(m_cPtr, group.getId(), row);
    return cPtr == 0 ? null : AHFactory.newElement(cPtr);
  }

  public int getClockGroupCount() {
    // Clock-group rows belong to the report as a whole and take no group. isEmpty also reads this
    // count.
    return timingi.ReportExceptions_getClockGroupCount(m_cPtr);
  }

  public int getClockPosition(int row) {
    return timingi.ReportExceptions_getClockPosition(m_cPtr, row);
  }

  public String getClockGroup1(int row) {
    return timingi.ReportExceptions_getClockGroup1(m_cPtr, row);
  }

  public String getClockGroup2(int row) {
    return timingi.ReportExceptions_getClockGroup2(m_cPtr, row);
  }

  public String getClockStatus(int row) {
    return timingi.ReportExceptions_getClockStatus(m_cPtr, row);
  }
}

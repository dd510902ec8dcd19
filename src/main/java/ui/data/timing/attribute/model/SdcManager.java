/*
 * Wraps the native SDC constraint manager. It creates iterators over the constraint set, reports
 * its size, clears it, and answers clock queries by passing the clock's native pointer to the
 * engine. Native zero pointers become null results. A clock's sources are fetched by index from 0
 * up to the count, each as an instance terminal when one exists and as a plain terminal otherwise.
 */
package ui.data.timing.attribute.model;

import java.util.Vector;

import ui.data.common.NativeObject;
import ui.data.common.collections.FloatVector;
import ui.data.constr.sconstr_i;
import ui.data.ahier.Element2;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;
import ui.data.timing.Clock;
import ui.data.timing.constraint.ConstraintIterator;
import ui.data.timing.constraint.ConstraintKind;
import ui.utils.Strings;

public class SdcManager extends NativeObject {

  public SdcManager(long cPtr) {
    super(cPtr);
  }

  public ConstraintIterator createConstrIter() {
    long citer = sconstr_i.SdcMgr_createConstrIter(m_cPtr);
    // The iterator is tagged ConstraintKind.SDC, so callers can tell which kind of constraint set
    // it walks.
    return new ConstraintIterator(citer, ConstraintKind.SDC);
  }

  /** Checks if the constraint set is empty. */
  public boolean isEmpty() {
    return sconstr_i.SdcMgr_isEmpty(m_cPtr);
  }

  /** Returns the size of the constraint set. */
  public int size() {
    return sconstr_i.SdcMgr_size(m_cPtr);
  }

  public void clear() {
    sconstr_i.SdcMgr_clear(m_cPtr);
  }

  public Clock getClock(String clockName) {
    long clock = sconstr_i.SdcMgr_getClock(m_cPtr, clockName);
    // A name that the engine does not resolve gives 0, which becomes null.
    return clock != 0 ? new Clock(clock) : null;
  }

  public boolean isUserGenerated(String generatedClock) {
    return sconstr_i.SdcMgr_isUserGeneratedClock(m_cPtr, generatedClock);
  }

  /**
   * The clock methods dereference clk for its pointer, so clk must be non-null.
   */
  public double getPeriod(Clock clk) {
    return sconstr_i.SdcMgr_getPeriod(m_cPtr, clk.getCPtr());
  }

  public FloatVector getWaveForm(Clock clk) {
    long vector = sconstr_i.SdcMgr_getWaveForm(m_cPtr, clk.getCPtr());
    return vector == 0L ? null : new FloatVector(vector, false);
  }

  public boolean isGenerated(Clock clk) {
    return sconstr_i.SdcMgr_isGenerated(m_cPtr, clk.getCPtr());
  }

  public boolean hasMasterClock(Clock clk) {
    return sconstr_i.SdcMgr_hasMasterClock(m_cPtr, clk.getCPtr());
  }

  public String getMasterClockName(Clock clk) {
    return sconstr_i.SdcMgr_getMasterClockName(m_cPtr, clk.getCPtr());
  }

  /** Describes the clock source as "Generated", "Propagated", both, or null. */
  public String getClockSourceDesc(Clock clk) {
    // Generated and propagated gives "Generated, Propagated". Propagated alone gives "Propagated".
    // Neither gives null. Strings.isValid decides whether to append to an earlier label or to
    // start a new one.
    String srcDesc = null;
    if (isGenerated(clk)) srcDesc = "Generated";
    if (isPropagated(clk))
      if (Strings.isValid(srcDesc)) srcDesc += ", Propagated";
      else srcDesc = "Propagated";

    return srcDesc;
  }

  public Vector getSourceList(Clock clk) {
    int sSize = getSourceCount(clk);
    Vector srcList;
    // A count of 0 returns null rather than an empty Vector. With a count of 3, the Vector holds
    // getSourceAt for indexes 0, 1 and 2 in order.
    if (sSize > 0) {
      srcList = new Vector(getSourceCount(clk));
      for (int i = 0; i < sSize; ++i)
        srcList.add(getSourceAt(clk, i));
    } else srcList = null;
    return srcList;
  }

  public InstTerm getSourceInstTerm(Clock clk, int i) {
    long iter = sconstr_i.SdcMgr_getSourceLHInstTerm(m_cPtr, clk.getCPtr(), i);
    return iter == 0L ? null : new InstTerm(iter);
  }

  protected boolean isPropagated(Clock clk) {
    return sconstr_i.SdcMgr_isPropagated(m_cPtr, clk.getCPtr());
  }

  protected int getSourceCount(Clock clk) {
    return sconstr_i.SdcMgr_sourceCount(m_cPtr, clk.getCPtr());
  }

  protected TerminalObject getSourceTerminal(Clock clk, int i) {
    long termIter = sconstr_i.SdcMgr_getSourceLHTerminal(m_cPtr, clk.getCPtr(), i);
    return (termIter == 0) ? null : new TerminalObject(termIter);
  }

  /** Returns the instance terminal source if present, else the terminal source. */
  public Element2 getSourceAt(Clock clk, int i) {
    // The instance terminal is preferred. When neither lookup finds anything, the result is null,
    // and getSourceList stores that null as an entry.
    InstTerm iterm = getSourceInstTerm(clk, i);
    if (iterm != null) return iterm;
    return getSourceTerminal(clk, i);
  }
}

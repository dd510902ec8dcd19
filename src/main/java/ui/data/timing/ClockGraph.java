/*
 * Stateless helper that turns one index over all of a clock's sources into the matching element
 * wrapper.
 */
package ui.data.timing;

import ui.data.ahier.Element2;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;

/**
 * The sources of the design's clocks. A clock's sources are its pins (InstTerm) first, then its
 * ports (TerminalObject), as for the min pulse width clocks.
 */
public class ClockGraph {

  /** The source of the clock at the given index, or null when there is none. */
  public Element2 getClockSource(Clock clock, int index) {
    int instTermCount = timingi.XilinxClock_getInstTermSourceCount(clock.getCPtr());
    // With 2 pin sources, index 1 reads pin 1, and index 3 reads port 1 (3 minus 2). The count is
    // read once, so both branches agree on it.
    long p = (index < instTermCount)
        ? timingi.XilinxClock_getSourceInstTerm(clock.getCPtr(), index)
        : timingi.XilinxClock_getSourceTerminal(clock.getCPtr(), index - instTermCount);
    if (p == 0)
      return null;
    // The same comparison picks the wrapper type, so the result is an InstTerm exactly when the
    // pin branch was taken.
    return (index < instTermCount) ? (Element2) new InstTerm(p) : (Element2) new TerminalObject(p);
  }
}

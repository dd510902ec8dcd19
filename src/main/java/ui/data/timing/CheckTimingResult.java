/*
 * Holds one check-timing check type and its warnings, each warning having indexed elements that
 * may point to an instance terminal, a terminal, a clock set or a pin set. The constructor walks
 * every warning and element once and copies the clock sets and pin sets into Java vectors keyed by
 * warning and element index; getClockSet and getPinSet read only those maps. Clock sets are turned
 * into ClockSlack objects using the design's SDC manager, so a design must be given. The other
 * getters query the native result on each call.
 */
package ui.data.timing;

import java.util.TreeMap;
import java.util.Vector;

import ui.data.Floorplan;
import ui.data.common.NativeObject;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;
import ui.data.timing.attribute.model.SdcManager;

public class CheckTimingResult extends NativeObject {

    /**
     * Both maps are keyed by keyOf(warning, element) and hold a Vector for each element with a
     * non-empty set.
     */
    private TreeMap clockSetMap;
    private TreeMap pinSetMap;
    private Floorplan design;

    public CheckTimingResult(long cPtr, Floorplan design) {
        super(cPtr);
        this.design = design;
        buildMaps();
    }

    private String keyOf(int warningIndex, int elementIndex) {
        // Joins the two indices with an underscore, e.g. warning 1 element 11 gives 1_11 while
        // warning 11 element 1 gives 11_1, so keys stay distinct.
        return String.valueOf(warningIndex) + "_" + String.valueOf(elementIndex); //$NON-NLS-1$
    }

    private void buildMaps() {
        clockSetMap = new TreeMap();
        pinSetMap = new TreeMap();
        int warningNum = getWarningCount();
        for (int i = 0; i < warningNum; i++) {
            int elementNum = getWarningElementCount(i);
            for (int j = 0; j < elementNum; j++) {
                // Checked before the pin set; an element reporting both gets only its clock set
                // stored.
                if (hasClockSet(i, j)) {
                    int clkNum = timingi.CheckTimingResult_getClockCountInClockSet(this.m_cPtr, i, j);
                    // A set with zero members is not stored, so getClockSet returns null for it.
                    if (clkNum > 0) {
                        Vector clocks = new Vector(clkNum);
                        for (int k = 0; k < clkNum; k++) {
                            long cPtr = timingi.CheckTimingResult_getClock(this.m_cPtr, i, j, k);
                            // Zero pointers are skipped, so the vector can hold fewer clocks than
                            // clkNum.
                            if (cPtr != 0) {
                                Clock clk = new Clock(cPtr);
                                // Copy the clock's data into a plain ClockSlack object.
                                SdcManager m = design.getFloorplanApi().getSdcManager();
                                double period = m.getPeriod(clk);
                                String waveForm = ClockSlack.formatCollection(m.getWaveForm(clk), 3);
                                Vector srcList = m.getSourceList(clk);
                                String desc = m.getClockSourceDesc(clk);
                                // Period becomes the value, the waveform text (3 decimals, via
                                // formatCollection) the formatted string, and the source list and
                                // description the elements and note.
                                ClockSlack clockSlack = new ClockSlack(clk.getName(), period, waveForm, srcList, desc);
                                clocks.add(clockSlack);
                            }
                        }
                        clockSetMap.put(keyOf(i, j), clocks);
                    }
                } else if (hasPinSet(i, j)) {
                    int pinNum = timingi.CheckTimingResult_getPinCountInPinSet(this.m_cPtr, i, j);
                    if (pinNum > 0) {
                        Vector pins = new Vector(pinNum);
                        for (int k = 0; k < pinNum; k++) {
                            long cPtr = timingi.CheckTimingResult_getPin(this.m_cPtr, i, j, k);
                            if (cPtr != 0)
                                pins.add(new InstTerm(cPtr));
                        }
                        pinSetMap.put(keyOf(i, j), pins);
                    }
                }
            }
        }
    }

    public String getCheckTypeString() {
        return timingi.CheckTimingResult_getCheckTypeString(this.m_cPtr);
    }

    public boolean isElementNotFound() {
        return timingi.CheckTimingResult_isElementNotFound(this.m_cPtr);
    }

    /*
     * Warnings
     */
    public int getWarningCount() {
        return timingi.CheckTimingResult_getWarningCount(this.m_cPtr);
    }

    public String getWarningMsg(int i) {
        return timingi.CheckTimingResult_getWarningMsg(this.m_cPtr, i);
    }

    public WarningSeverity getWarningSeverity(int i) {
        return WarningSeverity.fromSeverity(timingi.CheckTimingResult_getWarningSeverity(this.m_cPtr, i));
    }

    public int getWarningElementCount(int i) {
        return timingi.CheckTimingResult_getWarningElementCount(this.m_cPtr, i);
    }

    public boolean hasWarningInstTerm(int i, int j) {
        // True when the native lookup returns a non-zero pointer; getWarningInstTerm makes the
        // same lookup and builds the object.
        return timingi.CheckTimingResult_getWarningInstTerm(this.m_cPtr, i, j) != 0;
    }

    public boolean hasWarningTerminal(int i, int j) {
        return timingi.CheckTimingResult_getWarningTerminal(this.m_cPtr, i, j) != 0;
    }

    public boolean hasClockSet(int i, int j) {
        return timingi.CheckTimingResult_getClockSet(this.m_cPtr, i, j) != 0;
    }

    public boolean hasPinSet(int i, int j) {
        return timingi.CheckTimingResult_getPinSet(this.m_cPtr, i, j) != 0;
    }

    public InstTerm getWarningInstTerm(int i, int j) {
        long cPtr = timingi.CheckTimingResult_getWarningInstTerm(this.m_cPtr, i, j);
        return cPtr == 0 ? null : new InstTerm(cPtr);
    }

    public TerminalObject getWarningTerminal(int i, int j) {
        long cPtr = timingi.CheckTimingResult_getWarningTerminal(this.m_cPtr, i, j);
        return cPtr == 0 ? null : new TerminalObject(cPtr);
    }

    public Vector getClockSet(int i, int j) {
        // Returns null when buildMaps stored nothing for this pair.
        return (Vector) clockSetMap.get(keyOf(i, j));
    }

    public Vector getPinSet(int i, int j) {
        return (Vector) pinSetMap.get(keyOf(i, j));
    }
}

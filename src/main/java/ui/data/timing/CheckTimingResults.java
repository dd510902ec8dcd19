/*
 * Holds the results of a check-timing run, one CheckTimingResult per check type index. Results are
 * created on first request and cached, so each one's maps are built once; getModel and
 * getWorstSeverity go through the same cache, and the design given at construction is passed to
 * every result.
 */
package ui.data.timing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.data.Floorplan;
import ui.data.common.NativeObject;

public class CheckTimingResults extends NativeObject {

    private HashMap resultCache;
    private Floorplan design;

    public CheckTimingResults(long cPtr, Floorplan design) {
        super(cPtr);
        this.design = design;
        this.resultCache = new HashMap();
    }

    public String getName() {
        return timingi.CheckTimingResults_getName(this.m_cPtr);
    }

    public boolean isEmpty() {
        return timingi.CheckTimingResults_isEmpty(this.m_cPtr);
    }

    public boolean isElementNotFound() {
        return timingi.CheckTimingResults_isElementNotFound(this.m_cPtr);
    }

    public int getCheckTypeCount() {
        return timingi.CheckTimingResults_getCheckTypeCount(this.m_cPtr);
    }

    public CheckTimingResult getCheckTimingResult(int i) {
        // Keyed by the boxed index; a result once cached is returned as is on later calls.
        if (!this.resultCache.containsKey(i)) {
            CheckTimingResult r = new CheckTimingResult(
                    timingi.CheckTimingResults_getCheckTimingResult(this.m_cPtr, i), design);
            this.resultCache.put(i, r);
        }
        return (CheckTimingResult) this.resultCache.get(i);
    }

    /**
     * The results of every check type, in index order (see getCheckTimingResult).
     */
    public List<CheckTimingResult> getModel() {
        int count = getCheckTypeCount();
        List<CheckTimingResult> model = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            model.add(getCheckTimingResult(i));
        }
        return model;
    }

    public WarningSeverity getWorstSeverity(int checkTypeIndex) {
        // Starts at UNKNOWN (-999) and keeps a warning's severity only when its number is strictly
        // larger, so with no warnings, or none above -999, UNKNOWN is returned, and on ties the
        // first warning wins.
        WarningSeverity worst = WarningSeverity.UNKNOWN;
        CheckTimingResult cr = getCheckTimingResult(checkTypeIndex);
        int warnings = cr.getWarningCount();
        for (int i = 0; i < warnings; i++) {
            WarningSeverity sev = cr.getWarningSeverity(i);
            if (sev.getSeverity() > worst.getSeverity())
                worst = sev;
        }
        return worst;
    }

    public String getCommandString() {
        return timingi.CheckTimingResults_getCmdStr(this.m_cPtr);
    }

    public void saveResults(String filename, Floorplan design) {
        // Uses the design passed here, not the one held since construction.
        timingi.CheckTiming_saveResults(filename, design.getCPtr(), this.m_cPtr, 0);
    }

    /**
     * Shows only the results that match the filter text, for the given design.
     */
    public void applyFilter(String filter, Floorplan design) {
        timingi.CheckTiming_applyFilter(filter, design.getCPtr(), this.m_cPtr);
    }

}

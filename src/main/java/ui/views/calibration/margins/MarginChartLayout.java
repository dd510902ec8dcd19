/*
 * Thin wrapper over one calibration record: each query passes the record's native pointer from
 * getCPtr to a static lthwdatai function and returns its answer unchanged.
 */
package ui.views.calibration.margins;

import ui.data.labtools.lthwdatai;
import ui.data.labtools.mig.CalibrationData;

/**
 * The axis layout of a margin chart, as the native layer computes it for one calibration record.
 */
public class MarginChartLayout {

    private final CalibrationData data;

    public MarginChartLayout(CalibrationData data) {
        this.data = data;
    }

    /**
     * Gets the length of the X axis.
     *
     * @param grouped if the chart is grouped (nibble-level)
     * @param ungrouped if the chart is not grouped (bit- or byte-level)
     * @param simplePattern if the simple pattern margins are drawn
     * @param complexPattern if the complex pattern margins are drawn
     * @return the axis length
     */
    public int getAxisLength(boolean grouped, boolean ungrouped, boolean simplePattern, boolean complexPattern) {
        // Nothing is cached here, so every call goes to the native layer; a null record fails on
        // getCPtr with a NullPointerException.
        return lthwdatai.HWMIG_getAxisLength(data.getCPtr(), grouped, ungrouped, simplePattern, complexPattern);
    }

    /**
     * Checks if the entries carry their own Y positions.
     *
     * @return true if the entry positions are used
     */
    public boolean hasEntryPositions() {
        // Same path as getAxisLength: the pointer alone identifies the record to the native call.
        return lthwdatai.HWMIG_hasEntryPositions(data.getCPtr());
    }
}

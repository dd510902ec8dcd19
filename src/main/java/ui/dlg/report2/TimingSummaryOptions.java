/*
 * Holds one snapshot of the timing-summary dialog's settings, which collectOptions fills. toString
 * builds the command text by passing every field to
 * sdccmdsi.SDCCommands_writeReportTimingSummaryStr. A null slackLimit, designName, fileName or
 * cellOutputFile becomes an empty string first; cellName is passed as it stands.
 */
package ui.dlg.report2;

import ui.frmwork.sdccmdsi;

class TimingSummaryOptions {
    String analysisType;
    String reportLevel;
    boolean unconstrainedPaths;
    boolean datasheet;
    boolean unused1;
    boolean unused2;
    boolean unused3;
    int pathsPerGroup;
    int pathsPerEndpoint;
    String slackLimit;
    int pathDisplayCount;
    boolean showInputPins;
    boolean reportRoutableNets;
    boolean reportUniquePins;
    boolean reportMiscOne;
    boolean reportMiscTwo;
    String cellName;
    String designName;
    String fileName;
    boolean append;
    boolean unusedFlag;
    String cellOutputFile;

    /**
     * Sets nothing, so fields keep Java defaults (null, false, 0) until collectOptions fills them.
     */
    TimingSummaryOptions() {
    }

    @Override
    public String toString() {
        return sdccmdsi.SDCCommands_writeReportTimingSummaryStr(analysisType, reportLevel,
                datasheet, unconstrainedPaths, unused1, unused2, unused3, pathsPerGroup,
                pathsPerEndpoint, slackLimit == null ? "" : slackLimit, pathDisplayCount, showInputPins,
                reportRoutableNets, reportUniquePins, reportMiscOne, reportMiscTwo, cellName,
                designName == null ? "" : designName, fileName == null ? "" : fileName,
                cellOutputFile == null ? "" : cellOutputFile, append, unusedFlag);    
    }
}

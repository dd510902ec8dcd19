/*
 * Holds one bus skew report's settings in package-visible fields and renders them as a command
 * string through sdccmdsi.SDCCommands_writeReportBusSkewStr.
 */
package ui.dlg.report2;

import ui.frmwork.sdccmdsi;

class BusSkewReportParams {
    String delayType;
    boolean summaryEnabled;
    boolean detailsEnabled;
    int pathsPerGroup;
    int pathsPerEndpoint;

    String extraValue;

    String delayValue;

    int pathDisplayCount;

    boolean reportUniquePins;

    boolean miscFlagOne;
    boolean miscFlagTwo;

    String resultName;

    String fileName;
    boolean append;

    BusSkewReportParams() {
    }

    /**
     * Null strings are passed as empty strings, so an unset text field never reaches the writer as
     * null.
     */
    @Override
    public String toString() {
        return sdccmdsi.SDCCommands_writeReportBusSkewStr(this.delayType, this.summaryEnabled, this.detailsEnabled, this.pathsPerGroup, this.pathsPerEndpoint, this.extraValue == null ? "" : this.extraValue, this.delayValue == null ? "" : this.delayValue, this.pathDisplayCount, this.reportUniquePins, this.miscFlagOne, this.miscFlagTwo, this.resultName == null ? "" : this.resultName, this.fileName == null ? "" : this.fileName, this.append);
    }
}

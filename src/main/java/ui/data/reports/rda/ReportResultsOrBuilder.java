/*
 * Reads report results: repeated paths and reports, optional section and table sub-messages, and
 * an optional integer status. Repeated fields are read as whole lists or by index, and each
 * optional field has its own presence check.
 */
package ui.data.reports.rda;

public interface ReportResultsOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    java.util.List<ParamTooltips>
    getPathsList();

    ParamTooltips getPaths(int index);

    int getPathsCount();

    java.util.List<ReportOrBuilder>
    getReportsList();

    ReportOrBuilder getReports(int index);

    boolean hasSection();

    SearchTextField getSection();

    SearchTextFieldOrBuilder getSectionOrBuilder();

    boolean hasTable();

    ReportFormat getTable();

    ReportFormatOrBuilder getTableOrBuilder();

    boolean hasStatus();

    int getStatus();
}

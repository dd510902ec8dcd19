/*
 * Holds one snapshot of the dialog's options and renders it as a report_clock_utilization command
 * line. Each flag is added only when its option is set and its value passes Strings.isValid.
 */
package ui.dlg.clocknetworks;

import ui.utils.Strings;

class ReportCommandOptions {
    boolean clockRootsOnly;
    boolean writeConstraints;
    String constraintsFile;
    String resultsName;
    boolean exportToFile;
    String fileName;
    String cells;
    boolean append;
    boolean quiet;
    boolean verbose;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("report_clock_utilization");
        if (clockRootsOnly) {
            sb.append(" -clock_roots_only");
        }
        if (quiet) {
            sb.append(" -quiet");
        }
        if (verbose) {
            sb.append(" -verbose");
        }
        if (Strings.isValid(resultsName)) {
            sb.append(" -name ").append(resultsName);
        }

        // A file flag needs both its boolean and a valid path, and -append is emitted only inside
        // the -file branch.
        if (writeConstraints && Strings.isValid(constraintsFile)) {
            sb.append(" -write_xdc ").append(constraintsFile);
        }
        if (exportToFile && Strings.isValid(fileName)) {
            sb.append(" -file ").append(fileName);
            if (append) {
                sb.append(" -append");
            }
        }


        if (Strings.isValid(cells)) {
            sb.append(" -cells " + cells);
        }

        return sb.toString();
    }
}

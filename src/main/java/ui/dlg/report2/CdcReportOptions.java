package ui.dlg.report2;

import ui.frmwork.sdccmdsi;

/**
 * Contains options that can be changed for a CDC report dialog.
 */
class CdcReportOptions
{
    String fromClock;

    String toClock;

    int maxPaths;

    boolean verbose;

    boolean showDetails;

    String pathFilter;

    String fileName;

    boolean append;

    boolean includeUnconstrained;

    boolean includeFalsePaths;

    String reportOptions;

    // /////////////////////////////////////////////////////////////////
    //
    // Overrides
    //
    // /////////////////////////////////////////////////////////////////

    /**
     * Constructs an SDCCommands_writeReportCDCStr SDC command string from the
     * contained options.
     * 
     * @return an SDCCommands_writeReportCDCStr SDC command string
     */
    @Override
    public String toString()
    {
        // Null filter and file name are sent as empty strings. The two false arguments are fixed
        // and not set from any option.
        return sdccmdsi.SDCCommands_writeReportCDCStr(fromClock,
                toClock, maxPaths, showDetails, verbose, false,
                false,
                pathFilter == null ? "" : pathFilter, includeUnconstrained,
                includeFalsePaths, reportOptions, fileName == null ? "" : fileName,
                append);
    }
}

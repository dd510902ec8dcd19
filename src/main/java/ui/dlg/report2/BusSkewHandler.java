/*
 * Binds the bus skew dialog to the report task machinery by supplying the REPORT_BUS_SKEW command
 * and the BUS_SKEW_RESULTS result kind to the base class.
 */
package ui.dlg.report2;

import ui.data.timing.ReportKind;
import ui.frmwork.ActionCommand;

class BusSkewHandler
        extends ReportOptionsBase
{
    final BusSkewReportDialog owner;

    BusSkewHandler(BusSkewReportDialog owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    protected ActionCommand getCommandType()
    {
        return ActionCommand.REPORT_BUS_SKEW;
    }

    @Override
    public ReportKind getResultType()
    {
        return ReportKind.BUS_SKEW_RESULTS;
    }
}

/*
 * Passes every argument straight to Parameter and adds nothing, so it shows its section with the
 * same table and percentage toggle.
 */
package ui.views.utilization2;

import ui.data.reports.ReportResult;
import ui.data.reports.ReportSection;
import ui.views.ViewContext2;

/**
 * Tab showing the dedicated block utilization section of a report, with a toggle between counts
 * and percentages.
 */
class ChangedParamList extends Parameter
{
    ChangedParamList(ViewContext2 context, UtilizationReport owner, ReportSection section, ReportResult result, String name)
    {
        super(context, owner, section, result, name);
    }
}

/*
 * Report section that holds the summary table. The constructor stores the view, results view and
 * results before calling finishLoading, and createContent builds a new ExceptionTablePanel from
 * those stored fields.
 */
package ui.views.timing.exceptions;

import java.awt.Component;

import ui.data.timing.ExceptionResults;
import ui.frmwork.resource.HResource;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;

public class ExceptionTableTab
    extends ReportSectionPanel
{
    private ViewContext view;
    private ExceptionResultsView exceptionsView;
    private ExceptionResults results;

    public ExceptionTableTab(ViewContext view, ExceptionResultsView exceptionsView, ExceptionResults results, String name)
    {
        super(view, name, true);

        this.view = view;
        this.exceptionsView = exceptionsView;
        this.results = results;

        finishLoading();
    }

    @Override
    protected Component createContent()
    {
        String tableTitle = "Table";

        Component newContent = new ExceptionTablePanel(view, exceptionsView, results, (HResource) null);
        return newContent;
    }
}

/*
 * Builds a report tree view for clock utilization results whose toolbar is laid out horizontally
 * and filled with buttons keyed by the owning tab's preference key.
 */
package ui.views.tablepopup;

import java.awt.event.ActionListener;
import javax.swing.SwingConstants;

import ui.utils.ToolBar;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportTreeView;
import ui.views.ViewType;

class ClockToolBarPanel extends ReportTreeView implements ActionListener {
    final ReportResultsTab controller;

    public ClockToolBarPanel(ReportResultsTab controller, ReportContainer parent, NavigatorTree tree)  {
        super(parent, tree);
        this.controller = controller;
        // Runs only after the controller field is set, because createToolBar returns null while
        // the controller is still unset.
        buildLayout();
    }

    @Override
    protected ToolBar createToolBar() {
        if (controller == null) return null; // built again once bound
        this.m_toolBar = new ToolBar(ViewType.CLOCK_UTILIZATION_RESULTS, this.getDocument().getBaseTab());
        this.m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
        ReportResultsTab tab = controller;
        this.addToolBarButtons(tab.getPreferenceKey());
        return this.m_toolBar;
    }
}

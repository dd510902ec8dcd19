/*
 * The tool-bar view for the pulse-width results tab. It builds a horizontal timing-results tool
 * bar with the standard buttons and a save button, both keyed by the owning view's tab title.
 */
package ui.views.pulsewidth;

import javax.swing.SwingConstants;
import ui.utils.ToolBar;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportTreeView;
import ui.views.ViewType;

class PulseWidthToolBarPanel extends ReportTreeView {

    public PulseWidthToolBarPanel( PulseWidthResultsView resultsView, ReportContainer reportViewer, NavigatorTree navTree ) {
        super( reportViewer, navTree );
        this.owner = resultsView;
        buildLayout();
    }

    protected ToolBar createToolBar() {
        if (owner == null) return null; // built again once bound
        // m_toolBar is assigned before the add calls below, which place their buttons on it.
        m_toolBar = new ToolBar( ViewType.TIMING_RESULTS, getDocument().getBaseTab() );
        m_toolBar.setOrientation( SwingConstants.HORIZONTAL );
        addToolBarButtons( owner.getTabTitle() );
        addSaveButton( owner.getTabTitle() );
        return m_toolBar;
    }

    final PulseWidthResultsView owner;
}

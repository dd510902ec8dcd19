package ui.views.timing.exceptions;

import javax.swing.JToolBar;

import ui.utils.ToolBar;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportTreeView;
import ui.views.ViewType;

/**
 * Tree view whose toolbar is a horizontal timing-results toolbar, named after the owner's tab
 * title.
 */
class ExceptionToolBarPanel
    extends ReportTreeView
{
    final ExceptionResultsView owner;

    public ExceptionToolBarPanel(ExceptionResultsView owner, ReportContainer container, NavigatorTree tree)
    {
        super(container, tree);
        this.owner = owner;
        buildLayout();
    }

    /**
     * Creates a horizontal timing results toolbar.
     */
    @Override
    protected ToolBar createToolBar()
    {
        if (owner == null) return null; // built again once bound
        m_toolBar = new ToolBar(ViewType.TIMING_RESULTS, getDocument().getBaseTab());
        m_toolBar.setOrientation(JToolBar.HORIZONTAL);
        // Adds the buttons, grouped under the tab title, while the toolbar is being created.
        addToolBarButtons(owner.getTabTitle());
        return m_toolBar;
    }
}

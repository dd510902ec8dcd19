package ui.views.cdc.report;

import javax.swing.SwingConstants;

import ui.utils.ToolBar;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportTreeView;
import ui.views.ViewType;

class CdcPathToolBarView extends ReportTreeView
{
    final CdcPathResultTab tab;
    public CdcPathToolBarView(CdcPathResultTab tab, ReportContainer container, NavigatorTree navigator)
    {
        super(container, navigator);
        this.tab = tab;
        buildLayout();
    }

    @Override
    protected ToolBar createToolBar()
    {
        if (tab == null) return null; // built again once bound
        // The toolbar is stored in the inherited field before the buttons are added to it.
        m_toolBar = new ToolBar(ViewType.TIMING_RESULTS, getDocument().getBaseTab());
        m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
        // getTabTitle is protected in the tab but reachable here because both classes share a
        // package.
        addToolBarButtons(tab.getTabTitle());


        return m_toolBar;
    }
}

package ui.views.datasheet;

import javax.swing.SwingConstants;

import ui.utils.ToolBar;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportTreeView;
import ui.views.ViewType;

/**
 * The panel has tool bar and navigation tree.
 */
class DatasheetToolBarPanel extends ReportTreeView {

    final DatasheetView owner;

    public DatasheetToolBarPanel(DatasheetView viewContext, ReportContainer container, NavigatorTree navigator) {
        super(container, navigator);
        owner = viewContext;
        buildLayout();
    }

    @Override
    protected ToolBar createToolBar() {
        if (owner == null) return null; // built again once bound
        // Built with the TIMING_RESULTS view type; the button group comes from the
        // owner's tab title.
        m_toolBar = new ToolBar(ViewType.TIMING_RESULTS, getDocument().getBaseTab());
        m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
        // The buttons are grouped under the tab title, so all datasheet tabs share one
        // group.
        addToolBarButtons(owner.getTabTitle());
        addSaveButton(owner.getTabTitle());
        return m_toolBar;
    }


}

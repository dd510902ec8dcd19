package ui.utils.swing.table.generic;

import ui.frmwork.resource.HResource;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.tabs.TabbedFrameListener;
import ui.views.BaseTab;

/**
 * Auxiliary class to give each tabbed panel containing a tree table the
 * opportunity to refresh itself
 */
@SuppressWarnings("serial")
class RefreshableTreeTablePanel extends TabbedFrameBase {

    final HGenericTreeTableView treeTableView;

    RefreshableTreeTablePanel(HGenericTreeTableView treeTableView, BaseTab content, int index, boolean canClose, TabbedFrameListener listener, HResource helpResource) {
        super(content, index, canClose, listener, helpResource);
        this.treeTableView = treeTableView;
        addRefreshListener(this::onRefresh);
    }

    /**
     * A tab refresh only recomputes the view title; table data is not reloaded here.
     */
    protected void onRefresh() {
        this.treeTableView.refreshTitle();
    }
}

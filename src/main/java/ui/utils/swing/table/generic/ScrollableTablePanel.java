/*
 * Wraps one tree table panel for searching, either inside a new scroll pane around its tree table
 * or as the panel itself, reusing the panel's own scroll pane. In both cases the constructor sets
 * the scroll bar policies once, and filtering is delegated to the wrapped panel.
 */
package ui.utils.swing.table.generic;

import javax.swing.ScrollPaneConstants;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.table.generic.protobuf.RouteTableModel;

/**
 * Auxiliary Panel holding a tree table panel, either wrapped in its own
 * scroll pane or using the panel's scroll pane.
 */
@SuppressWarnings("serial")
class ScrollableTablePanel extends AbstractSearchablePanel {

    final boolean wrapInScrollPane;
    final HGenericTreeTablePanel panel;
    final RouteTableModel tableData;
    final int horizontalScrollPolicy;
    final HGenericTreeTableView treeTableView;

    ScrollableTablePanel(HGenericTreeTableView treeTableView, HResource helpResource, boolean wrapInScrollPane,
            HGenericTreeTablePanel panel, RouteTableModel tableData, int horizontalScrollPolicy) {
        super(helpResource);
        this.treeTableView = treeTableView;
        this.wrapInScrollPane = wrapInScrollPane;
        this.panel = panel;
        this.tableData = tableData;
        this.horizontalScrollPolicy = horizontalScrollPolicy;

        if (this.wrapInScrollPane) {
            HScrollPane scrollPane = new HScrollPane(this.panel.getTreeTable());
            // A table with fewer than 15 columns, say 14, never gets a vertical scroll bar here;
            // at 15 or more the pane's default policy stays.
            if (this.treeTableView.getColumnCount(this.tableData) < 15) {
                scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
            }
            scrollPane.setHorizontalScrollBarPolicy(this.horizontalScrollPolicy);
            this.add(scrollPane);
        } else {
            if (this.panel.getScrollPane() != null) {
                // This is an identity check, so only the very model held as table 0 counts as the
                // first table.
                if (this.tableData != this.treeTableView.m_genericTreeTablesData.getTables(0)
                        && this.tableData.hasSubTables()) {
                    // do not scroll vertically to tables that have
                    // subtables, and are not the left most.
                    this.panel.getScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
                }
                // The horizontal policy from the caller is applied in both branches, whether or
                // not vertical scrolling was turned off.
                this.panel.getScrollPane().setHorizontalScrollBarPolicy(this.horizontalScrollPolicy);
            }
            this.add(this.panel);
        }
    }

    @Override
    public Filterable getFilterable() {
        return this.panel.getFilterable();
    }

}

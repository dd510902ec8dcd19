/*
 * Searchable side panel that shows the dialog's FilterTree in a scroll pane next to a vertical
 * toolbar with search, collapse-all and expand-all buttons; the same tree is the filter target for
 * the search.
 */
package ui.dlg.addsource;

import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.tree.FilterTree;

class LayerViewPanel extends AbstractSearchablePanel {

    FilterTree tree;
    ToolBar m_toolBar;
    final SimpleOutputProductDialog dialog;

    LayerViewPanel(SimpleOutputProductDialog dialog, FilterTree tree) {
        super(tree.getResource());
        this.dialog = dialog;
        this.tree = tree;
        // The toolbar must exist before registerSearchPanel, which fetches its search button.
        createToolBar();
        add(new HScrollPane(this.tree, false, true), "Center");
        registerSearchPanel(m_toolBar.getButton("search"), this);
        // A JTree shows per-node tooltips only once it is registered with the shared
        // ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent(this.tree);
    }

    @Override
    public Filterable getFilterable() {
        return this.tree;
    }

    private ToolBar createToolBar() {
        ToolBar toolBar = new ToolBar("LayerView", null, this.dialog.getProjectTab());
        m_toolBar = toolBar;
        toolBar.setOrientation(SwingConstants.VERTICAL);
        createSearchButton(m_toolBar, this, this.dialog.getTitle());
        ExpandCollapseAction cmd = new ExpandCollapseAction(this);
        // Both buttons share one ExpandCollapseAction, which tells them apart by action command.
        m_toolBar.addButton("collapse_all", "Collapse All", ResourceStrings.SimpleOutputProductDialog_COLLAPSE_ALL, this, cmd, this.dialog.getTitle());
        m_toolBar.addButton("expand_all", "Expand All", ResourceStrings.SimpleOutputProductDialog_EXPAND_ALL, this, cmd, this.dialog.getTitle());
        return m_toolBar;
    }
}

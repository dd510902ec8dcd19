/*
 * Search panel that hosts the view's scroll pane and gives the view's tree to the search machinery
 * as its filterable target, so the scroll pane must exist before this panel is built.
 */
package ui.views;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class PhysicalHierarchySearchPanel
        extends AbstractSearchablePanel {
    final PhysicalHierarchyView owner;

    PhysicalHierarchySearchPanel(PhysicalHierarchyView view, HResource title) {
        super(title);
        owner = view;
        this.add(owner.m_scrollPane);
    }

    @Override
    public Filterable getFilterable() {
        return owner.tree;
    }
}

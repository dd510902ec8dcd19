/*
 * Search panel for RulesPanel. It wraps the scroll pane that holds the rule tree and returns that
 * panel's tree as the target to filter, so typed search text narrows the rules shown.
 */
package ui.dlg.drc;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;

class RulesSearchPanel extends AbstractSearchablePanel {

    final HScrollPane scrollPane;
    final RulesPanel panel;

    RulesSearchPanel(RulesPanel panel, HResource rs, HScrollPane sp) {
        super(rs);
        this.panel = panel;
        scrollPane = sp;
        add(scrollPane);
    }

    @Override
    public Filterable getFilterable() {
        return panel.tree;
    }

}

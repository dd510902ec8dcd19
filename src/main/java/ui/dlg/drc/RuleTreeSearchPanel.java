/*
 * Search panel that wraps the given scroll pane and makes the host RuleDeckPanel's tree the target
 * of its search, so text typed here filters that tree.
 */
package ui.dlg.drc;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;

class RuleTreeSearchPanel extends AbstractSearchablePanel {

    final HScrollPane scrollPane;
    final RuleDeckPanel host;

    RuleTreeSearchPanel(RuleDeckPanel panel, HResource rs, HScrollPane sp) {
       super(rs);
       this.host=panel;
       scrollPane = sp;
       add(scrollPane);
    }

    @Override
    public Filterable getFilterable() {
        return host.tree;
    }

}

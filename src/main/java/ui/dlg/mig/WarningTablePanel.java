/*
 * A searchable wrapper for the MIG warnings table. It puts the given table in a scroll pane and
 * returns that same table as the filter target, so searches act on its rows.
 */
package ui.dlg.mig;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.HScrollPane;

class WarningTablePanel extends AbstractSearchablePanel {

    final ExtendedTable table;
    final MigPropPanel p;

    WarningTablePanel(MigPropPanel panel, HResource res, ExtendedTable tab) {
        super(res);
        this.p = panel;
        this.table = tab;
        add(new HScrollPane(table));
    }

    @Override
    public Filterable getFilterable() {
        return table;
    }
}

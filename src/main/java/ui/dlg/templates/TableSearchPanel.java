/*
 * Hooks a table into the shared searchable-panel code by handing the table over as the filter
 * target.
 */
package ui.dlg.templates;

import javax.swing.JComponent;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * Searchable panel used to filter a table.
 * @see ui.dlg.common.Filterable
 */
class TableSearchPanel extends AbstractSearchablePanel {
    private ExtendedTable table;

    public TableSearchPanel(ExtendedTable table, HResource label) {
        super(label);
        this.table = table;
    }

    @Override
    public JComponent getSearchPanel() {
        // No separate search component is supplied; the panel provides only the filter target.
        return null;
    }

    @Override
    public Filterable getFilterable() {
        return table;
    }
}

/*
 * A tree table for the margin panel: every column uses an icon renderer tied to the owning panel,
 * and the tree expands fully whenever usable filter text is entered.
 */
package ui.views.calibration.margins;

import com.jidesoft.grid.QuickTableFilterField;

import java.beans.PropertyChangeEvent;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTable;

class MarginTreeTable extends HTreeTable {

    /**
     * The assertion status is read once from TablePanel's class, so the null check below only runs
     * when assertions are enabled.
     */
    private static final boolean assertionsOff = !TablePanel.class.desiredAssertionStatus();
    final TablePanel ownerPanel;

    MarginTreeTable(TablePanel owner, HResource resource) {
        super(resource);
        ownerPanel = owner;
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        return new IconCellRenderer(ownerPanel);
    }

    @Override
    public void searchTextChanged(PropertyChangeEvent e) {
        QuickTableFilterField filterField = getFilterField();
        if (!assertionsOff) {
            if (filterField == null || filterField.getTextField() == null) throw new AssertionError();
        }

        // Only text accepted by Strings.isValid expands every node, so matches under collapsed
        // parents become visible. Other text leaves the expansion unchanged.
        if (Strings.isValid(filterField.getTextField().getText())) {
            expandAll();
        }
    }
}

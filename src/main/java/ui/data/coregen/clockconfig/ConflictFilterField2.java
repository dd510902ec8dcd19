/*
 * Quick filter field tied to the given tree table and model. Its row test never reads the typed
 * search text or the column; it decides only from the row object itself. The constructor marks the
 * table's filters as applied and turns on object conversion, so filtering is active as soon as the
 * field is built.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.QuickTableFilterField;

import javax.swing.table.TableModel;

import ui.utils.jide.table.HTreeTable;

public class ConflictFilterField2 extends QuickTableFilterField {

    final ConflictFilterAction2 owner;

    public ConflictFilterField2(ConflictFilterAction2 owner, HTreeTable table, TableModel model) {
        super(model);
        this.owner = owner;
        setTable(table);
        table.setFiltersApplied(true);
        setObjectConverterManagerEnabled(true);
    }

    // Matches only non-folder rows whose node is not valid
    protected boolean compare(Object type, final String stringToCompare, int row, int col) {
        if (type instanceof ConfigTreeRow2) {
            ConfigTreeRow2 treeRow = (ConfigTreeRow2) type;
            // The cast assumes every non-folder row's selectable is a ConflictNode, and isValid
            // judges the row by its item at index 55.
            if (!treeRow.isFolder() && !(((ConflictNode) treeRow.getSelectable()).isValid())) {
                return true;
            }
        }
        return false;
    }
}

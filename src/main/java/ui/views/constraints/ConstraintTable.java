/*
 * Chooses a renderer and an editor for each summary-table column. It maps the model column to a
 * column id through panel.model.getColumnId and switches on that id. The renderer classes handle
 * both rendering and editing, so ids 0, 1, 2 and 6 get the same class for each role.
 */
package ui.views.constraints;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class ConstraintTable extends ExtendedTable {
    final ConstraintPanel panel;
    ConstraintTable(ConstraintPanel panel, HResource resource) {
        super(resource);
        this.panel = panel;
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int modelColumn) {
        // column ids as returned by SummaryTableModel.getColumnId
        int column = panel.model.getColumnId(modelColumn);
        // Ids: 0 is the constraint link, 1 and 2 are object queries, 3 to 5 are icon cells with
        // formatted numbers, and 6 is a clickable number; any other id gets a default icon
        // renderer.
        switch (column) {
            case 0:
                return new ConstraintLinkRenderer(panel);

            case 1:
            case 2:
                return new ObjectSelectionRenderer(panel);

            case 3:
            case 4:
            case 5:
                {
                    IconCellRenderer r = new IconCellRenderer(panel);
                    // Digits come from the timing report's parameters, so ids 3 to 6 all show
                    // numbers to the same fixed count.
                    r.setNumOfSignificantDigits(panel.timing.getTimingParams().getSignificantDigits());
                    return r;
                }

            case 6:
                NumericCellRenderer r = new NumericCellRenderer(panel);
                r.setNumOfSignificantDigits(panel.timing.getTimingParams().getSignificantDigits());
                return r;
        }

        return new IconCellRenderer(panel);
    }

    @Override
    public TableCellEditor createTableColumnCellEditor(int modelColumn) {
        int column;
        column = panel.model.getColumnId(modelColumn);

        if (column == 1 || column == 2)
            return new ObjectSelectionRenderer(panel);

        if (column == 0)
            return new ConstraintLinkRenderer(panel);

        if (column == 6)
            return new NumericCellRenderer(panel);

        // Ids 3 to 5 and unknown ids use the table's own default editor.
        return super.createTableColumnCellEditor(modelColumn);
    }

}

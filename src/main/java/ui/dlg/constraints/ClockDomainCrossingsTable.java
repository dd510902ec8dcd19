/*
 * Customizes the crossings table so that the count and status columns (ids 4 to 8) use
 * ClockDomainCrossingsCellRenderer for both display and editing. Cells whose field shows exactly
 * "0" are disabled. Column ids are resolved through the owning panel's model, so the panel must
 * have received a model before columns are built.
 */
package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;

class ClockDomainCrossingsTable extends ConstraintTable
{
    final ClockDomainCrossingsPanel panel;

    ClockDomainCrossingsTable(final ClockDomainCrossingsPanel panel, final AbstractConstraintPanel panel2,
            HResource strings)
    { super(panel2, strings);
        this.panel = panel;
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int modelIndex)
    {
        // The model index is mapped to a column id, so the choice of renderer follows the column
        // itself rather than its position.
        switch(panel.model.toColumnId(modelIndex))
        {
            case ClockDomainCrossingsModel.ENDPOINTS_COLUMN:
            case ClockDomainCrossingsModel.SAFE_COLUMN:
            case ClockDomainCrossingsModel.UNSAFE_COLUMN:
            case ClockDomainCrossingsModel.NO_ASYNC_REG_COLUMN:
            case ClockDomainCrossingsModel.MAX_DELAY_ONLY_COLUMN: 
                return new ClockDomainCrossingsCellRenderer(panel, panel.model);
        }
        return super.createTableColumnCellRenderer(modelIndex);
    }
    @Override
    public TableCellEditor createTableColumnCellEditor(int modelIndex)
    {
        switch(panel.model.toColumnId(modelIndex))
        {
            case ClockDomainCrossingsModel.ENDPOINTS_COLUMN:
            case ClockDomainCrossingsModel.SAFE_COLUMN:
            case ClockDomainCrossingsModel.UNSAFE_COLUMN:
            case ClockDomainCrossingsModel.NO_ASYNC_REG_COLUMN:
            case ClockDomainCrossingsModel.MAX_DELAY_ONLY_COLUMN: 
                // The same renderer class also serves as the editor, so count cells look the same
                // while being edited as while being displayed.
                return new ClockDomainCrossingsCellRenderer(panel, panel.model);
        }

        return super.createTableColumnCellEditor(modelIndex);
    }

    @Override
    public Component prepareEditor(TableCellEditor editor, int row, int column)
    {
        Component c = super.prepareEditor(editor, row, column);
        // The match is on the exact text "0". A field showing "3" stays enabled, and so does one
        // showing "0.0".
        if (c instanceof CrossingValueField)
        {
            CrossingValueField vf = (CrossingValueField)c;
            vf.setEnabled(!vf.getText().equals("0"));
        }
        return c;
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
    {
        Component c = super.prepareRenderer(renderer, row, column);
        if (c instanceof CrossingValueField)
        {
            CrossingValueField vf = (CrossingValueField)c;
            vf.setEnabled(!vf.getText().equals("0"));
        }
        return c;
    }
}

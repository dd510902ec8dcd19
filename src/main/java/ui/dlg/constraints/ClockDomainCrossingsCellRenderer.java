package ui.dlg.constraints;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.timing.io.constraint.PathConstraint;
import ui.data.timing.sdc.Constraint;

/**
 * Renderer and editor of the count columns of the clock domain crossings table. Editing a count
 * cell tells the panel's listeners which crossing and which kind of paths to show.
 */
class ClockDomainCrossingsCellRenderer extends AbstractCellEditor implements TableCellRenderer, TableCellEditor
{
    final ClockDomainCrossingsPanel panel;
    final AbstractConstraintsTableModel model;
    private final CrossingValueField field = new CrossingValueField();
    private final CrossingValueField editorField = new CrossingValueField();

    ClockDomainCrossingsCellRenderer(ClockDomainCrossingsPanel panel, AbstractConstraintsTableModel model)
    {
        this.panel = panel;
        this.model = model;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column)
    {
        field.setText(value == null ? "" : value.toString());
        field.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        field.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        return field;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        editorField.setText(value == null ? "" : value.toString());
        Constraint constraint = model.getConstraint(TableModelWrapperUtils.getActualRowAt(table.getModel(), row));
        ClockSyncMode mode = toSyncMode(model.toColumnId(table.convertColumnIndexToModel(column)));
        if (constraint instanceof PathConstraint && mode != null)
            panel.notifyListeners(((PathConstraint)constraint).getHandle(), mode);
        return editorField;
    }

    @Override
    public Object getCellEditorValue()
    {
        return editorField.getText();
    }

    private static ClockSyncMode toSyncMode(int columnId)
    {
        switch (columnId)
        {
            case ClockDomainCrossingsModel.ENDPOINTS_COLUMN: return ClockSyncMode.ENDPOINTS;
            case ClockDomainCrossingsModel.SAFE_COLUMN: return ClockSyncMode.SAFE;
            case ClockDomainCrossingsModel.UNSAFE_COLUMN: return ClockSyncMode.UNSAFE;
            case ClockDomainCrossingsModel.NO_ASYNC_REG_COLUMN: return ClockSyncMode.NO_ASYNC_REG;
            case ClockDomainCrossingsModel.MAX_DELAY_ONLY_COLUMN: return ClockSyncMode.MAX_DELAY;
        }
        return null;
    }
}

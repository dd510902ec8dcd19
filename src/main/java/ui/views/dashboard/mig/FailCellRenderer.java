package ui.views.dashboard.mig;

import com.jidesoft.grid.StyledTableCellRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Cell renderer that marks FAIL values red in the status table.
 */
class FailCellRenderer extends StyledTableCellRenderer {
    /**
     * Owning status panel.
     */
    final MigStatusPanel owner;

    /**
     * Creates the renderer.
     * 
     * @param owner status panel that creates the renderer
     */
    public FailCellRenderer(MigStatusPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * Checks whether the model cell contains FAIL.
     * 
     * @param row model row
     * @param column model column
     * @return whether the selected cell is failure status
     */
    private boolean isFailAt(int row, int column) {
        // With no model nothing counts as failing, so every cell keeps the normal colours.
        if (owner.tableModel == null) return false;
        Object failValue = owner.tableModel.getValueAt(row, column);

        // The match ignores case, so "fail" and "Fail" also count; null and non-String values
        // never do.
        if ((failValue != null) && (failValue instanceof String)) return ((String) failValue).compareToIgnoreCase("FAIL") == 0;
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public Component getTableCellRendererComponent(final JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // The view row goes through the status table's sorter and then through any JIDE model
        // wrappers, so sorted or filtered rows still read their own underlying cell.
        row = owner.statusTable.convertRowIndexToModel(row);

        // The column is mapped to the model as well, so moved columns still test the right cell.
        if (isFailAt(TableModelWrapperUtils.getActualRowAt(table.getModel(), row), owner.statusTable.convertColumnIndexToModel(column))) {
            comp.setForeground(MigDashboardPanel.RED);
        } else {
            // The renderer component is reused for every cell, so the colour is reset here.
            // Without this, red would carry over into later cells.
            comp.setForeground(isSelected ? owner.statusTable.getSelectionForeground() : owner.statusTable.getForeground());
        }
        return comp;
    }
}

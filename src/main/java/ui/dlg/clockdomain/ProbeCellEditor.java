/*
 * Combo box editor for the probe type column of the debug cores tree table. For each edit it maps
 * the view row to the underlying model row, fetches that ProbeTreeRow from the owner's tree table
 * model, preselects the port's current probe type, and installs the row's own combo model.
 */
package ui.dlg.clockdomain;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.chipscope.DebugPort;
import ui.views.propertyeditor.TableCellEditorBase;

/**
 * Combo box editor for the probe type column. Each probe row supplies its own combo model.
 */
class ProbeCellEditor extends TableCellEditorBase {
    private final DebugCoresTreeDialog owner;

    ProbeCellEditor(DebugCoresTreeDialog parent) {
        super();
        this.owner = parent;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        Component comp = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is first mapped past sorting and filtering, then through the wrapper models
        // to the real row; skipping either step would edit the wrong row.
        int modelRow = table.convertRowIndexToModel(row);
        modelRow = TableModelWrapperUtils.getActualRowAt(table.getModel(), modelRow);
        ProbeTreeRow selRow = (ProbeTreeRow) (owner.m_treeTableModel).getRowAt(modelRow);
        if (selRow.isProbe()) {
            DebugPort port = (DebugPort) selRow.getSelectable();
            if (port.isProbe())
                selRow.comboModel.setSelectedItem((port).getProbeType());
        }
        // Rows that are not eligible probe ports carry an empty model from their constructor, so
        // the combo shows no choices.
        this.setModel(selRow.comboModel);
        return comp;
    }

}

/*
 * Customizes a tree table so that cells holding an ActiveLevelValue or ToggleValue are drawn and
 * edited by one shared button component. Text-typed value cells get a new VioCellEditor for each
 * edit. The choice is made on every call from the cell's current value, so a cell moves between
 * button and default handling as its value changes. A button press passes the value under the
 * editing cell to the panel's toggleFromSelection. Combo choices written back are converted to
 * TextValue before they reach the row.
 */
package ui.views.vioprobes;

import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.ButtonTableCellEditorRenderer;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.dlg.ibert.vio.VioCellEditor;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;
import ui.views.hardware.table.cells.ActiveLevelValue;
import ui.views.hardware.table.cells.TextValue;
import ui.views.hardware.table.cells.ToggleValue;
import ui.views.hardware.value.ComboItem;

/**
 * The VIO probes tree table of a VioProbesTreePanel. Output bits shown as buttons toggle on a
 * press; text output values are edited in a VioCellEditor.
 */
class VioProbesTreeTable extends HTreeTable {

    final VioProbesTreePanel panel;

    /**
     * One instance renders every button cell and edits whichever one is active; its listener is
     * set once, in the constructor.
     */
    final ButtonTableCellEditorRenderer buttons = new ButtonTableCellEditorRenderer();

    VioProbesTreeTable(VioProbesTreePanel panel, VioProbesTreePanel host, HResource resource)
    {
        super( resource );
        this.panel = panel;
        // The editing row and column are read when the press fires, so the value handed on is the
        // one in the cell being edited at that moment.
        buttons.setActionListener(e -> panel.toggleFromSelection(getValueAt(getEditingRow(), getEditingColumn())));
    }

    private boolean isButton(int row, int column) {
        Object value = getValueAt(row, column);
        return value instanceof ActiveLevelValue || value instanceof ToggleValue;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        return isButton(row, column) ? buttons : super.getCellRenderer(row, column);
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        if (isButton(row, column)) {
            return buttons;
        }
        // Assumes every row of this table is a ProbeTreeRow; any other row type throws
        // ClassCastException here.
        ProbeTreeRow probeRow = (ProbeTreeRow) getRowAt(row);
        // The view column is mapped to its model index so that this check still holds after the
        // user reorders columns.
        if (convertColumnIndexToModel(column) == VioProbesTableModel.COL_VALUE && probeRow.isTextType()) {
            // a bit row edits its bit, a probe row its whole value (index = width)
            return new VioCellEditor(panel, probeRow.getProbe(),
                    probeRow.isSignal() ? probeRow.getSignal().getIndex() : probeRow.getProbe().getWidth());
        }
        return super.getCellEditor(row, column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // the chosen value reaches the row as the TextValue it applies
        if (value instanceof ComboItem) {
            // Any other value is passed to the superclass unchanged.
            value = ObjectConverterManager.fromString(((ComboItem) value).getValue(), TextValue.class);
        }
        super.setValueAt(value, row, column);
    }
}

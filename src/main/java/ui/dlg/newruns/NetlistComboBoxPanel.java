/*
 * Handles a new netlist choice by storing it as userData in the ConfigRow at the cell editor's
 * current row. When the ConfigEditor maps the choice to a design, that design is stored and the
 * Constraints Set cell is refreshed. When it maps the choice to a device, the Part cell is
 * refreshed the same way.
 */
package ui.dlg.newruns;

import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.dlg.incremental.RunComboBox;

class NetlistComboBoxPanel extends ComboBoxPanel {

    final ConfigEditor configEditor;
    final NetlistCellEditor cellEditor;

    NetlistComboBoxPanel(NetlistCellEditor editor, RunComboBox cb,
            ConfigEditor d) {
        super(editor.owner, cb);
        cellEditor = editor;
        configEditor = d;
    }

    @Override
    public void selectionChanged(final Object x) {
        // Skips the events fired while NetlistCellEditor refills the box.
        if (cellEditor.updatingItems) {
            return;
        }
        ConfigRow row = cellEditor.owner.getRunAt(cellEditor.rowIndex);
        if (row == null) {
            return;
        }
        // row.userData may be null for a row that has no netlist set yet.
        if (row.userData == null || !row.userData.equals(x)) {
            row.userData = x;
            DesignGroup design = cellEditor.owner.getDesignFor(x);
            if (design != null) {
                row.design = design;
                cellEditor.owner.tableModel.fireTableCellUpdated(
                        cellEditor.rowIndex,
                        cellEditor.owner.tableModel.colStub);
            }
            DeviceInfo2 device = cellEditor.owner.getDeviceFor(x);
            if (device != null) {
                row.device = device;
                cellEditor.owner.tableModel
                        .fireTableCellUpdated(cellEditor.rowIndex,
                                cellEditor.owner.tableModel.colConstraint);
            }
        }
    }
}

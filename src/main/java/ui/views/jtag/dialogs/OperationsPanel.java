/*
 * Table panel for the SVF operations list. It creates the OperationTableModel and
 * SvfOperationsTable and stores both on the owning SvfStepsPanel, then turns add, edit, move,
 * remove and duplicate actions into calls on that model. Adding or editing opens
 * AddProgramDeviceOperationDialog for device programming, or ProgramOptionsDialog for
 * configuration memory, and applies the result only when the dialog ends with OK. Adding, editing
 * and duplicating do nothing unless planTab.canRunCommand returns true.
 */
package ui.views.jtag.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.border.Border;
import javax.swing.table.TableColumn;

import ui.actions.MenuItem;
import ui.dlg.efuse.ProgramOptionsDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.panel.AbstractTablePanel;

class OperationsPanel extends AbstractTablePanel {
    final SvfStepsPanel owner;

    public OperationsPanel(SvfStepsPanel owner) {
        super("SVF Operations", ResourceStrings2.SvfProgramStepsPanel_SVF_OPERATIONS);
        this.owner = owner;
        init();
    }

    @Override
    protected Border getContentBorder() {
        return SyntheticaBorders.createBorder(true);
    }

    @Override
    protected void removeSelectedElements() {
        // Removes every selected row; with no selection nothing is removed.
        int[] selectedRows = this.owner.opsTable.getSelectedRows();
        this.owner.operations.removeRows(selectedRows);
    }

    @Override
    protected void moveSelectedElementsUp() {
        int[] selectedRows = this.owner.opsTable.getSelectedRows();
        // No move happens when nothing is selected or the top selected row is already row 0, so
        // moveRows never shifts a row to index -1.
        if (selectedRows.length > 0 && selectedRows[0] != 0) {
            this.owner.operations.moveRows(selectedRows, true);
        }
    }

    @Override
    protected void moveSelectedElementsDown() {
        int[] selectedRows = this.owner.opsTable.getSelectedRows();
        // Likewise, no move happens when the bottom selected row is already the last row, so no
        // row is shifted past the end.
        if (selectedRows.length > 0 && selectedRows[selectedRows.length - 1] != this.owner.operations.getRowCount() - 1) {
            this.owner.operations.moveRows(selectedRows, false);
        }
    }

    @Override
    protected boolean hasAddButton() {
        return true;
    }

    @Override
    protected boolean hasMoveButtons() {
        return true;
    }

    @Override
    protected boolean hasEditButton() {
        return true;
    }

    @Override
    protected HResource getAddDescription() {
        return ResourceStrings2.SvfProgramStepsPanel_PROGRAM_DEVICE_AND_CONFIGURATION_MEMORY;
    }

    @Override
    protected ArrayList getAddMenuItems() {
        // Add menu entries: program a device, program configuration memory, and duplicate. Whether
        // duplicate is enabled is fixed from the selection at the time this list is built.
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.owner.createProgramDeviceItem());
        arrayList.add(this.owner.createCfgMemItem());
        MenuItem menuItem = new MenuItem("Duplicate Selected Operation", ResourceStrings2.SvfProgramStepsPanel_DUPLICATE_SELECTED_OPERATION);
        menuItem.setMnemonic('C');
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                duplicateSelected();
            }
        });
        arrayList.add(menuItem);
        menuItem.setEnabled(this.owner.opsTable.getSelectedRows().length > 0);
        return arrayList;
    }

    @Override
    protected void onEdit() {
        int[] selectedRows = this.owner.opsTable.getSelectedRows();
        // Only the first selected row is edited. Any operation that is not a
        // ProgramDeviceOperation is treated as a CfgMemOperation.
        if (selectedRows != null && selectedRows.length > 0) {
            Operation operation = this.owner.operations.getOperation(selectedRows[0]);
            if (operation instanceof ProgramDeviceOperation) {
                editDeviceOperation((ProgramDeviceOperation) operation);
            } else {
                editProgramOperation((CfgMemOperation) operation);
            }
        }
    }

    @Override
    protected ExtendedTable createTable() {
        // Both objects are stored on owner, where OperationTableModel and the handlers here reach
        // them through owner.operations and owner.opsTable.
        this.owner.operations = new OperationTableModel(this.owner);
        this.owner.opsTable = new SvfOperationsTable(this.owner);
        return this.owner.opsTable;
    }

    @Override
    protected void initTableActions() {
        super.initTableActions();
        // Sorting is off because row order is the order in which buildScript writes the
        // operations.
        this.owner.opsTable.setSortable(false);
        this.owner.opsTable.setAlwaysRequestFocusForEditor(true);
        sizeAllColumns();
    }

    public void sizeAllColumns() {
        // Preferred widths are 150, 200 and 400 for Device, Command and File; a column that is not
        // found is skipped.
        TableColumn tableColumn = HTableUtils.getTableColumn(this.owner.opsTable, 0);
        if (tableColumn != null) {
            tableColumn.setPreferredWidth(150);
        }
        TableColumn tableColumn2 = HTableUtils.getTableColumn(this.owner.opsTable, 1);
        if (tableColumn2 != null) {
            tableColumn2.setPreferredWidth(200);
        }
        TableColumn tableColumn3 = HTableUtils.getTableColumn(this.owner.opsTable, 2);
        if (tableColumn3 != null) {
            tableColumn3.setPreferredWidth(400);
        }
    }

    final void onAddDevice() {
        if (this.owner.planTab.canRunCommand()) {
            AddProgramDeviceOperationDialog addProgramDeviceOperationDialog = new AddProgramDeviceOperationDialog(this.owner.plan, false);
            addProgramDeviceOperationDialog.showDialog();
            if (addProgramDeviceOperationDialog.isOK()) {
                // The new row is placed by the insert-position rule of addDeviceOperation.
                this.owner.operations.addDeviceOperation(addProgramDeviceOperationDialog.getSelectedDevice(), addProgramDeviceOperationDialog.getBitstreamPath());
            }
        }
    }

    private void editDeviceOperation(ProgramDeviceOperation operation) {
        if (this.owner.planTab.canRunCommand()) {
            // The dialog opens in edit mode with the current device and file preselected. On OK
            // the same object is changed in place and only its row is redrawn.
            AddProgramDeviceOperationDialog addProgramDeviceOperationDialog = new AddProgramDeviceOperationDialog(this.owner.plan, true);
            addProgramDeviceOperationDialog.preselect(operation.getDevice(), operation.getFile());
            addProgramDeviceOperationDialog.showDialog();
            if (addProgramDeviceOperationDialog.isOK()) {
                operation.setValue(addProgramDeviceOperationDialog.getSelectedDevice(), addProgramDeviceOperationDialog.getBitstreamPath());
                this.owner.operations.fireTableRowsUpdated(this.owner.operations.indexOfOperation(operation), this.owner.operations.indexOfOperation(operation));
            }
        }
    }

    final void onAddProgram() {
        if (this.owner.planTab.canRunCommand()) {
            ProgramOptionsDialog programOptionsDialog = new ProgramOptionsDialog(this.owner.planTab, true, false, this.owner.chain);
            programOptionsDialog.showDialog();
            if (programOptionsDialog.isOK()) {
                this.owner.operations.addOperation(new CfgMemOperation(this.owner, programOptionsDialog.getDevice().getName(), programOptionsDialog));
            }
        }
    }

    private void editProgramOperation(CfgMemOperation operation) {
        if (this.owner.planTab.canRunCommand()) {
            ProgramOptionsDialog programOptionsDialog = new ProgramOptionsDialog(this.owner.planTab, true, true, this.owner.chain);
            // Fills the dialog with the settings stored on the operation before it is shown.
            programOptionsDialog.restoreSettings(operation.getDevice(), operation.blankCheck, operation.eraseCheck, operation.programCheck, operation.verifyCheck, false, operation.fullMode, operation.rsPins, operation.offset, operation.zynqFsbl, operation.ioTerm, null, operation.partition, operation.files, new ArrayList());
            programOptionsDialog.showDialog();
            if (programOptionsDialog.isOK()) {
                // loadFrom writes the accepted settings back into the same object, so the row
                // keeps its place in the table.
                operation.loadFrom(programOptionsDialog);
                this.owner.operations.fireTableRowsUpdated(this.owner.operations.indexOfOperation(operation), this.owner.operations.indexOfOperation(operation));
            }
        }
    }

    private void duplicateSelected() {
        if (this.owner.planTab.canRunCommand()) {
            // The copies land at the end of the table; see duplicateRows.
            this.owner.operations.duplicateRows(this.owner.opsTable.getSelectedRows());
        }
    }
}

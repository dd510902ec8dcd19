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

/**
 * Panel for the SVF operations table: add, edit, duplicate, remove and reorder buttons all act on
 * the owner's shared model and table.
 */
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
    protected void removeSelected() {
        int[] selectedRows = this.owner.table.getSelectedRows();
        this.owner.model.removeRows(selectedRows);
    }

    @Override
    protected void moveSelectedUp() {
        int[] selectedRows = this.owner.table.getSelectedRows();
        // Moving up is skipped when the first selected row is already at the top, because moveRows
        // would insert at index -1.
        if (selectedRows.length > 0 && selectedRows[0] != 0) {
            this.owner.model.moveRows(selectedRows, true);
        }
    }

    @Override
    protected void moveSelectedDown() {
        int[] selectedRows = this.owner.table.getSelectedRows();
        // Moving down is skipped when the last selected row is already at the bottom, which would
        // insert past the end of the list.
        if (selectedRows.length > 0 && selectedRows[selectedRows.length - 1] != this.owner.model.getRowCount() - 1) {
            this.owner.model.moveRows(selectedRows, false);
        }
    }

    @Override
    protected boolean showAddButton() {
        return true;
    }

    @Override
    protected boolean showMoveButtons() {
        return true;
    }

    @Override
    protected boolean showEditButton() {
        return true;
    }

    @Override
    protected HResource getAddButtonResource() {
        return ResourceStrings2.SvfProgramStepsPanel_PROGRAM_DEVICE_AND_CONFIGURATION_MEMORY;
    }

    /**
     * Duplicate is enabled only when rows are selected at the moment the menu is built.
     */
    @Override
    protected ArrayList getAddMenuItems() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.owner.createAddDeviceItem());
        arrayList.add(this.owner.createAddProgramItem());
        MenuItem menuItem = new MenuItem("Duplicate Selected Operation", ResourceStrings2.SvfProgramStepsPanel_DUPLICATE_SELECTED_OPERATION);
        menuItem.setMnemonic('C');
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                duplicateSelected();
            }
        });
        arrayList.add(menuItem);
        menuItem.setEnabled(this.owner.table.getSelectedRows().length > 0);
        return arrayList;
    }

    @Override
    protected void editSelected() {
        int[] selectedRows = this.owner.table.getSelectedRows();
        if (selectedRows != null && selectedRows.length > 0) {
            Operation operation = (Operation) this.owner.model.getOperation(selectedRows[0]);
            if (operation instanceof Operation) {
                editDeviceOperation((Operation) operation);
            } else {
                editProgramOperation((AddressBlockFacetTableBase) operation);
            }
        }
    }

    @Override
    protected ExtendedTable createTable() {
        this.owner.model = new OperationTableModel(this.owner);
        this.owner.table = new MessagePanel(this.owner);
        return this.owner.table;
    }

    @Override
    protected void initTableActions() {
        super.initTableActions();
        this.owner.table.setSortable(false);
        this.owner.table.setAlwaysRequestFocusForEditor(true);
        sizeAllColumns();
    }

    /**
     * Preferred widths 150, 200 and 400 for the device, command and file columns; absent columns
     * are skipped.
     */
    public void sizeAllColumns() {
        TableColumn tableColumn = HTableUtils.getTableColumn(this.owner.table, 0);
        if (tableColumn != null) {
            tableColumn.setPreferredWidth(150);
        }
        TableColumn tableColumn2 = HTableUtils.getTableColumn(this.owner.table, 1);
        if (tableColumn2 != null) {
            tableColumn2.setPreferredWidth(200);
        }
        TableColumn tableColumn3 = HTableUtils.getTableColumn(this.owner.table, 2);
        if (tableColumn3 != null) {
            tableColumn3.setPreferredWidth(400);
        }
    }

    /**
     * Every add, edit and duplicate action is gated on canRunCommand.
     */
    final void onAddDevice() {
        if (this.owner.tab.canRunCommand()) {
            AddProgramDeviceOperationDialog addProgramDeviceOperationDialog = new AddProgramDeviceOperationDialog(this.owner.view, false);
            addProgramDeviceOperationDialog.showDialog();
            if (addProgramDeviceOperationDialog.isOK()) {
                this.owner.model.addDeviceOperation(addProgramDeviceOperationDialog.getSelectedDevice(), addProgramDeviceOperationDialog.getBitstreamPath());
            }
        }
    }

    private void editDeviceOperation(Operation operation) {
        if (this.owner.tab.canRunCommand()) {
            AddProgramDeviceOperationDialog addProgramDeviceOperationDialog = new AddProgramDeviceOperationDialog(this.owner.view, true);
            addProgramDeviceOperationDialog.preselect(operation.getDevice(), operation.getFile());
            addProgramDeviceOperationDialog.showDialog();
            if (addProgramDeviceOperationDialog.isOK()) {
                operation.setValue(addProgramDeviceOperationDialog.getSelectedDevice(), addProgramDeviceOperationDialog.getBitstreamPath());
                // The row index is looked up again after the dialog closes so only that row is
                // repainted.
                this.owner.model.fireTableRowsUpdated(this.owner.model.indexOfOperation(operation), this.owner.model.indexOfOperation(operation));
            }
        }
    }

    final void onAddProgram() {
        if (this.owner.tab.canRunCommand()) {
            ProgramOptionsDialog programOptionsDialog = new ProgramOptionsDialog(this.owner.tab, true, false, this.owner.target);
            programOptionsDialog.showDialog();
            if (programOptionsDialog.isOK()) {
                this.owner.model.addOperation(new AddressBlockFacetTableBase(this.owner, programOptionsDialog.getDeviceName(), programOptionsDialog));
            }
        }
    }

    private void editProgramOperation(AddressBlockFacetTableBase operation) {
        if (this.owner.tab.canRunCommand()) {
            ProgramOptionsDialog programOptionsDialog = new ProgramOptionsDialog(this.owner.tab, true, true, this.owner.target);
            // Fields of the existing operation prefill the dialog; the null argument and the empty
            // list are passed in place of the values that go in those positions.
            programOptionsDialog.preset(operation.getDevice(), operation.memoryPart, operation.dataFile, operation.fileFormat, operation.addressRange, false, operation.erase, operation.blankCheck, operation.program, operation.verify, operation.startAddress, null, operation.checksum, operation.interfaceType, new ArrayList());
            programOptionsDialog.showDialog();
            if (programOptionsDialog.isOK()) {
                operation.applyOptions(programOptionsDialog);
                this.owner.model.fireTableRowsUpdated(this.owner.model.indexOfOperation(operation), this.owner.model.indexOfOperation(operation));
            }
        }
    }

    private void duplicateSelected() {
        if (this.owner.tab.canRunCommand()) {
            this.owner.model.duplicateRows(this.owner.table.getSelectedRows());
        }
    }
}

/*
 * Editor panel for one nibble group's signal. isSelectionChanged opens a SignalGroupChooserDialog
 * for the node's current signal and device. resetText then applies the choice to the table by
 * unassigning the old signal or placing the new one. The chooser kept in selectionDialog links
 * these calls, and getItemText reads it too.
 */
package ui.dlg.iobanks;

import java.awt.Color;
import java.awt.Component;

import ui.dlg.common.SelectionPanel;
import ui.frmwork.resource.HResource;

class NibbleGroupEditor extends SelectionPanel {

    private SignalGroupChooserDialog selectionDialog;
    private NibbleGroupNode node;
    final NibblePlannerDialog table;

    public NibbleGroupEditor(NibblePlannerDialog table,
            Component owner, NibbleGroupNode node, HResource resource) {
        super(owner, resource, false);
        this.table = table;
        this.node = node;
        getTextField().setBackground(Color.WHITE);
        // A disabled node gives a disabled editor.
        setEnabled(node.isEnabled());
    }

    @Override
    protected boolean isSelectionChanged() {

        selectionDialog = new SignalGroupChooserDialog(table, table.view.getDesignView(),
                node.getSignal(), node.getDevice());
        selectionDialog.showDialog();
        // Selects the node's device again after the chooser closes, with the table as source.
        table.floorplan.getSelection().select(node.getDevice(), table);

        // Picking the signal already assigned counts as no change; picking none or a different one
        // counts as a change.
        if (selectionDialog.getSignal() != null &&
                selectionDialog.getSignal().equals(node.getSignal())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected String getItemText() {
        return selectionDialog != null && selectionDialog.getSignal() != null
                ? selectionDialog.getSignal().getName() : null;
    }

    @Override
    public void resetText() {

        super.resetText();
        // Ends any edit still active in the tree table before assignments change.
        if (table.m_treeTable.getCellEditor() != null) {
            table.m_treeTable.getCellEditor().stopCellEditing();
        }

        // Chooser cleared an existing signal: unassign it. Chooser picked a different signal:
        // place it on the node's device. Same signal: nothing happens.
        if (node.getSignal() != null && selectionDialog.getSignal() == null) {
            table.unassignSignal(node.getSignal());
        } else if (selectionDialog.getSignal() != null &&
                (!selectionDialog.getSignal().equals(node.getSignal()))) {
            table.placeSignalGroup(selectionDialog.getSignal(), node.getDevice());
        }
    }

}

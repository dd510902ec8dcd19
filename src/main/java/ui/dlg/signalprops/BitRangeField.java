package ui.dlg.signalprops;

import java.awt.Component;

import ui.dlg.common.SelectionPanel;
import ui.frmwork.resource.HResource;

/**
 * Read-only display of the bus bit range; activating it opens BitRangeDialog.
 */
class BitRangeField extends SelectionPanel {

    final SignalBusPropertyPanel owner;

    /**
     *
     * @param aOwner Property panel containing the field
     * @param aMainWindow Parent component of the field
     * @param field_name Name of the field
     * @param editable true if this field is editable
     */
    protected BitRangeField(SignalBusPropertyPanel aOwner, Component aMainWindow, HResource field_name, boolean editable) {
        super(aMainWindow, field_name, editable);
        owner = aOwner;
        resetText(); // the base constructor filled the text while owner was unbound
    }

    @Override
    protected boolean isSelectionChanged() {
        // Modal dialog; reports a change only when the user confirmed and the edit succeeded.
        BitRangeDialog hdlg = new BitRangeDialog(owner, owner.m_mainWindow, owner.getSignal());
        hdlg.showDialog();
        if (hdlg.isOK()) {
            return true;
        }

        return false;
    }

    @Override
    protected String getItemText() {

        if (owner == null) return null; // unbound while the base constructor runs
        // Reads the live bus, so the text reflects any edit the dialog just applied.
        String range = "From " + Integer.toString(owner.signal.getFirstBitIndex())
                + " To " + Integer.toString(owner.signal.getLastBitIndex());

        return range;
    }
}

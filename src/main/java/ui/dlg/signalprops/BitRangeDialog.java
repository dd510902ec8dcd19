/*
 * Lets the user edit the first and last bit index of one signal bus with two spinners, then
 * applies the new range through port commands. The owner panel and the bus are assigned before
 * init() runs. On OK the range is checked with canEditBusRange and applied with editBusRange, and
 * the owner's fields are then refreshed. On Cancel the spinners are reset from the bus.
 */
package ui.dlg.signalprops;

import java.awt.Component;

import javax.swing.JOptionPane;

import ui.cmd.PortCommands;
import ui.data.signal.SignalBus;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.spinner.HSpinner;

/**
 * Dialog to edit the bit range of a signal bus
 */

class BitRangeDialog extends AbstractInfoDialog {

    private static final String DIALOG_TITLE = "Edit Bit Range Properties";

    private HLabel fromLabel;
    private HLabel toLabel;
    private GridPanel gridPanel;
    private HSpinner fromSpinner;
    private HSpinner toSpinner;
    /**
     * Bus whose indices fill the spinners, decide isChanged and are passed to both range commands.
     */
    SignalBus signal;
    /**
     * Panel that opened the dialog: its floorplan and component are used by the commands and
     * warnings, and refreshFields is called on it after a successful edit.
     */
    final SignalBusPropertyPanel owner;

    public BitRangeDialog(SignalBusPropertyPanel aOwner, Component aParentFrame, SignalBus aSignal) {
        super(aParentFrame, DIALOG_TITLE);
        owner = aOwner;
        signal = aSignal;
        init();
    }

    @Override
    protected String getInfoText() {
        return "Set bit range properties for " + signal.getName() + ".";
    }

    @Override
    protected HResource getInfoResource() {
        String infoText = "Set bit range properties.";
        return ResourceStrings2.SignalBusPropPanels_SET_BIT_RANGE_PROPERTIES;
    }

    @Override
    protected Component createActionContent() {
            // The fields must exist before loadValues writes the bus's current indices into them.
            createFields();
            loadValues();

            return gridPanel;
        }

    private GridPanel createFields() {
        gridPanel = new GridPanel("Bit Range");
        // Each widget takes its own row: From label 0, From spinner 1, To label 2, To spinner 3.
        // The last call uses the row without incrementing it.
        int gridbagRow = 0;
        fromLabel = gridPanel.createLabel(gridbagRow++, 0, "From ", ResourceStrings2.SignalBusPropPanels_FROM);
        // The spinner accepts -9999 to 9999 and starts at 0; loadValues then overwrites that start
        // value with the bus's first index.
        fromSpinner = gridPanel.createSpinner(gridbagRow++, 0, null, null, ResourceStrings2.SignalBusPropPanels_FROM,
                -9999, 9999, 0, true, false);
        toLabel = gridPanel.createLabel(gridbagRow++, 0, "To ", ResourceStrings2.SignalBusPropPanels_TO);
        toSpinner = gridPanel.createSpinner(gridbagRow, 0, null, null, ResourceStrings2.SignalBusPropPanels_TO,
                -9999, 9999, 0, true, false);
        return gridPanel;
      }

    private void loadValues() {
        fromSpinner.setValue(signal.getFirstBitIndex());
        toSpinner.setValue(signal.getLastBitIndex());
    }

    private boolean isChanged() {
        // The range counts as changed when either spinner differs from the bus. Example: a bus
        // 7..0 with spinners 7 and 3 passes the first test and is found changed at the second.
        boolean changed = !(Integer.valueOf(signal.getFirstBitIndex()).equals(fromSpinner.getValue()));
        if (!changed) {
            changed = !(Integer.valueOf(signal.getLastBitIndex()).equals(toSpinner.getValue()));
        }
        return changed;
    }

    private boolean applyChange(PortCommands aCommand) {
        // Returns true only when the range changed, passed validation and editBusRange reported
        // success. An unchanged range returns false.
        boolean rtn = false;

        // Change bit range, if any.
        //
        if (isChanged()) {
            Object start = fromSpinner.getValue();
            Object end = toSpinner.getValue();
            // The Integer casts below rely on both spinner values being Integers.
            assert (start instanceof Integer && end instanceof Integer);
            // A non-empty message from canEditBusRange rejects the range. It is shown as a warning
            // and no command runs, so the method returns false.
            String errorMessage = aCommand.canEditBusRange(owner.floorplan.getProject(),signal,
                    ((Integer) start).intValue(),
                    ((Integer) end).intValue());
            if (Strings.isValid(errorMessage)) {
                MessageDialogs.showMessage(owner.component, errorMessage, "Could not change bus", JOptionPane.WARNING_MESSAGE);
            } else {
                rtn = aCommand.editBusRange(owner.floorplan, signal, ((Integer) start).intValue(),
                        ((Integer) end).intValue());
            }
        }

        return rtn;
    }

    @Override
    public void onOK() {
        PortCommands cmds = new PortCommands();
        boolean rtn = applyChange(cmds);
        // When nothing was applied the dialog stays open, so the user can correct the range or
        // cancel.
        if (rtn) {
            owner.refreshFields();
            super.onOK();
        }

    }

    @Override
    public void onCancel() {
        // Puts the bus's current indices back into the spinners so discarded edits do not linger.
        loadValues();
        super.onCancel();
    }

}

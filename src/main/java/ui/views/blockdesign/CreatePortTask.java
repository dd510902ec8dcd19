/*
 * Runs the port creation that PartitionItem collects. It reads the dialog's controls and issues
 * one of three design commands: make a selected pin an external port, create a port vector, or
 * create a scalar port. It then looks the port up by name and sets frequency, connections,
 * interrupt sensitivity and reset polarity on it. When connect is checked, a frequency is typed,
 * or an active-low reset or interrupt input is chosen, these commands are wrapped in one command
 * group. The dialog's callback runs after a DONE finish.
 */
package ui.views.blockdesign;

import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.data.common.TaskStatus;
import ui.data.model.Attachment;
import ui.data.model.ExternalPort;
import ui.data.model.InterfaceFlag;
import ui.data.model.Pin;
import ui.data.model.PinDirection;
import ui.frmwork.Task;

class CreatePortTask implements Task {
    /**
     * The task keeps no copies of the values; runTask reads whatever the dialog's controls hold
     * when it runs.
     */
    final PartitionItem dialog;

    CreatePortTask(PartitionItem dlg) {
        this.dialog = dlg;
    }

    @Override
    public String getTaskTitle() {
        return "Create Port";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Creating port...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        // typeCombo exists only when the cell is the root design, so pins of inner cells are
        // created with UNDEF.
        InterfaceFlag type = InterfaceFlag.UNDEF;
        if (dialog.typeCombo != null) {
            type = (InterfaceFlag) dialog.typeCombo.getSelectedItem();
        }
        // Only RESET and INTERRUPT carry a polarity, so only they can make an active-low choice
        // open the command group.
        boolean sensitivity = type.equals(InterfaceFlag.RESET)
                || type.equals(InterfaceFlag.INTERRUPT);
        // Anything but OUTPUT counts as input here, so INOUT plus RESET plus Active Low also opens
        // a group.
        boolean isInput = !dialog.directionCombo.getSelectedItem()
                .equals(PinDirection.OUTPUT);
        boolean needsGroup = dialog.connectCheckBox.isSelected()
                || (dialog.frequencyField != null && dialog.frequencyField.getText()
                        .length() > 0)
                || (sensitivity && dialog.activeLowRadio.isSelected()
                        && isInput);
        // The same needsGroup flag guards the finishCommandGroup call at the end, so a group
        // opened here is closed there.
        if (needsGroup) {
            CommandsProcessor.sharedInstance().startCommandGroup();
        }
        // At the root design, with connect checked and a Pin as the first candidate, that pin is
        // made external under the typed and trimmed name instead of creating a fresh port.
        if (dialog.design.getRootDesign().equals(dialog.cell)
                && dialog.connectCheckBox.isSelected()
                && dialog.connectCandidates.size() > 0
                && (dialog.connectCandidates.get(0) instanceof Pin)) {
            DesignCommands2.makeBlkPortExternal(dialog.m_project,
                    dialog.design, (Pin) dialog.connectCandidates.get(0),
                    dialog.portNameField.getText()
                            .trim(),
                    type);
            // Dropping the pin that was just made external keeps the connect loop below from
            // connecting it again, while the other candidates still get connected.
            dialog.connectCandidates.remove(0);
        }

        else if (dialog.vectorCheckBox.isSelected()) {
            // Bounds come straight from the spinners, e.g. from 31 to 0 gives a 32-bit vector.
            DesignCommands2.createPortVector(dialog.m_project,
                    dialog.design, dialog.cell,
                    dialog.portNameField.getText(),
                    (PinDirection) dialog.directionCombo.getSelectedItem(),
                    ((Integer) dialog.fromSpinner.getValue()).intValue(),
                    ((Integer) dialog.toSpinner.getValue()).intValue(), type);
        } else {
            DesignCommands2.createPort(dialog.m_project,
                    dialog.design, dialog.cell,
                    dialog.portNameField.getText(),
                    (PinDirection) dialog.directionCombo.getSelectedItem(), type);
        }

        // The later steps work on the port found under the typed name; the connection and
        // sensitivity steps skip all work when it is null.
        ExternalPort port = dialog.cell.getExtPortByName(dialog.portNameField.getText());
        // frequencyLabel is null outside the root design, and the label and field are enabled
        // together in updateSensitivityControls, so the label's state stands for the field's.
        if (dialog.frequencyLabel != null
                && dialog.frequencyLabel.isEnabled()
                && dialog.frequencyField.getText().length() > 0) {
            String frequency = dialog.frequencyField.getText();
            try {
                // The field is in MHz; multiplying by 1e6 gives the value passed on, e.g. 125.5
                // becomes 125500000. Text that does not parse is skipped without a message, since
                // onOK has already checked an enabled field.
                Double freqMHz = Double.parseDouble(frequency) * 1e6;
                DesignCommands2.setPortFrequency(dialog.m_project,
                        dialog.design, port, freqMHz.longValue());
            } catch (NumberFormatException ignore) {
            }
        }

        if (dialog.connectCheckBox.isSelected() && port != null) {
            // Every remaining candidate is connected to the new port, in list order.
            for (Attachment h : (ArrayList<Attachment>) dialog.connectCandidates) {
                DesignCommands2.connectNetPair(dialog.m_project, dialog.design,
                        dialog.cell, port, h);
            }

        }

        // Only an INPUT port of class INTERRUPT gets a sensitivity command, and only when the
        // port's current polarity or level/edge mode differs from the radios. For example, a port
        // that reads not inverted and not edge-triggered, with Edge chosen, triggers one call.
        if (port != null
                && port.getDirection().equals(PinDirection.INPUT)
                && port.getPortClass().equals(InterfaceFlag.INTERRUPT)) {
            boolean activeHigh = !port.isInverted();
            // This holds the level sensitivity (the inverse of isEdgeTriggered), so it can be
            // compared with levelRadio below.
            boolean level = !port.isEdgeTriggered();
            if (activeHigh != dialog.activeHighRadio.isSelected()
                    || level != dialog.levelRadio.isSelected()) {
                DesignCommands2.setPortSensitivity(dialog.m_project,
                        dialog.design, port, dialog.levelRadio.isSelected(),
                        dialog.activeHighRadio.isSelected());
            }
        }

        // A RESET input gets a polarity command only when its current active-high state, taken as
        // not inverted, differs from the Active High radio.
        if (port != null
                && port.getDirection().equals(PinDirection.INPUT)
                && port.getPortClass().equals(InterfaceFlag.RESET)
                && ((!port.isInverted()) != dialog.activeHighRadio.isSelected())) {
            DesignCommands2.setPortPolarity(dialog.m_project,
                    dialog.design, port, dialog.activeHighRadio.isSelected());
        }
        if (needsGroup) {
            CommandsProcessor.sharedInstance().finishCommandGroup();
        }
    }

    @Override
    public void endTask(int status) {
        // The callback runs only for DONE, and only if the dialog was given one.
        if (status == TaskStatus.DONE && dialog.onCreated != null) {
            dialog.onCreated.run();
        }
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
}

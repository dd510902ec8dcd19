/*
 * Moves the selected signals into a given terminal group. Signals whose terminal is fixed in the
 * floorplan are dropped first; each remaining signal is updated through PortCommands and then has
 * its direction adjusted by CellController.applyDirectionChange. When more than one signal was
 * selected, the updates are wrapped in one command group, and the GUI is refreshed at the end.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.cmd.PortCommands;
import ui.data.ahier.TerminalType;
import ui.data.device.PackagePin;
import ui.data.signal.Signal;

class MoveToGroupListener implements ActionListener {
    final ArrayList selected;
    final TerminalType group;
    final CellController controller;

    MoveToGroupListener(CellController controller, ArrayList selected, TerminalType group) {
        this.controller = controller;
        this.selected = selected;
        this.group = group;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Decided from the original selection size, before fixed terminals are filtered out; e.g.
        // two selected signals with one of them fixed still open a group around the single update.
        boolean groupCommands = selected.size() > 1;

        ArrayList list = new ArrayList();
        for (Signal signal : (ArrayList<Signal>) selected) {
            if (!controller.wp.getFloorplan().getFloorplanApi().isFixedTerm(signal.getTerm()))
                list.add(signal);
        }

        // If every signal is fixed, nothing is changed, no group is opened and the GUI is not
        // refreshed.
        if (list.size() == 0) {
            return;
        }
        PACommandsProcessor cmd = (PACommandsProcessor) CommandsProcessor.sharedInstance();
        if (groupCommands) {
            cmd.startCommandGroup(controller.wp.getProject(), controller.wp.getDesign());
        }
        PortCommands portCmd = new PortCommands();
        for (Signal signal : (ArrayList<Signal>) list) {
            portCmd.updatePort(controller.wp.getProject(), controller.wp.getDesign(), signal, null, group);
            CellController.applyDirectionChange(group, signal, controller.wp.getFloorplan());
        }
        if (groupCommands) {
            CommandsProcessor.sharedInstance().finishCommandGroup();
        }
        controller.wp.getMainWindow().updateGUI();
    }
}

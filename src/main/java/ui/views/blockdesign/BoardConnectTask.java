/*
 * Runs the board automation command for each row selected in the RsbInterfaceTreeView dialog, as a
 * task with no cancel and no immediate progress bar. runTask maps each selected row to its IP row.
 * When that row stands for a new IP, it first creates a cell in the root block. It then calls
 * rsbcmdi.HRSBTcCommands_applyBoardAutomation, once per interface in multi-component mode and once
 * for the board interface otherwise. groupStarted carries state from runTask to endTask, so
 * runTask must run first. endTask closes the command group only when runTask opened one, then
 * reselects the board item in the frame.
 */
package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.data.Selectable;
import ui.data.coregen.IpDataSummary;
import ui.data.model.BITabComponentMode;
import ui.data.model.BITabInterface;
import ui.data.model.BiTabInterfaceAttr;
import ui.data.model.BiTabInterfaceIter;
import ui.data.model.Component2;
import ui.frmwork.Task;
import ui.frmwork.rsbcmdi;

class BoardConnectTask implements Task {

    final RsbInterfaceTreeView controller;
    /**
     * Set to true when runTask opens a command group. endTask reads it to finish that group. It
     * starts false, so a single connection to an existing block issues no group.
     */
    private boolean groupStarted;

    BoardConnectTask(RsbInterfaceTreeView controller) { this.controller = controller; groupStarted = false; }

    @Override
    public String getTaskTitle() {
        // A non-null boardComponent means the dialog connects a whole board component; otherwise
        // it connects one board part interface.
        return controller.boardComponent != null ? "Connect Board Component" : "Connect Board Part Interface";
    }

    @Override
    public String getTaskInitialMessage() {
        return controller.boardComponent != null ? "Connecting board component" : "Connecting board part interface";
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public void runTask() {
        // Several rows, or multi-component mode, can issue several commands, so the group is
        // opened before any of them runs.
        if (controller.selectedItems.size() > 1 || controller.multiComponent) {
            CommandsProcessor.sharedInstance().startCommandGroup();
            groupStarted = true;
        }

        // Stays empty outside multi-component mode, the only branch that reads it.
        String modeName = "";
        if (controller.multiComponent) {
            modeName = ((BITabComponentMode) controller.modeCombo.getSelectedItem()).getName();
        }

        // A child interface row (SelectableTreeRow) resolves to its parent SelectableRow, which
        // holds the IP and the VLNV in column 1. A SelectableRow selected directly is used as is.
        for (TreeRow pendRow : (ArrayList<TreeRow>) controller.selectedItems) {
            Selectable boardPart = pendRow.getSelectable();
            Object cell = (Object) null;
            SelectableRow grouprow = null;
            if (pendRow instanceof SelectableTreeRow) {
                grouprow = (SelectableRow) pendRow.getParent();
            }
            else {
                grouprow = (SelectableRow) pendRow;
            }

            String selection = null;
            // For a "Create new IP" row, a group is opened if none is open yet, so the new cell
            // and its connections are issued in one group. The cell takes a name made unique in
            // the root design from the IP's internal name, and that name becomes the target. For
            // an existing block, the target is the block's full name.
            if (grouprow.getSelectable() instanceof IpDataSummary) {
                if (!groupStarted) {
                    CommandsProcessor.sharedInstance().startCommandGroup();
                    groupStarted = true;
                }

                IpDataSummary coregenSummary = (IpDataSummary) grouprow.getSelectable();
                selection = controller.frame.getBlockDesign().getRootDesign().uniqueBlockName(coregenSummary.getInternalName());

                DesignCommands2.createCell(controller.frame.getProject(),
                        controller.frame.getBlockDesign(),
                        controller.frame.getBlockDesign().getRootBlock(),
                        coregenSummary, selection);
            } else {
                selection = ((Component2) grouprow.getSelectable()).getFullName();
            }

            // Multi-component mode first applies every interface in the row's connections map
            // (interface name to default bus interface). The break leaves only this while loop at
            // the first nonzero status.
            if (controller.multiComponent) {
                HashMap map = grouprow.getConnections();
                Iterator iter = map.keySet().iterator();
                while (iter.hasNext()) {
                    String itemKey = (String) iter.next();
                    if (rsbcmdi.HRSBTcCommands_applyBoardAutomation(itemKey,
                            (String) grouprow.getRowValueAt(1),
                            selection, (String) map.get(itemKey),
                            controller.frame.getBlockDesign().getName()) != 0) {
                        break;
                    }
                }

                // Next it gathers the mode's interfaces that are not in the map but whose existing
                // IP options name this block. Each one is paired with that option's default bus
                // interface; interfaces and ipBusIfs stay index-aligned.
                ArrayList interfaces = new ArrayList();
                ArrayList ipBusIfs = new ArrayList();
                ArrayList ifs = controller.frame.getBlockDesign().getDesignHolder().getComponentOf(controller.boardComponent).getConfigurationMode(modeName).getInterfaces();
                for (int ii2 = 0; ii2 < ifs.size(); ++ii2) {
                    String boardIfName = (String) ifs.get(ii2);
                    if (!map.keySet().contains(boardIfName)) {
                        BITabInterface bitIf = controller.frame.getBlockDesign().getDesignHolder().getInterface(boardIfName);
                        // An interface name the design holder does not know is skipped.
                        if (bitIf == null) {
                            continue;
                        }

                        bitIf.getExistingIpOptions();

                        BiTabInterfaceIter bii = bitIf.getExistingIpOptions().createIter();
                        while (bii.hasNext()) {
                            BiTabInterfaceAttr attr = bii.nextAttr();
                            // The option's full name is compared with "/" + selection. For
                            // example, selection axi_gpio_0 matches only an option named
                            // /axi_gpio_0.
                            if (!attr.getFullName().equals("/" + selection)) {
                                continue;
                            }

                            interfaces.add(boardIfName);
                            ipBusIfs.add(attr.getDefaultSelectedBusIf());
                        }
                    }
                }

                // The second pass uses the pairs collected above; a nonzero status ends this loop
                // only, and the next selected row still runs.
                for (int ii = 0; ii < interfaces.size(); ++ii) {
                    int status = rsbcmdi.HRSBTcCommands_applyBoardAutomation((String) interfaces.get(ii),
                            (String) grouprow.getRowValueAt(1),
                            selection, (String) ipBusIfs.get(ii),
                            controller.frame.getBlockDesign().getName());
                    if (status != 0) {
                        break;
                    }
                }


            } else {
                // Single-interface mode passes the board interface name, the row's VLNV, and the
                // target. The bus interface is the name stored in controller.pendingMap for a
                // Component2 child, and the selectable's own name otherwise.
                int status = rsbcmdi.HRSBTcCommands_applyBoardAutomation(controller.boardInterface.getName(),
                        (String) grouprow.getRowValueAt(1),
                        selection,
                        boardPart instanceof Component2 ? (String) controller.pendingMap.get(boardPart) : boardPart.getName(),
                        controller.frame.getBlockDesign().getName());

                if (status != 0) {
                    // Unlike the multi-component loops, a nonzero status here leaves the outer
                    // loop and skips the remaining selected rows.
                    break;
                }
            }
        }
    }

    @Override
    public void endTask(int status) {
        // The status argument is not consulted; the group opened in runTask is finished in every
        // case.
        if (groupStarted) {
            CommandsProcessor.sharedInstance().finishCommandGroup();
        }

        // The board item the dialog was opened for is selected again once the task ends.
        if (controller.boardComponent != null) {
            controller.frame.getSelection().select(controller.boardComponent, this);
        } else {
            controller.frame.getSelection().select(controller.boardInterface, this);
        }
    }

}

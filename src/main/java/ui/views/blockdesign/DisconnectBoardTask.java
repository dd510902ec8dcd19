/*
 * Background task that disconnects board part interfaces by applying board automation. The
 * constructor receives a map from BITabInterface to vectors of string pairs. runTask expands each
 * pair through addSelectionMatches into a map from interface full name to bus-interface names,
 * then makes one applyBoardAutomation call per collected name. runTask always opens a source
 * command that endTask closes. A command group is opened and closed only when the selection map is
 * non-empty, and both ends test the same size.
 */
package ui.views.blockdesign;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.data.model.BiTabInterfaceAttr;
import ui.data.model.BiTabInterfaceIter;
import ui.data.model.BiTabInterfaceVector;
import ui.data.model.BITabInterface;
import ui.data.model.Pin;
import ui.frmwork.rsbcmdi;
import ui.utils.collection.couples.Pair;
import ui.views.messages.BackgroundTask;

public class DisconnectBoardTask extends BackgroundTask {
    /**
     * The first string of each pair filters by interface full name and the second by driver
     * interface name; an empty string matches everything.
     */
    private HashMap selections; // <BITabInterface, Vector<Pair<String, String>>>
    private BlockDesignWindow design;

    public DisconnectBoardTask(BlockDesignWindow design, HashMap sel) {
        selections = sel;
        this.design = design;
    }

    /**
     * endTask does not call super. It always reports TaskStatus.DONE to any registered listener,
     * whatever status was passed in.
     */
    public void endTask(int taskStatus) {
        if (selections.size() > 0) {
            CommandsProcessor.sharedInstance().finishCommandGroup();
        }
        CommandsProcessor.sharedInstance().finishSourceCommand();
        if (m_endTask != null) {
            m_endTask.taskEnded(TaskStatus.DONE);
        }

    }

    public String getTaskInitialMessage() {
        return "Disconnecting board connection...";
    }

    public String getTaskTitle() {
        return "Disconnect Board Part Interface";
    }

    public boolean isIndeterminate() {
        return true;
    }

    public void runTask() {

        CommandsProcessor.sharedInstance().startSourceCommand();
        if (selections.size() > 0) {
            CommandsProcessor.sharedInstance().startCommandGroup();
        }

        // Group interfaces based on automation id
        HashMap autoB = new HashMap(); // <Auto_id, Vector<String>>
        // The keys of autoB are attribute full names, which later serve as automation ids; their
        // values list the bus-interface names to handle.
        for (Map.Entry<BITabInterface, Vector<Pair>> entry : ((Map<BITabInterface, Vector<Pair>>) selections)
                .entrySet()) {
            BITabInterface selElement = entry.getKey();
            for (final Pair item : entry
                    .getValue()) {
                addSelectionMatches(selElement, (String) item.getFirst(), (String) item.getSecond(),
                        autoB);
            }
        }
        for (Map.Entry<String, Vector<String>> entry : ((Map<String, Vector<String>>) autoB)
                .entrySet()) {
            String auto_id = entry.getKey();
            for (final String current : entry.getValue()) {
                // There is one call per collected name, with two empty strings ahead of the id.
                // For example, "intf_a" mapped to [X, Y] makes two calls, both carrying the
                // project name.
                rsbcmdi.HRSBTcCommands_applyBoardAutomation("", "", auto_id, current, design
                        .getProject().getName());
            }
        }
    }

    /**
     * A null selection adds nothing. For each current attribute that matches s1, each bus
     * interface is filtered. At pin level, the port at s1/physical-port must exist and be named
     * driverIntf. Otherwise, the bus-interface name itself must equal driverIntf. Matches are
     * appended to map under the attribute's full name.
     */
    private void addSelectionMatches(final BITabInterface selection, final String s1,
            final String driverIntf, final HashMap map) {
        if (selection == null) {
            return;
        }

        final BiTabInterfaceVector interfaces = selection.getCurrentValue();

        if (interfaces.size() > 0) {
            BiTabInterfaceIter ii = interfaces.createIter();
            while (ii.hasNext()) {
                BiTabInterfaceAttr item = ii.nextAttr();
                if (s1.isEmpty() || s1.equals(item.getFullName())) {
                    for (final String currentPinName : item.getBusIfs()) {
                        if (selection.isPinLevel()) {
                            if (!driverIntf.isEmpty()) {
                                // The path is built from s1, so when s1 is empty the lookup path
                                // is just "/" followed by the port name.
                                Pin PinParent = design.getDesign().getDesignSource().getPortByPath(
                                        s1 + "/" + item.getPhysicalPort(currentPinName));
                                if (PinParent == null || !PinParent.getName().equals(driverIntf)) {
                                    continue;
                                }
                            }
                        } else if (!driverIntf.isEmpty() && !driverIntf.equals(currentPinName)) {
                            continue;
                        }

                        // Names are appended, never merged, so the same name matched by two pairs
                        // appears twice and leads to two automation calls.
                        if (map.containsKey(item.getFullName())) {
                            ((Vector) map.get(item.getFullName())).add(currentPinName);
                        } else {
                            Vector vec = new Vector();
                            vec.add(currentPinName);
                            map.put(item.getFullName(), vec);
                        }
                    }
                }
            }
        }
    }
}

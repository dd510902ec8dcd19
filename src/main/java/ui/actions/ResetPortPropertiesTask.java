/*
 * Background task that calls resetValue on every modified, editable property of the given ports
 * through a PropertyListProvider. runTask reports progress per port and checks for cancellation
 * before each property. All the resets go into one command group unless a group start is already
 * pending, and the finally block closes that group on normal end, on cancel and on exception.
 */
package ui.actions;

import java.util.Collection;
import java.util.List;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.data.signal.Signal;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;
import ui.views.objects.PropertyListProvider;

class ResetPortPropertiesTask extends BackgroundTask {
    final Collection ports;
    final CellController controller;

    ResetPortPropertiesTask(CellController controller, PlanAheadTab planAheadTab, Collection ports) {
        super(planAheadTab);
        this.controller = controller;
        this.ports = ports;
    }

    @Override
    public String getTaskTitle() {
        return "Reset Port Properties";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Resetting...";
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    /**
     * @see ui.views.messages.BackgroundTask#runTask()
     */
    @Override
    public void runTask() {
        super.runTask();

        CommandsProcessor cmdProcessor = CommandsProcessor.sharedInstance();
        // If a group start is already pending, the caller owns the group, so this task neither
        // opens nor closes one.
        boolean groupCommands = !cmdProcessor.isStartGroupPending();
        if (groupCommands) {
            cmdProcessor.startCommandGroup();
        }
        try {
            TaskStatus taskStatus = CommandsProcessor.getTaskStatus();
            taskStatus.setDeterminate(true);
            taskStatus.setPercentComplete(0);
            PropertyListProvider provider = new PropertyListProvider(controller.wp.getDesign());
            int i = 0;
            for (Signal sig : (Collection<Signal>) ports) {
                for (String key : (List<String>) provider.getPropertyNames(sig)) {
                    // Cancelling returns partway through a port; the finally block still finishes
                    // the group, so the resets made so far stay inside it.
                    if (taskStatus.isCanceled()) {
                        return;
                    }
                    taskStatus.changeStatus("Resetting " + sig.getName() + ": " + key);
                    if (provider.hasProperty(sig, key)) {
                        if (provider.isEditable(sig, key)) {
                            if (provider.isModified(sig, key)) {
                                try {
                                    provider.resetValue(sig, key);
                                } catch (Exception e) {
                                    continue;
                                }
                            }
                        }
                    }
                }
                i++;
                // The percentage counts finished ports; e.g. 2 of 8 ports done gives 25.0.
                taskStatus.setPercentComplete(100.0 * ((double) i / ports.size()));
            }

        } finally {
            //group all commands 
            if (groupCommands) {
                cmdProcessor.finishCommandGroup();
            }
        }
    }
}

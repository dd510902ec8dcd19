/*
 * Non-cancellable task with an indeterminate bar shown at once: runTask sends the whole group to
 * DesignCommands2.setPfmInterfaces with the flag, and endTask then closes the caller's command
 * bracketing. Titles and messages follow the flag.
 */
package ui.views.blockdesign;

import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.views.save.PlanAheadTab;
import ui.cmd.DesignCommands2;
import ui.frmwork.Task;

/**
 * Enables or disables a group of platform interfaces (Enable / Disable menu items). The caller
 * opens a source command and a command group when more than one interface changes; endTask
 * closes them in the same case.
 */
class SetPlatformInterfaceTask implements Task {
    final DesignController owner;
    final PlanAheadTab tab;
    final boolean enabled;
    /**
     * Interfaces to change; endTask also reads its size to decide whether a group is open.
     */
    final ArrayList group;

    SetPlatformInterfaceTask(DesignController owner, PlanAheadTab tab, boolean enabled, ArrayList group) {
        this.owner = owner;
        this.tab = tab;
        this.enabled = enabled;
        this.group = group;
    }

    @Override
    public String getTaskTitle() {
        return enabled ? "Enable Platform Interfaces" : "Disable Platform Interfaces";
    }

    @Override
    public String getTaskInitialMessage() {
        return enabled ? "Enabling platform interfaces..." : "Disabling platform interfaces...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        // The command lists, per block and interface type, the interfaces that are enabled
        // afterwards; the members of the group are listed when the flag is true.
        DesignCommands2.setPfmInterfaces(tab.getProject(), owner.designWindow.getBlockDesign(), group, enabled);
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }

    @Override
    public void endTask(int code) {
        // This size test has to match the caller's, so with 0 or 1 interfaces neither finish runs.
        // The group is finished before the source command, the reverse of the order in which they
        // were opened.
        if (group.size() > 1) {
            CommandsProcessor.sharedInstance().finishCommandGroup();
            CommandsProcessor.sharedInstance().finishSourceCommand();
        }
    }
}

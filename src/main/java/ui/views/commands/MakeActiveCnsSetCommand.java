/*
 * Lets the user activate a constraint set picked in a view. canShow offers the command for a
 * single selected constraint set, and canRun also rules out the set that is already active. run
 * hands the set's name to ProjectCommands after making the tab's project the current one.
 */
package ui.views.commands;

import ui.cmd.ProjectCommands;
import ui.data.design.DesignGroup;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Makes the selected constraint set the active one.
 */
public class MakeActiveCnsSetCommand extends ViewCommand {

    public MakeActiveCnsSetCommand(ViewContext2 context) {
        super(context);
    }

    @Override
    public boolean canShow() {
        DesignGroup group = getSelectedGroup();
        return group != null && group.getFileSetType().isConstraintSet();
    }

    /** Enabled for a constraint set that is not the active one */
    @Override
    protected boolean canRun() {
        DesignGroup group = getSelectedGroup();
        return group != null && group.getFileSetType().isConstraintSet() && !group.isActive();
    }

    @Override
    protected void run() {
        DesignGroup group = getSelectedGroup();
        // Nothing happens unless exactly one file set is selected and checkReadOnlyProject returns
        // true.
        if (group != null && wp.checkReadOnlyProject()) {
            // The set is passed by name only, so the tab's project is made current first.
            ProjectCommands.setCurrentProject(getProject());
            ProjectCommands.setActiveConstrSet(group.getName());
        }
    }

    @Override
    public String getHandlerName() {
        return "MakeActiveCnsSet";
    }

    /** The single selected file set, or null */
    private DesignGroup getSelectedGroup() {
        return (DesignGroup) getSelection().getSingleOfClass(DesignGroup.class);
    }
}

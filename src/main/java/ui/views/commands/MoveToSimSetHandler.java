/*
 * Moves selected source files into the default simulation set reported by the project's design
 * manager. canRun and run apply the same filter: a file counts only when it has a file set and
 * that set differs from the target. Files already in the target and files with no set are left
 * out. run gathers the remaining files and moves them with one DesignCommands call.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.cmd.DesignCommands;
import ui.data.ObjectType;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Moves the selected source files to the active simulation set of the project.
 */
public class MoveToSimSetHandler extends ViewCommand {

    public MoveToSimSetHandler(ViewContext2 context) {
        super(context);
    }

    @Override
    public boolean canShow() {
        return !isProjectBusy();
    }

    /**
     * Enabled when a selected file is not in the target set already.
     */
    @Override
    protected boolean canRun() {
        DesignGroup target = getTarget();
        // No project or no design manager means there is no target, which disables the command.
        if (target == null) {
            return false;
        }
        for (Object o : getSelection().findObjects(ObjectType.SRC_FILE)) {
            DesignGroup group = ((SourceFile) o).getFileSet();
            if (group != null && !group.equals(target)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void run() {
        DesignGroup target = getTarget();
        if (target == null || !wp.checkReadOnlyProject()) {
            return;
        }
        ArrayList files = new ArrayList();
        for (Object o : getSelection().findObjects(ObjectType.SRC_FILE)) {
            DesignGroup group = ((SourceFile) o).getFileSet();
            if (group != null && !group.equals(target)) {
                files.add(o);
            }
        }
        // The list is empty when every selected file is already in the target or has no file set,
        // and then nothing is moved.
        if (!files.isEmpty()) {
            DesignCommands.moveSources(getProject(), files, target);
        }
    }

    @Override
    public String getHandlerName() {
        return "MoveToSimSet";
    }

    /** The set the files move to */
    private DesignGroup getTarget() {
        return (m_project != null && m_project.getDesignMgr() != null)
            ? m_project.getDesignMgr().getDefaultSimSet() : null;
    }
}

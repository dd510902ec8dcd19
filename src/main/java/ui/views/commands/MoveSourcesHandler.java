/*
 * Reorders selected source files inside the one file set that holds them all. canRun and run both
 * use findCommonFileSet, so a selection spread over two sets, or one holding a file with no set,
 * disables the command and makes run do nothing. UP and DOWN move the files one step through
 * DesignCommands. TOP and BOTTOM move them relative to the set's first or last file.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;

import ui.cmd.DesignCommands;
import ui.data.ObjectType;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Changes the order of the selected source files within their file set: to the top or the bottom,
 * or one step up or down.
 */
public class MoveSourcesHandler extends ViewCommand {

    private final MoveDirection m_direction;

    public MoveSourcesHandler(ViewContext2 context, MoveDirection direction) {
        super(context);
        m_direction = direction;
    }

    @Override
    public boolean canShow() {
        return !isProjectBusy();
    }

    /**
     * Enabled when the selected files all belong to one file set that has other files to move
     * past.
     */
    @Override
    protected boolean canRun() {
        DesignGroup group = findCommonFileSet(getSelectedFiles());
        // A set with a single file has nothing to move past. An empty selection gives a null set,
        // so it is disabled too.
        return group != null && group.getSourceFileCount() > 1;
    }

    @Override
    protected void run() {
        if (!wp.checkReadOnlyProject()) {
            return;
        }
        Collection files = getSelectedFiles();
        DesignGroup group = findCommonFileSet(files);
        if (group == null) {
            return;
        }
        switch (m_direction) {
            case UP:
                DesignCommands.moveSources(getProject(), group, files, true);
                break;
            case DOWN:
                DesignCommands.moveSources(getProject(), group, files, false);
                break;
            case TOP:
            case BOTTOM:
                ArrayList<SourceFile> all = group.getSourceFiles();
                // Example: for a set a, b, c with c selected, TOP takes a as the anchor and passes
                // true. BOTTOM would take c and pass false.
                SourceFile anchor = (m_direction == MoveDirection.TOP) ? all.get(0) : all.get(all.size() - 1);
                DesignCommands.moveSources(getProject(), group, files, anchor, m_direction == MoveDirection.TOP);
                break;
        }
    }

    @Override
    public String getHandlerName() {
        // Gives one name per direction, such as MoveSourcesUP or MoveSourcesBOTTOM.
        return "MoveSources" + m_direction.name();
    }

    /** The selected source files */
    private ArrayList getSelectedFiles() {
        return getSelection().findObjects(ObjectType.SRC_FILE);
    }

    /** The file set that holds all the given files, or null when there is none or several */
    static DesignGroup findCommonFileSet(Collection files) {
        DesignGroup common = null;
        // Example: files in sets A, A, B return null on reaching B; files all in A return A; an
        // empty collection returns null.
        for (Object o : files) {
            DesignGroup group = ((SourceFile) o).getFileSet();
            if (group == null || (common != null && !common.equals(group))) {
                return null;
            }
            common = group;
        }
        return common;
    }
}

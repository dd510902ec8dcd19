/*
 * Reimports the source files chosen by the current selection. These are files selected directly,
 * plus every file inside a selected design group, and only those that report themselves
 * reimportable. The list goes to DesignCommands.reimportFiles. canRun applies the same two rules
 * but stops at the first match, so the command is enabled exactly when run would pass a non-empty
 * list. Both scans must be changed together.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Iterator;

import ui.cmd.DesignCommands;
import ui.data.SelectionModel;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.project.Project;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class ReimportSourcesCommand extends ViewCommand
{
    public ReimportSourcesCommand(ViewContext2 wp)
    {
        super(wp);
    }

    /* override */public String getHandlerName()
    {
        return "ReimportSources";
    }

    /* override */protected boolean canRun()
    {
        return hasReimportableSources();
    }

    /* override */protected void run()
    {
        Project prj = wp.getProject();
        // This assert, like the ones below, is checked only when assertions are enabled in the
        // JVM.
        assert prj != null;

        ArrayList col = collectReimportSources();
        // A file that is selected directly and also belongs to a selected group is added to the
        // list once for each route.
        DesignCommands.reimportFiles(prj, col, true);
    }

    private ArrayList collectReimportSources()
    {
        assert wp != null && wp.getSelection() != null;

        ArrayList col = new ArrayList();
        SelectionModel sm = wp.getSelection();
        for (Iterator iter = sm.getOfClass(SourceFile.class).iterator(); iter.hasNext();)
        {
            SourceFile sf = (SourceFile) iter.next();
            if (sf.isReimportable())
                col.add(sf);
        }

        for (Iterator iter = sm.getOfClass(DesignGroup.class).iterator(); iter.hasNext();)
        {
            DesignGroup dg = (DesignGroup) iter.next();
            // Every file of each selected design group is tested, whether or not that file is
            // itself selected.
            for (Iterator fileIter = dg.getSourceFiles().iterator(); fileIter.hasNext();)
            {
                SourceFile sf = (SourceFile) fileIter.next();
                if (sf.isReimportable())
                    col.add(sf);
            }
        }

        return col;
    }

    /**
     * Returns true at the first reimportable file, trying direct selections before groups. An
     * empty selection gives false.
     */
    private boolean hasReimportableSources()
    {
        assert wp != null && wp.getSelection() != null;

        SelectionModel sm = wp.getSelection();
        for (Iterator iter = sm.getOfClass(SourceFile.class).iterator(); iter.hasNext();)
        {
            SourceFile sf = (SourceFile) iter.next();
            if (sf.isReimportable())
                return true;
        }

        for (Iterator iter = sm.getOfClass(DesignGroup.class).iterator(); iter.hasNext();)
        {
            DesignGroup dg = (DesignGroup) iter.next();
            for (Iterator fileIter = dg.getSourceFiles().iterator(); fileIter.hasNext();)
            {
                SourceFile sf = (SourceFile) fileIter.next();
                if (sf.isReimportable())
                    return true;
            }
        }

        return false;
    }
}

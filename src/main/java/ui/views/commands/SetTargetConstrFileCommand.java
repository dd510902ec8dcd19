/*
 * Makes the selected constraints file the target constraints file of its fileset. findSelectedPair
 * pairs the single selected source file with its fileset, but only when the fileset holds
 * constraints and the file is XDC or UCF. findConstrPair then drops the pair when that file is
 * already the target. canRun and run each compute the pair again, so run acts only in the state
 * canRun accepts.
 */
package ui.views.commands;

import ui.views.ViewType;
import ui.cmd.DesignCommands;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.utils.collection.couples.Pair;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class SetTargetConstrFileCommand extends ViewCommand
{
    public SetTargetConstrFileCommand(ViewContext2 wp)
    {
        super(wp);
    }

    @Override
    public String getHandlerName()
    {
        return "SetTargetConstrFile";
    }

    @Override
    public boolean canRun()
    {
        Pair pair = findConstrPair();
        return pair != null;
    }

    @Override
    public boolean canShow()
    {
        // The command is shown only while the active view is a fileset view.
        return isActiveViewType(ViewType.FILESET);
    }

    @Override
    public void run()
    {
        Pair pair = findConstrPair();
        if (pair != null)
        {
            SourceFile sf = (SourceFile) pair.getObj1();
            DesignGroup dg = (DesignGroup) pair.getObj2();
            // The change is made through DesignCommands, with the project, the fileset and the
            // file.
            DesignCommands.setTargetConstrsFile(getProject(), dg, sf);
        }
    }

    private Pair findConstrPair()
    {
        Pair ret = null;
        Pair pair = findSelectedPair();
        if (pair != null)
        {
            SourceFile selsf = (SourceFile) pair.getObj1();
            DesignGroup dg = (DesignGroup) pair.getObj2();
            // When the fileset has no target yet, the comparison is false, so the file qualifies.
            if (!selsf.equals(dg.getTargetConstrsFile()))
            {
                // if the selected one is not the target one, we can make it be!
                ret = pair;
            }
        }
        return ret;
    }

    private Pair findSelectedPair()
    {
        Pair ret = null;
        // If this yields null, the fileset stays null and no pair is made.
        SourceFile sf = (SourceFile) getSelection().getSingleOfClass(SourceFile.class);
        DesignGroup dg = null;
        if (sf != null)
        {
            dg = sf.getFileSet();
        }
        // A non-null fileset implies a non-null file, so the file-type calls here are reached only
        // with a file.
        if (dg != null && dg.getFileSetType().isConstrs() && (sf.getFileType().isXdc() || sf.getFileType().isUcf()))
        {
            ret = new Pair(sf, dg);
        }

        return ret;
    }

}

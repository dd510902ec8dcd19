/*
 * Command that opens a dialog for setting where the selected source files are used (synthesis,
 * implementation or simulation). It is hidden while the project is busy. It is enabled when at
 * least one selected source file passes isToggleable. On run it narrows the selection to those
 * files and hands them to SetUsedInDialog.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.List;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.dlg.addsource.SourceFileProperties;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class SetSourceEnabledCmd extends ViewCommand
{
    public SetSourceEnabledCmd(ViewContext2 context) { super(context); }

    /** Return true if this command should be shown. */
    @Override
    public boolean canShow()
    {
        if (isProjectBusy())
        {
            return false;
        }

        return true;
    }

    /** Return true for this command to perform its default action. */
    @Override
    protected boolean canRun()
    {
        for (Selectable obj : (ArrayList<Selectable>)
                        mainWindowContext.getSelection().findObjects(ObjectType.SRC_FILE))
        {
            if (isToggleable((SourceFile)obj))
            {
                return true;
            }
        }
        return false;
    }

    /** Return true if a source file can be toggled. */
    private boolean isToggleable(SourceFile sf)
    {
        // A file qualifies only if it belongs to a file set, is available, is not an out-of-date
        // Coregen file, and its parent IP is not locked.
        boolean sourceCheck = (sf.getFileSet() != null &&
                               sf.isAvailable() &&
                               !SourceFileProperties.isCoregenOutOfDate(m_project, sf) &&
                               !SourceFileProperties.isParentIpLocked(sf));
        if (!sourceCheck)
        {
            return false;
        }

        // The file's type must also let at least one of the three usage flags be changed;
        // otherwise there would be nothing to toggle.
        SrcFileType ct = sf.getContainerInfo();
        return ct.isUsedInSynthesisValid() ||
               ct.isUsedInImplementationValid() ||
               ct.isUsedInSimulationValid();
    }

    @Override
    protected void run()
    {
        if (mainWindowContext.checkReadOnlyProject())
        {
            List<Selectable> objs = mainWindowContext.getSelection().findObjects(ObjectType.SRC_FILE);
            List<Selectable> sfs = new ArrayList<>();
            for (Selectable obj : objs)
            {
                SourceFile sf = (SourceFile)obj;
                if (isToggleable(sf))
                {
                    sfs.add(sf);
                }
            }
            // The selection is replaced with only the toggleable files, so files the dialog will
            // not touch drop out of it; this command is passed as the source of the change.
            mainWindowContext.getSelection().replaceAll(sfs.iterator(), this);
            SetUsedInDialog dlg = new SetUsedInDialog(this, getProjectTab(), sfs);
            dlg.showDialog();
        }
    }

    /** Get identifier for command. */
    @Override
    public String getHandlerName() { return "SetSourceEnabled"; }

}

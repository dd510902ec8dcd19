package ui.views.commands;

import ui.dlg.common.TaskDialog;
import ui.utils.Strings;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/** Command that adds include files. */
public class AddIncludeFilesCmd extends ViewCommand
{
    public  AddIncludeFilesCmd(ViewContext2 context)
    {
        super(context);
    }

    /** Get handler name. */
    @Override
    public String getHandlerName() { return "AddIncludeFiles"; }

    /** Return true if the command can be run. */
    @Override
    public boolean canRun() { return Strings.isValid(mainWindowContext.getProject().getDesignMgr().getDefaultSrcSet().getRtlModule().getVerilogDirs()) &&
                                     !m_project.isReadOnly(); }

    /** Return true if this command should be shown. */
    @Override
    public boolean canShow() { return m_project.isRtlDesign() && !m_project.isRestricted(); }

    /** Run the task if the project is writable. */
    @Override
    public void run()
    {
        // Runs only when checkReadOnlyProject returns true.
        if (mainWindowContext.checkReadOnlyProject())
        {
            reorder();
        }
    }

    /** Start task to auto-order source files. */
    private void reorder()
    {
        AutoFileOrderTask task = new AutoFileOrderTask(this);
        TaskDialog dlg = new TaskDialog(m_mainWindow, task);
        dlg.startLongTask();        
    }

}

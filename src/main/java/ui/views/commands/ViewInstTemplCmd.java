package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;

import ui.cmd.DesignCommands;
import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.frmwork.ActionCommand;
import ui.project.Project;
import ui.views.ViewContext2;

public class ViewInstTemplCmd extends SelectedDesignObjectsAction
{
    public  ViewInstTemplCmd(ViewContext2 context) { super(context); }

    /** Get identifier for command. */
    @Override
    public String getHandlerName() { return "ViewInstTempl"; }

    /** Return the message shown while the instantiation template is loaded. */
    @Override
    protected String getSelectionMessage() { return "Viewing Instantiation Template..."; }

    /** Return a string which serves as a description of this task. */
    @Override
    protected String getTaskTitle() { return ActionCommand.VIEW_INST_TEMPL.getShortName(true); }

    /** Return true if an available, enabled source file with a composite extension that is not IP is selected. */
    @Override
    public boolean canShow()
    {
        // One qualifying selected file is enough to show the command.
        for (Selectable obj : (Collection<Selectable>) mainWindowContext.getSelection().getSelectedObjects())
        {
            if (obj != null && obj instanceof SourceFile)
            {
                SourceFile sf = (SourceFile)obj;
                // Needs a composite extension, a type that is not IP, and a file that is both
                // available and enabled.
                if (sf.hasCompositeExtension() && !sf.getContainerInfo().isIp() && sf.isAvailable() && sf.isEnabled())
                    return true;
            }
        }

        return false;
    }

    /** Return true if the command can be shown. */
    @Override
    public boolean canRun() { return canShowCommand(); }

    /** Action to perform. */
    @Override
    protected void executeOnObjects(Project project, ArrayList objects)
    {
        // Each element is cast to SourceFile, so a list holding any other type throws
        // ClassCastException.
        for (SourceFile sf : (ArrayList<SourceFile>)objects)
        {
            // Perform view instantiation action command...
            DesignCommands.viewInstTemplate(m_project, sf);
        }
    }

}

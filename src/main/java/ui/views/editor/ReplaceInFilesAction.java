/*
 * Starts a replace-in-files operation. Each event resolves the active project tab through the main
 * window of the event's editor tab, builds a replace command for it, and runs the command only
 * when canRunCommand accepts it.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.MainWindow;
import ui.frmwork.ActionCommand;
import ui.views.ViewContext2;
import ui.views.commands.search.ReplaceInFilesCommand;

class ReplaceInFilesAction extends CommandAction{
    ReplaceInFilesAction(){
        super(ActionCommand.REPLACE_IN_FILES);
        this.putValue(Action.LONG_DESCRIPTION, ActionCommand.REPLACE_IN_FILES.getDescription());
        this.putValue(Action.ACTION_COMMAND_KEY, "replace_in_files");
        this.putValue(Action.SHORT_DESCRIPTION, ActionCommand.REPLACE_IN_FILES.getCaption());
    }

    public void actionPerformed(ActionEvent e){
        ViewContext2 viewContext = ((MainWindow)EditorInputHandler.getTabFromEvent(e).getMainWindow()).getActiveProjectTab();
        // Unlike the find-in-files action, this command is built from the view context alone; the
        // event is not passed on.
        ReplaceInFilesCommand replaceCommand = new ReplaceInFilesCommand(viewContext);
        if(replaceCommand.canRunCommand())
            replaceCommand.runCommand();
    }

    public boolean requiresTcl()
        {
        return true;
    }
}

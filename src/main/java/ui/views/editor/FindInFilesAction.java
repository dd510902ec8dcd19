/*
 * Runs a find-in-files search from the editor. On each event it gets the active project tab from
 * the main window that owns the event's editor tab. It then builds a search command from that tab
 * and the event, and runs the command only when canRunCommand allows it.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.MainWindow;
import ui.frmwork.ActionCommand;
import ui.views.ViewContext2;
import ui.views.commands.search.FindInFilesCommand;

class FindInFilesAction extends CommandAction{
    FindInFilesAction(){
        super(ActionCommand.FIND_IN_FILES);
        this.putValue(Action.ACTION_COMMAND_KEY, "find_in_files");
        this.putValue(Action.LONG_DESCRIPTION, ActionCommand.FIND_IN_FILES.getDescription());
        this.putValue(Action.SHORT_DESCRIPTION, ActionCommand.FIND_IN_FILES.getCaption());
    }

    public void actionPerformed(ActionEvent e){
        // The cast requires the tab's main window to be a MainWindow, and the search runs against
        // the active project tab, not necessarily the editor's own tab.
        ViewContext2 viewContext = ((MainWindow)EditorInputHandler.getTabFromEvent(e).getMainWindow()).getActiveProjectTab();
        FindInFilesCommand findCommand = new FindInFilesCommand(viewContext, e);
        if(findCommand.canRunCommand())
            findCommand.runCommand();
    }

    public boolean requiresTcl()
        {
        return true;
    }
}

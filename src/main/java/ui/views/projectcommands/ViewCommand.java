/*
 * Base for project commands built from a ViewContext2. It adds access to the project of the
 * project tab and to the user's current selection.
 */
package ui.views.projectcommands;

import java.util.Collection;

import ui.project.Project;
import ui.views.ViewContext2;
import ui.views.commands.TabCommand;

public abstract class ViewCommand extends TabCommand {
    public ViewCommand(ViewContext2 context) {
        super(context);
    }
    
    public Project getProject() {
        // The project tab must exist; with assertions off, a null tab throws a
        // NullPointerException on the next line instead.
        assert getProjectTab() != null; 
        return getProjectTab().getProject();
    }
    
    // @return the selectables currently selected by the user
    protected Collection getSelectables() {
        return getBaseTab().getSelection().getSelectedObjects();
    }
}

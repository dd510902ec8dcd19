/*
 * Menu action that removes the selected source files from the project by running the workspace
 * DELETE command. Its label depends on whether the project holds only IP. Its accelerator comes
 * from the delete item and its icon from the DELETE command. isEnabled decides when the item is
 * active.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.frmwork.WorkspaceCommand;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;

class RemoveFromProjectAction extends AbstractAction
{

    final SourceContextMenu owner;

    RemoveFromProjectAction(SourceContextMenu owner)
    {
        this.owner = owner;
        String descrip = "Remove the current selection from the Project";
        String name = owner.wp.getProject().isIpOnlyProject()
                ? "Remove IP from Project..."
                : "Remove File from Project...";
        // Reads the owner's deleteAction, so that field must be assigned before this constructor
        // runs, as SourceContextMenu.setup does.
        putValue(ACCELERATOR_KEY, owner.deleteAction.getAccelerator());
        putValue(SMALL_ICON, WorkspaceCommand.DELETE.getSmallIcon());
        putValue(NAME, name);
        putValue(LONG_DESCRIPTION,
             HResourceUtils.getDescription(ResourceStrings2.SrcMenu_REMOVE_CURRENT_SELECTION));
        putValue("HMenuItem.descriptionKey", HResourceUtils.getDescription(
                ResourceStrings2.SrcMenu_REMOVE_CURRENT_SELECTION));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Delegates to the workspace command rather than removing files here, so this item and the
        // DELETE command run the same code.
        owner.wp.findCommand(WorkspaceCommand.DELETE).runCommand();
    }

    /**
     * @return true if no long task is running and some selected source
     * file belongs to a project and can be removed from it
     */
    @Override
    public boolean isEnabled() {
        if (HSystem.isLongTaskRunning()) {
            return false;
        }
        ArrayList<Selectable> ref = owner.wp.getSelection().findObjects
                (ObjectType.SRC_FILE);
        // Returns at the first file that qualifies. For three selected files where only the last
        // is removable, all three are checked and the result is true.
        for (Selectable obj : ref) {
            SourceFile sf = (SourceFile)obj;
            if (sf.isProjectFile() && sf.canBeRemovedFromProject()) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Editor action bound to the CHANGE_EDITOR_STYLE command: the constructor copies that command's
 * caption and description into the Swing action properties, and requiresTcl reports that the
 * action needs Tcl.
 */
package ui.views.editor;

import javax.swing.Action;

import ui.frmwork.ActionCommand;

class ChangeEditorStyleAction extends CommandAction
{
    ChangeEditorStyleAction()
       {
            super(ActionCommand.CHANGE_EDITOR_STYLE);
            this.putValue(Action.ACTION_COMMAND_KEY, "change_editor_style");
            this.putValue(Action.LONG_DESCRIPTION, ActionCommand.CHANGE_EDITOR_STYLE.getDescription());
            this.putValue(Action.SHORT_DESCRIPTION, ActionCommand.CHANGE_EDITOR_STYLE.getCaption());
        }

    public boolean requiresTcl()
    {
        return true;
    }
}

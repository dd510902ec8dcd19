/*
 * Editor action for the LANGUAGE_TEMPLATES command that only sets presentation: command key,
 * caption, description, and a large and a small templates icon.
 */
package ui.views.editor;

import javax.swing.Action;

import ui.frmwork.ActionCommand;
import ui.icon.HIcon;

class LanguageTemplatesAction extends CommandAction{
    LanguageTemplatesAction(){
        super(ActionCommand.LANGUAGE_TEMPLATES);
        this.putValue(Action.ACTION_COMMAND_KEY, "language_templates");
        this.putValue(Action.SHORT_DESCRIPTION, ActionCommand.LANGUAGE_TEMPLATES.getCaption());
        this.putValue(Action.LONG_DESCRIPTION, ActionCommand.LANGUAGE_TEMPLATES.getDescription());
        // These raw keys are the values of Swing's Action.LARGE_ICON_KEY and Action.SMALL_ICON
        // constants.
        this.putValue("SwingLargeIconKey", HIcon.TEMPLATES.getIcon());
        this.putValue("SmallIcon", HIcon.TEMPLATES.getMenuIcon());
    }
}

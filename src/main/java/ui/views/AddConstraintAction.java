/*
 * Describes the toolbar's add button through its command key, tooltip, long description and icon;
 * a click does nothing here, because the view registers itself as listener on the button built
 * from this action.
 */
package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;

class AddConstraintAction extends AbstractAction
{
    AddConstraintAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "DeviceConstraintsView.add");
        putValue(Action.SHORT_DESCRIPTION, "Add Constraint");
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings.DeviceConstraintsView_ADD_CONSTRAINT));
        putValue(Action.SMALL_ICON, HIcon.ADD.getIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Action is handled by the view's action listener
    }
}

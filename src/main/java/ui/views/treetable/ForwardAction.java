/*
 * Named action with an icon that forwards to the edit action of the owner's owner's constraints
 * table. It invokes that action with a fresh ACTION_PERFORMED event whose source is this action,
 * and does nothing while that action is disabled.
 */
package ui.views.treetable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ForwardAction extends AbstractAction
{
    final XdcEditorViewerPanel owner;
    
    ForwardAction(XdcEditorViewerPanel owner, String name, Icon icon)
    {
        super(name, icon);
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent e)
    {
        AbstractAction action = owner.owner.getConstraintsTable().getEditAction();
        if (action.isEnabled())
            action.actionPerformed(new ActionEvent(this,
                                                   ActionEvent.ACTION_PERFORMED,
                                                   ""));
    }
}

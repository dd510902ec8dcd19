/*
 * Action that opens a new SignalGroupDialog on the owner panel and its design each time it fires.
 */
package ui.dlg.byteplanner;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;

/**
 * Action that opens the signal group dialog
 */
class ShowSignalGroupAction extends AbstractAction {
    final MigTreePanel  owner;   // enclosing instance
    ShowSignalGroupAction(MigTreePanel owner) {
        this.owner = owner;
        putValue(Action.ACTION_COMMAND_KEY, "Show Signal Group");
        String shortDescription = "Open Mig Planning View";
        // The tooltip shows this short description; the long description comes from the resource
        // key.
        putValue(Action.SHORT_DESCRIPTION, "Show Signal Group");
        putValue(Action.LONG_DESCRIPTION,
                HResourceUtils.getDescription(PaResourceKeys.MIGIOPlanningTreePanel_SHOW_SIGNAL_GROUP));
        putValue(Action.LARGE_ICON_KEY, HIcon.TREE_EXPANDER_OPEN.getIcon());
    }
    /**
     * Called when the action is invoked.
     *
     * @param e Event click.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
       new SignalGroupDialog(owner, owner.design).showDialog();
    }
}

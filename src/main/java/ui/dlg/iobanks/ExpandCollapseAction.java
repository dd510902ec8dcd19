package ui.dlg.iobanks;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This class handles the events on the Expand All and Collapse All buttons.
 *
 */
class ExpandCollapseAction extends AbstractAction
{
    final NibblePlannerDialog dialog;

    ExpandCollapseAction(NibblePlannerDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    /**
     * Any command other than "expand_all" collapses.
     */
    public void actionPerformed(ActionEvent e)
    {
        final String expand = "expand_all";
        final String command = e.getActionCommand();
        if(expand.equals(command)) {
            dialog.expandAll();
        } else {
            dialog.collapseAll();
        }
    }
}

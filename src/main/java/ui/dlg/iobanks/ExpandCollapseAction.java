package ui.dlg.iobanks;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This class handles the events on the Expand All and Collapse All buttons.
 * It serves the nibble planner dialog and the I/O instances panel; the constructor used sets
 * which one the buttons act on.
 */
class ExpandCollapseAction extends AbstractAction
{
    final NibblePlannerDialog dialog;
    final IoInstancesPanel panel;

    ExpandCollapseAction(NibblePlannerDialog dialog)
    {
        super();
        this.dialog = dialog;
        this.panel = null;
    }

    ExpandCollapseAction(IoInstancesPanel ioInstancesTreeTablePanel)
    {
        super();
        dialog = null;
        panel = ioInstancesTreeTablePanel;
    }

    /**
     * Any command other than "expand_all" collapses.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (panel != null) {
            actionPerformedOnPanel(e);
            return;
        }
        final String expand = "expand_all";
        final String command = e.getActionCommand();
        if(expand.equals(command)) {
            dialog.expandAll();
        } else {
            dialog.collapseAll();
        }
    }

    /**
     * Processes an expand/collapse request by expanding/collapsing all tree 
     * nodes.
     *
     * @param evt is event.
     */
    private void actionPerformedOnPanel(ActionEvent evt)
    {
        // Any command other than "expand_all" collapses the tree.
        if ("expand_all".equals(evt.getActionCommand()))
        {
            panel.expandAll();
        }
        else
        {
            panel.collapseAll();
        }
    }
}

package ui.dlg.iobanks;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction
{
    final IoInstancesPanel panel;


    ExpandCollapseAction(IoInstancesPanel ioInstancesTreeTablePanel)
    {
        super();
        panel = ioInstancesTreeTablePanel;
    }

    /**
     * Processes an expand/collapse request by expanding/collapsing all tree 
     * nodes.
     *
     * @param evt is event.
     */
    public void actionPerformed(ActionEvent evt)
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

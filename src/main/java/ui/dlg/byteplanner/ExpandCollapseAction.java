/*
 * One action shared by the expand-all and collapse-all buttons of the signal tree panel, acting on
 * the panel's tree.
 */
package ui.dlg.byteplanner;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The action for expand/collapse of the signal tree.
 * 
 */
class ExpandCollapseAction extends AbstractAction {
    @SuppressWarnings("hiding")
	final SignalTreePanel owner;
    ExpandCollapseAction(SignalTreePanel p) { 
        owner = p;
    }      

    public void actionPerformed(ActionEvent e) {
        // Any command other than "expand_all", including null, collapses.
        if ("expand_all".equals(e.getActionCommand()))
            owner.getTree().expandAll();
        else
            owner.getTree().collapseAll();
    }
}

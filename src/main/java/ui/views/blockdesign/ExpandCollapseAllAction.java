/*
 * One action shared by the Expand All and Collapse All buttons of a SignalsView. It acts on the
 * tree of the tab that is currently selected.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Expand/Collapse all rows of the selected panel's tree table
 */
class ExpandCollapseAllAction extends AbstractAction {
    final SignalsView owner;

        ExpandCollapseAllAction(SignalsView owner) {
            this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            // The action command tells the two buttons apart: only "expand_all" expands, and any
            // other command collapses.
            if("expand_all".equals(ae.getActionCommand())) {
                owner.selectedPanel().getTree().expandAll();
            } else {
                owner.selectedPanel().getTree().collapseAll();
            }
        }
    }

/*
 * Action that asks the owning ClockUtilPanel to show its metrics dialog for the toolbar given at
 * construction.
 */
package ui.views.tablepopup;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.ToolBar;

class SelectTargetAction extends AbstractAction {
    private ToolBar target; 
    final ClockUtilPanel owner;
    public SelectTargetAction(ClockUtilPanel owner, ToolBar target) {
        this.target = target;
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        // The stored toolbar is passed on, and the event is not used.
        owner.showMetricsDialog(target);
    }

}

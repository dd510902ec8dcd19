/*
 * Swing action that, unless background processing is running, ends table editing, applies pending
 * constraint changes to the floorplan's timing model and redraws the editor.
 */
package ui.views.timing.constraints2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.views.BaseTab;

class ApplyChangesAction extends AbstractAction {
    final TimingContext context;

    ApplyChangesAction(TimingContext context, String name) {
        super(name);
        this.context = context;
    }

    public void actionPerformed(ActionEvent e) {
        // If background processing is in progress, stop.
        if (context.commandTarget.checkBackgroundProgressBar()) {
            return;
        }
        BaseTab view = context.getMainWindow().getActiveBaseTab();
        // Stores the active tab under "currEditor" in this action's value map, which can fire a
        // property change event to the action's listeners.
        putValue("currEditor", view);
        // End editing in the table.
        context.constraintTablePanel.stopEditing();
        // Both flags are passed as true; editing was stopped just before, so the value of an open
        // cell is part of what gets applied.
        context.getFloorplan().getTimingModel().applyChanges(true, true);
        context.editor.refreshAll();
    }
}

/*
 * Action that, unless background processing is running, ends table editing, refreshes the
 * floorplan's timing model and then redraws the whole editor.
 */
package ui.views.timing.constraints2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import ui.data.PAFloorplan;
import ui.data.timing.sdc.ConstraintManager;

class RefreshAction extends AbstractAction {
    final TimingContext context;

    RefreshAction(TimingContext context, String name, Icon icon) {
        super(name, icon);
        this.context = context;
    }

    public void actionPerformed(ActionEvent e) {

        // If background processing is in progress, stop.
        if (context.commandTarget.checkBackgroundProgressBar()) {
            return;
        }

        // End editing in the table.
        context.constraintTablePanel.stopEditing();

        PAFloorplan floorplan = context.getFloorplan();
        ConstraintManager constrModel = floorplan.getTimingModel();
        // Called with false then true, while the apply action passes true twice to applyChanges;
        // the model refresh comes before refreshAll, so the editor redraws after the model has
        // changed.
        constrModel.refresh(false, true);
        context.editor.refreshAll();
    }

}

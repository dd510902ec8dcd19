package ui.views.timing.constraints2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.views.BaseTab;

/**
 * Action command class for constraint committing.
 */
class CommitChangesAction extends AbstractAction {

    final TimingContext context;

    CommitChangesAction(TimingContext context, String name) {
        super(name);
        this.context = context;
    }

    public void actionPerformed(ActionEvent e) {

        // If background processing is in progress, stop.
        if (context.commandTarget.checkBackgroundProgressBar()) {
            return;
        }

        BaseTab view = context.getMainWindow().getActiveBaseTab();

        // Remember the current editor.
        putValue("currEditor", view);

        // End editing in the table.
        context.constraintTablePanel.stopEditing();

        context.getFloorplan().getTimingModel().commitDesignConstraints();
        context.editor.refreshAll();

    }

}

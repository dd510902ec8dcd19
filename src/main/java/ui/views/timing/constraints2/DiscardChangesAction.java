/*
 * Action that discards uncommitted constraint edits by reloading the editor. It asks for
 * confirmation only when the context reports uncommitted changes, and it clears the table
 * selection after each reload.
 */
package ui.views.timing.constraints2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.swing.MessageDialogs;

/**
 * Action command class for constraint discarding changes.
 */
class DiscardChangesAction extends AbstractAction {
    final TimingContext context;

    DiscardChangesAction(TimingContext context, String name) {
        super(name);
        this.context = context;
    }

    public void actionPerformed(ActionEvent e) {

        // If background processing is in progress, stop.
        if (context.commandTarget.checkBackgroundProgressBar()) {
            return;
        }

        // End editing in the table.
        context.constraintTablePanel.stopEditing();
        // Starts as approved, so with no uncommitted changes the reload happens without any
        // dialog.
        boolean approved = true;

        if (context.hasUncommittedChanges()) {
            final String msg = "OK to discard all uncommitted constraint changes?";
            // Passes 0 and 3 as the option arguments; only a returned index of 0 counts as
            // approval, and any other index leaves the data untouched.
            int button = MessageDialogs.showOptionDialog(
                    context.editor.getMainWindow(), msg,
                    "Discard Constraint Changes",
                    0, 3);
            approved = button == 0;
        }

        if (approved) {
            context.editor.reload(true);
            context.constraintTablePanel.clearSelection();
        }
    }
}

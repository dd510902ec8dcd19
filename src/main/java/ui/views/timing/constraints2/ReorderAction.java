/*
 * Action that deletes the selected rows of the current entry's editor panel, then updates the
 * toolbar; with no current entry in the table panel it does nothing.
 */
package ui.views.timing.constraints2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ReorderAction extends AbstractAction {
    final TimingContext context;

    ReorderAction(TimingContext context, String name, Icon icon) {
        super(name, icon);
        this.context = context;
    }

    public void actionPerformed(ActionEvent e) {
        TimingConstraintEditPanel editPanel = context.constraintTablePanel.getCurrentEntry();
        if (editPanel != null) {
            ConstraintTablePanel editorPanel = editPanel.getEditorPanel();
            editorPanel.deleteSelected();
            // The toolbar is updated after deletion, so its buttons match the remaining rows.
            context.constraintTablePanel.updateToolbar();
        }
    }
}

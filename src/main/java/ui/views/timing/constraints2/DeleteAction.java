/*
 * Action that acts only when the table panel has a current entry: it stops table editing, opens
 * the edit dialog of that entry's editor panel, then updates the toolbar.
 */
package ui.views.timing.constraints2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class DeleteAction extends AbstractAction {
    final TimingContext context;

    DeleteAction(TimingContext context, String name, Icon icon) {
        super(name, icon);
        this.context = context;
    }

    public void actionPerformed(ActionEvent e) {
        TimingConstraintEditPanel editPanel = context.constraintTablePanel.getCurrentEntry();
        if (editPanel != null) {
            context.constraintTablePanel.stopEditing();
            ConstraintTablePanel editorPanel = editPanel.getEditorPanel();
            editorPanel.showEditDialog();
            // The toolbar is updated after the dialog call returns, so its buttons reflect
            // whatever the dialog changed.
            context.constraintTablePanel.updateToolbar();
        }
    }
}

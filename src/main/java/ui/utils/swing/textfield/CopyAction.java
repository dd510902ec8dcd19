/*
 * Context-menu action that copies the owning editor pane's selection to the clipboard through the
 * pane's copy method.
 */
package ui.utils.swing.textfield;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CopyAction extends AbstractAction {
    final EditorPane owner;

    CopyAction(EditorPane owner, String name, Icon icon) {
        super(name, icon);
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        // Enablement is computed on each query instead of being stored, so it follows the current
        // selection.
        return owner.getSelectedText() != null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.copy();
    }
}

/*
 * Context-menu action that selects all text in the owning editor pane. Unlike CopyAction, it keeps
 * the default stored enabled state.
 */
package ui.utils.swing.textfield;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SelectAllAction extends AbstractAction {
    final EditorPane owner;

    SelectAllAction(EditorPane owner, String name, Icon icon) {
        super(name, icon);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.selectAll();
    }
}

/*
 * When clicked, removes the one selectable given at construction from the workspace selection,
 * passing this listener as the second argument to remove.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.Selectable;

class SelectionRemoveListener implements ActionListener {
    final Selectable selectable;
    final ObjectPopupMenuBuilder owner;

    SelectionRemoveListener(ObjectPopupMenuBuilder owner, Selectable selectable) {
        this.owner = owner;
        this.selectable = selectable;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        this.owner.wp.getSelection().remove(this.selectable, this);
    }
}

/*
 * Swing action that ignores its event and calls refreshHierarchy on the HierarchyView given at
 * construction each time it fires.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that forwards to {@link HierarchyView#refreshHierarchy()}.
 */
class DelegatingAction extends AbstractAction {

    final HierarchyView owner;

    DelegatingAction(HierarchyView owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.refreshHierarchy();
    }

}

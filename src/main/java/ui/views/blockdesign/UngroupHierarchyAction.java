/*
 * Menu listener that forwards every activation to ungroupHierarchy on its DesignController,
 * ignoring the event itself.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ungroup Hierarchy menu item.
 */
class UngroupHierarchyAction implements ActionListener {
    final DesignController owner;

    UngroupHierarchyAction(DesignController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.ungroupHierarchy();
    }
}

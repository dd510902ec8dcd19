/*
 * Menu listener that asks the controller to create a hierarchy in the given design, under the
 * given parent component.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.model.Component3;
import ui.data.model.RsbDiagramTree;

/**
 * Create Hierarchy menu item.
 */
class CreateHierarchyAction implements ActionListener {
    final DesignController owner;
    final RsbDiagramTree design;
    /**
     * Captured when the menu is built, so a click uses that parent and not whatever is selected at
     * click time.
     */
    final Component3 parent;

    CreateHierarchyAction(DesignController owner, RsbDiagramTree design, Component3 parent) {
        this.owner = owner;
        this.design = design;
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.createHierarchy(design, parent);
    }
}

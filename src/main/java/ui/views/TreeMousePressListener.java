/*
 * On a right mouse press over the tree, lets the tree adjust its active selection from the event
 * first, then has the view build and show its context menu from the floorplan selection.
 */
package ui.views;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class TreeMousePressListener
        extends MouseAdapter {
    final PhysicalHierarchyView owner;

    TreeMousePressListener(PhysicalHierarchyView view) {
        owner = view;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            owner.tree.adjustActiveSelection(e);
            owner.showPopup(e);
        }
    }
}

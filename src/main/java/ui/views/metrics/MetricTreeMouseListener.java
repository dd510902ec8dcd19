/*
 * On a right-button press, adjusts the tree's active selection from the event before showing the
 * popup, whose menu is built from the floorplan selection.
 */
package ui.views.metrics;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class MetricTreeMouseListener extends MouseAdapter {

    final MetricTreePanel treePanel;

    MetricTreeMouseListener(final MetricTreePanel treePanel) {
        this.treePanel = treePanel;
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        // If right mouse clicked, adjust active selection before popup
        if (SwingUtilities.isRightMouseButton(e)) {
            treePanel.metricTree.adjustActiveSelection(e);
            treePanel.showPopup(e);
        }
    }
}

/*
 * A mouse listener for recording tree actions. A popup trigger is recorded later on the event
 * thread. A single press on a row is recorded at once. A double click is ignored on press and
 * recorded in mouseClicked. Each recording stores the event in the tree and calls
 * HSTRUtils.processSTREvent with the tree's runnable.
 */
package ui.utils.swing.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import ui.frmwork.str.HSTRUtils;
import ui.utils.swing.SwingUtils;

/* package */ class TreeMouseListener extends MouseAdapter {

    final Runnable runnable;
    final FilterableTree tree;

    /* package */ TreeMouseListener(FilterableTree filterableTree, Runnable runnable) {
        tree = filterableTree;
        this.runnable = runnable;
    }

    @Override
    public void mousePressed(final MouseEvent event) {
        tree.clearLastEvent();
        if (SwingUtils.isPopupTrigger(event)) {
            // Deferred so it runs after this press has been fully dispatched; the popup trigger is
            // checked before the row, so it is recorded even off a row.
            SwingUtilities.invokeLater(() -> {
                tree.clearLastEvent();
                tree.m_lastStrMouseEvent = event;
                HSTRUtils.processSTREvent(this.runnable, false);
                tree.clearLastEvent();
            });
            return;
        }
        // Presses that miss every row are not recorded.
        TreePath row = tree.getPathForLocation(event.getX(), event.getY());
        if (row == null) {
            return;
        }
        // The press of a double click is dropped here so that mouseClicked records the double
        // click once.
        if (SwingUtils.isDoubleClick(event)) {
            tree.clearLastEvent(); // swallow
            return;
        }
        // Log
        tree.m_lastStrMouseEvent = event;
        HSTRUtils.processSTREvent(runnable, false);
        tree.clearLastEvent();
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        // Only double clicks on a row get this far; single clicks were recorded on press.
        if (SwingUtils.isDoubleClick(event) == false) {
            return;
        }
        TreePath row = tree.getPathForLocation(event.getX(), event.getY());
        if (row == null) {
            return;
        }
        // Log
        tree.m_lastStrMouseEvent = event;
        HSTRUtils.processSTREvent(runnable, false);
    }

}

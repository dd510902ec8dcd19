/*
 * Passes mouse activity from the area around a constraint table on to the panel and the table. A
 * double click goes to the owning panel's onDoubleClick, and every press is replayed to each mouse
 * listener the table has, so presses on empty space reach the table's own handlers.
 */
package ui.views.timing.constraints2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import ui.utils.swing.SwingUtils;

// handles double clicks on the table's parent component
class TableDoubleClickListener extends MouseAdapter {
    final ui.utils.jide.table.ExtendedTable table;
    final ConstraintTablePanel owner;

    TableDoubleClickListener(ConstraintTablePanel owner, ui.utils.jide.table.ExtendedTable table) {
        super();
        this.owner = owner;
        this.table = table;
    }

    @Override
    public void mouseClicked(java.awt.event.MouseEvent e) {
        if (SwingUtils.isDoubleClick(e))
            owner.onDoubleClick(e);
    }

    @Override
    public void mousePressed(java.awt.event.MouseEvent e) {
        // forward the press to the table's own mouse listeners
        java.awt.event.MouseListener[] ml = table.getMouseListeners();
        // The same event object is passed on unchanged, so its coordinates stay relative to the
        // parent component rather than the table.
        for (MouseListener mouseListener : ml) mouseListener.mousePressed(e);
    }
}

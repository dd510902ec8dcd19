/*
 * Passes mouse presses on a HyperlinkCellButton to the enclosing ExtendedTable, converted to the
 * table's coordinates, so pressing a link still reaches the table's own handling.
 */
package ui.views.tablepopup;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.utils.jide.table.ExtendedTable;

class MouseForwardAdapter extends MouseAdapter {
    final ClockUtilPanel owner;
    final HyperlinkCellButton cell;
    MouseForwardAdapter(HyperlinkCellButton hyperlinkCellButton, ClockUtilPanel owner) {
        this.cell = hyperlinkCellButton;
        this.owner = owner;
    }
    @Override
    public void mousePressed(MouseEvent e) {
        Object com = e.getSource();
        // Presses from any other source are ignored.
        if (!(com instanceof HyperlinkCellButton)) return;
        HyperlinkCellButton link = (HyperlinkCellButton)com;
        Component parent = link.getParent();
        // Forwards only when the button's direct parent is an ExtendedTable. Otherwise the press
        // stays with the button.
        if (!(parent instanceof ExtendedTable)) return;
        ExtendedTable table = (ExtendedTable)parent;
        // forward the press to the enclosing table in its coordinates
        table.processMousePressed(SwingUtilities.convertMouseEvent(link, e, table));
    }
}

package ui.views.designanalysis;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.utils.jide.table.ExtendedTable;

/**
 * Sends mouse presses on a HeaderButton placed directly in an ExtendedTable to that table,
 * converting the event to table coordinates so the table handles the press as if it were made on
 * the table itself.
 */
class HeaderMouseAdapter extends MouseAdapter {
    final HeaderButton button;

    HeaderMouseAdapter (HeaderButton button) {
        this.button = button;
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        Object source = evt.getSource();
        // Any press from a source other than a HeaderButton, or from a button whose parent is not
        // an ExtendedTable, is ignored.
        if (!(source instanceof HeaderButton))
            return;
        HeaderButton hyperlink = (HeaderButton) source;
        if (!(hyperlink.getParent() instanceof ExtendedTable))
            return;
        ExtendedTable table = (ExtendedTable) hyperlink.getParent();
        table.processMousePressed(SwingUtilities.convertMouseEvent(hyperlink,
                                                                   evt,
                                                                   table));
    }
}

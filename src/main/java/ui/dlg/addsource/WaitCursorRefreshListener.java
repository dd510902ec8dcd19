package ui.dlg.addsource;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

/**
 * Menu listener that adds source directories while showing a wait cursor on the menu item that
 * fired it.
 */
class WaitCursorRefreshListener implements ActionListener {
    final SourceChooserPanel dialog;

    WaitCursorRefreshListener(SourceChooserPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The event source must be a JMenuItem, or the cast throws ClassCastException.
        final JMenuItem item = (JMenuItem) actionEvent.getSource();
        // The add runs later on the event thread; the item's previous cursor is put back once it
        // returns.
        SwingUtilities.invokeLater(() -> {
            Cursor cursor = item.getCursor();
            item.setCursor(SwingUtils.WAIT_CURSOR);
            dialog.addSourceDirectories();
            item.setCursor(cursor);
        });
    }
}

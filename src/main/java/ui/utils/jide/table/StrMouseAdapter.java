/*
 * Records the table's latest mouse event and hands the runnable to HSTRUtils.processSTREvent. Each
 * press first clears the stored mouse and key events, and popup triggers are recorded later.
 * Presses outside any row are ignored. A press counting as a double click clears the stored
 * events, and mouseClicked records the double click instead.
 */
package ui.utils.jide.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.utils.swing.SwingUtils;

class StrMouseAdapter extends MouseAdapter {
    final FilterableHierarchicalTable table;

    final Runnable runnable;

    StrMouseAdapter(FilterableHierarchicalTable table, Runnable runnable) {
        this.table = table;
        this.runnable = runnable;
    }

    public void mousePressed(final MouseEvent e) {
        table.m_lastStrMouseEvent = null;
        table.m_lastStrKeyEvent = null;

        if (SwingUtils.isPopupTrigger(e)) {
            // invokeLater stores and processes the popup event only after the current event
            // handling has finished.
            SwingUtilities.invokeLater(() -> {
                table.m_lastStrMouseEvent = e;
                HSTRUtils.processSTREvent(runnable, false);
            });
            return;
        }
        if (table.rowAtPoint(e.getPoint()) == -1)
            return;
        if (SwingUtils.isDoubleClick(e)) {
            table.clearLastStrEvents();
            return;
        }
        table.m_lastStrMouseEvent = e;
        HSTRUtils.processSTREvent(runnable, false);
    }

    public void mouseClicked(MouseEvent e) {
        if (!SwingUtils.isDoubleClick(e))
            return;
        if (table.rowAtPoint(e.getPoint()) == -1)
            return;
        table.m_lastStrMouseEvent = e;
        HSTRUtils.processSTREvent(runnable, false);
    }
}

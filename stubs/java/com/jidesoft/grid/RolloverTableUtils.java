/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Makes cells whose renderer supports rollover (links, buttons) react to the mouse: the cursor
 * becomes a hand over them and a click starts their editor, which handles the click.
 */
public class RolloverTableUtils {
    private static final String KEY = "RolloverTableUtils.listener";

    public static void install(JTable table) {
        if (table.getClientProperty(KEY) != null) {
            return;
        }
        MouseAdapter listener = new MouseAdapter() {
            public void mouseMoved(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                int column = table.columnAtPoint(e.getPoint());
                boolean rollover = row >= 0 && column >= 0 && isRollover(table, e, row, column);
                Cursor cursor = rollover ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : null;
                if (table.getCursor() != cursor && (rollover || table.getCursor().getType() == Cursor.HAND_CURSOR)) {
                    table.setCursor(cursor);
                }
            }

            public void mouseExited(MouseEvent e) {
                if (table.getCursor().getType() == Cursor.HAND_CURSOR) {
                    table.setCursor(null);
                }
            }

            public void mousePressed(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                int column = table.columnAtPoint(e.getPoint());
                if (row >= 0 && column >= 0 && isRollover(table, e, row, column) && table.isCellEditable(row, column)
                        && !(table.isEditing() && table.getEditingRow() == row && table.getEditingColumn() == column)) {
                    table.editCellAt(row, column, e);
                }
            }
        };
        table.addMouseListener(listener);
        table.addMouseMotionListener(listener);
        table.putClientProperty(KEY, listener);
    }

    public static void uninstall(JTable table) {
        Object o = table.getClientProperty(KEY);
        if (o instanceof MouseAdapter) {
            table.removeMouseListener((MouseListener) o);
            table.removeMouseMotionListener((MouseAdapter) o);
            table.putClientProperty(KEY, null);
        }
    }

    /** Ends the rollover edit of the table, if one is under way. */
    public static void cancelRollover(JTable table, MouseEvent e) {
        if (table.isEditing() && table.getCellEditor() instanceof CellRolloverSupport) {
            table.getCellEditor().cancelCellEditing();
        }
        if (table.getCursor().getType() == Cursor.HAND_CURSOR) {
            table.setCursor(null);
        }
    }

    private static boolean isRollover(JTable table, MouseEvent e, int row, int column) {
        TableCellRenderer renderer = table.getCellRenderer(row, column);
        if (renderer instanceof TreeTableCellRenderer) {
            renderer = ((TreeTableCellRenderer) renderer).getActualCellRenderer();
        }
        return renderer instanceof CellRolloverSupport && ((CellRolloverSupport) renderer).isRollover(table, e, row, column);
    }
}
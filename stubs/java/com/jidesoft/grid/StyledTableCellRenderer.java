/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.swing.StyledLabel;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/** Renders a cell with a styled label: the text may carry style ranges set in customizeStyledLabel. */
public class StyledTableCellRenderer extends StyledLabel implements TableCellRenderer {
    protected javax.swing.border.Border noFocusBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);

    public StyledTableCellRenderer() {
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setFont(table.getFont());
        setIcon(null);
        setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder") : noFocusBorder);
        clearStyleRanges();
        customizeStyledLabel(table, value, isSelected, hasFocus, row, column);
        return this;
    }

    /** Shows the value as the label's text. */
    protected void setValue(Object value) {
        setText(value == null ? "" : value.toString());
    }

    /** Sets the text (and style ranges) of the label for the value. */
    protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        setValue(value);
    }

    public void validate() {
    }

    public void invalidate() {
    }

    public void revalidate() {
    }

    public void repaint(long tm, int x, int y, int width, int height) {
    }
}
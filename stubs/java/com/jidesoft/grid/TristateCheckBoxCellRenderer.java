/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.swing.TristateCheckBox;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/** Renders a cell as a three state check box: true, false, or null for mixed. */
public class TristateCheckBoxCellRenderer extends TristateCheckBox implements TableCellRenderer {
    public TristateCheckBoxCellRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        if (Boolean.TRUE.equals(value)) {
            setState(STATE_SELECTED);
        }
        else if (Boolean.FALSE.equals(value)) {
            setState(STATE_UNSELECTED);
        }
        else {
            setState(STATE_MIXED);
        }
        return this;
    }
}
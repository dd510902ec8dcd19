/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/** Adds items that fit one column or all columns to their contents. */
public class AutoResizePopupMenuCustomizer implements TableHeaderPopupMenuCustomizer {
    public static final String CONTEXT_MENU_AUTO_RESIZE = "TableColumnChooser.autoResize";
    public static final String CONTEXT_MENU_AUTO_RESIZE_ALL = "TableColumnChooser.autoResizeAll";

    private int[] _minimumWidth;
    private boolean _considerTableHeader = true;
    private boolean _considerVisibleRowsOnly;

    /** The minimum width of each column, by view index; null for none. */
    public int[] getMinimumWidth() {
        return _minimumWidth;
    }

    public void setMinimumWidth(int[] minimumWidth) {
        _minimumWidth = minimumWidth;
    }

    public boolean isConsiderTableHeader() {
        return _considerTableHeader;
    }

    public void setConsiderTableHeader(boolean consider) {
        _considerTableHeader = consider;
    }

    public boolean isConsiderVisibleRowsOnly() {
        return _considerVisibleRowsOnly;
    }

    public void setConsiderVisibleRowsOnly(boolean consider) {
        _considerVisibleRowsOnly = consider;
    }

    public void customizePopupMenu(JTableHeader header, JPopupMenu popup, int clickingColumn) {
        final JTable table = header.getTable();
        if (table == null) {
            return;
        }
        if (popup.getComponentCount() > 0) {
            popup.addSeparator();
        }
        if (clickingColumn >= 0) {
            JMenuItem one = new JMenuItem(getResourceString(CONTEXT_MENU_AUTO_RESIZE));
            one.setName(CONTEXT_MENU_AUTO_RESIZE);
            one.addActionListener(e -> TableUtils.autoResizeColumn(table, clickingColumn, _considerTableHeader, _considerVisibleRowsOnly,
                    _minimumWidth != null && clickingColumn < _minimumWidth.length ? _minimumWidth[clickingColumn] : -1));
            popup.add(one);
        }
        JMenuItem all = new JMenuItem(getResourceString(CONTEXT_MENU_AUTO_RESIZE_ALL));
        all.setName(CONTEXT_MENU_AUTO_RESIZE_ALL);
        all.addActionListener(e -> TableUtils.autoResizeAllColumns(table, _minimumWidth, _considerTableHeader, _considerVisibleRowsOnly));
        popup.add(all);
    }

    protected String getResourceString(String key) {
        return GridResource.getResourceBundle(java.util.Locale.getDefault()).getString(key);
    }
}
/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/** Adds a check item per column that hides or shows it, and one that shows all. */
public class TableColumnChooserPopupMenuCustomizer implements TableHeaderPopupMenuCustomizer {
    private int[] _fixedColumns;
    private String[] _displayColumnNames;

    public int[] getFixedColumns() {
        return _fixedColumns;
    }

    /** The model columns that cannot be hidden. */
    public void setFixedColumns(int[] fixedColumns) {
        _fixedColumns = fixedColumns;
    }

    private int[] _hiddenColumns;

    public int[] getHiddenColumns() {
        return _hiddenColumns;
    }

    /** The model columns the menu never lists nor shows again (they stay hidden after a reset). */
    public void setHiddenColumns(int[] hiddenColumns) {
        _hiddenColumns = hiddenColumns;
    }

    private boolean isHidden(int modelIndex) {
        if (_hiddenColumns != null) {
            for (int i : _hiddenColumns) {
                if (i == modelIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    public String[] getDisplayColumnNames() {
        return _displayColumnNames;
    }

    /** The names the menu shows for the model columns, instead of the model's names. */
    public void setDisplayColumnNames(String[] names) {
        _displayColumnNames = names;
    }

    private boolean isFixed(int modelIndex) {
        if (_fixedColumns != null) {
            for (int i : _fixedColumns) {
                if (i == modelIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    private String nameOf(JTable table, int modelIndex) {
        String[] names = getDisplayColumnNames();
        if (names != null && modelIndex < names.length && names[modelIndex] != null) {
            return names[modelIndex];
        }
        return table.getModel().getColumnName(modelIndex);
    }

    /** The text of the customizer's menu items. */
    protected String getResourceString(String key) {
        return GridResource.getResourceBundle(java.util.Locale.getDefault()).getString(key);
    }

    public void customizePopupMenu(JTableHeader header, JPopupMenu popup, int clickingColumn) {
        final JTable table = header.getTable();
        if (table == null) {
            return;
        }
        if (popup.getComponentCount() > 0) {
            popup.addSeparator();
        }
        if (clickingColumn >= 0 && clickingColumn < table.getColumnCount()) {
            // The item labels here are fixed English text, and getResourceString is never called,
            // while the library's customizer takes its menu texts from the grid resource bundle so
            // they follow the locale.
            JMenuItem fit = new JMenuItem("Auto Resize This Column");
            fit.setName("TableColumnChooser.autoResize");
            fit.addActionListener(e -> TableUtils.autoResizeColumn(table, clickingColumn));
            popup.add(fit);
        }
        JMenuItem fitAll = new JMenuItem("Auto Resize All Columns");
        fitAll.setName("TableColumnChooser.autoResizeAll");
        fitAll.addActionListener(e -> TableUtils.autoResizeAllColumns(table));
        popup.add(fitAll);
        popup.addSeparator();
        if (clickingColumn >= 0 && table.getColumnCount() > 1 && !isFixed(table.convertColumnIndexToModel(clickingColumn))) {
            int modelIndex = table.convertColumnIndexToModel(clickingColumn);
            JMenuItem hide = new JMenuItem("Hide \"" + nameOf(table, modelIndex) + "\"");
            hide.setName("TableColumnChooser.hideColumn");
            hide.addActionListener(e -> TableColumnChooser.hideColumn(table, modelIndex));
            popup.add(hide);
        }
        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            if (isHidden(i)) {
                continue;
            }
            final int modelIndex = i;
            final boolean visible = TableColumnChooser.isVisibleColumn(table, i);
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(nameOf(table, i), visible);
            item.setEnabled(!isFixed(i));
            item.addActionListener(e -> {
                if (visible) {
                    if (table.getColumnCount() > 1) {
                        TableColumnChooser.hideColumn(table, modelIndex);
                    }
                }
                else {
                    TableColumnChooser.showColumn(table, modelIndex, -1);
                }
            });
            popup.add(item);
        }
        popup.addSeparator();
        JMenuItem all = new JMenuItem("Show All Columns");
        all.setName("TableColumnChooser.showAllColumns");
        all.addActionListener(e -> {
            TableColumnChooser.showAllColumns(table);
            if (_hiddenColumns != null) {
                TableColumnChooser.hideColumns(table, _hiddenColumns);
            }
        });
        popup.add(all);
        JMenuItem reset = new JMenuItem(new javax.swing.AbstractAction("Reset Columns") {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                TableColumnChooser.resetColumnsToDefault(table);
                if (_hiddenColumns != null) {
                    TableColumnChooser.hideColumns(table, _hiddenColumns);
                }
            }
        });
        reset.setName("TableColumnChooser.resetColumns");
        popup.add(reset);
    }
}

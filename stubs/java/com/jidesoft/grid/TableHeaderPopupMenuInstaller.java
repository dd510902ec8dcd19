/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/** Shows a popup menu on the table header, filled by the customizers added to it. */
public class TableHeaderPopupMenuInstaller extends MouseAdapter {
    private static final String KEY = "TableHeaderPopupMenuInstaller";

    private final JTable _table;
    private final List<TableHeaderPopupMenuCustomizer> _customizers = new ArrayList<>();
    private JTableHeader _header;

    public TableHeaderPopupMenuInstaller(JTable table) {
        _table = table;
        installListeners();
        table.putClientProperty(KEY, this);
        table.addPropertyChangeListener("tableHeader", e -> installListeners());
    }

    /** The installer of the table, or null. */
    public static TableHeaderPopupMenuInstaller getTableHeaderPopupMenuInstaller(JTable table) {
        Object o = table == null ? null : table.getClientProperty(KEY);
        return o instanceof TableHeaderPopupMenuInstaller ? (TableHeaderPopupMenuInstaller) o : null;
    }

    public JTable getTable() {
        return _table;
    }

    public void installListeners() {
        if (_header != null) {
            _header.removeMouseListener(this);
        }
        _header = _table.getTableHeader();
        if (_header != null) {
            _header.addMouseListener(this);
        }
    }

    public void uninstallListeners() {
        if (_header != null) {
            _header.removeMouseListener(this);
            _header = null;
        }
        _table.putClientProperty(KEY, null);
    }

    public void addTableHeaderPopupMenuCustomizer(TableHeaderPopupMenuCustomizer customizer) {
        if (customizer != null && !_customizers.contains(customizer)) {
            _customizers.add(customizer);
        }
    }

    public void removeTableHeaderPopupMenuCustomizer(TableHeaderPopupMenuCustomizer customizer) {
        _customizers.remove(customizer);
    }

    public TableHeaderPopupMenuCustomizer[] getTableHeaderPopupMenuCustomizers() {
        return _customizers.toArray(new TableHeaderPopupMenuCustomizer[0]);
    }

    public void mousePressed(MouseEvent e) {
        showPopup(e);
    }

    public void mouseReleased(MouseEvent e) {
        showPopup(e);
    }

    private void showPopup(MouseEvent e) {
        if (!e.isPopupTrigger() || _header == null) {
            return;
        }
        int column = _header.columnAtPoint(e.getPoint());
        JPopupMenu menu = new JPopupMenu();
        customizeMenuItems(_header, menu, column);
        if (menu.getComponentCount() > 0) {
            menu.show(_header, e.getX(), e.getY());
        }
    }

    /** Lets each customizer fill the menu for the column clicked. */
    protected void customizeMenuItems(JTableHeader header, JPopupMenu popup, int clickingColumn) {
        for (TableHeaderPopupMenuCustomizer customizer : _customizers) {
            customizer.customizePopupMenu(header, popup, clickingColumn);
        }
    }
}
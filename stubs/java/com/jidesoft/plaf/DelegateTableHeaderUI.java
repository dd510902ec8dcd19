package com.jidesoft.plaf;

import java.awt.Component;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/*
 * Stand-in for com.jidesoft.plaf.DelegateTableHeaderUI of the commercial component suite, which Maven
 * Central does not serve. A table header UI whose delegate measures the width a column title needs.
 */
public class DelegateTableHeaderUI extends BasicTableHeaderUI {
    private final TableHeaderUIDelegate delegate = column -> {
        JTableHeader h = header;
        if (h == null || column < 0 || column >= h.getColumnModel().getColumnCount()) {
            return 0;
        }
        TableColumn c = h.getColumnModel().getColumn(column);
        TableCellRenderer r = c.getHeaderRenderer() != null ? c.getHeaderRenderer() : h.getDefaultRenderer();
        Component comp = r.getTableCellRendererComponent(h.getTable(), c.getHeaderValue(), false, false, -1, column);
        return comp.getPreferredSize().width;
    };

    public TableHeaderUIDelegate getHeaderUIDelegate() {
        return delegate;
    }
}

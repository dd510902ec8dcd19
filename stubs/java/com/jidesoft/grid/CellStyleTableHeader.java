/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/** A table header that paints each header cell with the style its model's header style gives. */
public class CellStyleTableHeader extends JTableHeader {
    public CellStyleTableHeader() {
        super();
        init();
    }

    public CellStyleTableHeader(TableColumnModel columnModel) {
        super(columnModel);
        init();
    }

    private void init() {
        final TableCellRenderer base = getDefaultRenderer();
        setDefaultRenderer(new TableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                    int row, int column) {
                Component c = base.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                return customizeHeaderComponent(c, table, column);
            }
        });
    }

    /** Applies the header style and lets subclasses add to the header cell. */
    protected Component customizeHeaderComponent(Component c, JTable table, int column) {
        if (table != null && column >= 0) {
            int modelColumn = table.convertColumnIndexToModel(column);
            TableModel m = TableModelWrapperUtils.getActualTableModel(table.getModel(), HeaderStyleModel.class);
            if (m != null && ((HeaderStyleModel) m).isHeaderStyleOn()) {
                int row = this instanceof NestedTableHeader ? ((NestedTableHeader) this).getRowCount() - 1 : 0;
                CellStyle style = ((HeaderStyleModel) m).getHeaderStyleAt(row, modelColumn);
                if (style != null) {
                    style.applyTo(c);
                }
            }
            TableModel tips = TableModelWrapperUtils.getActualTableModel(table.getModel(), ToolTipSupport.class);
            if (tips != null && c instanceof JComponent) {
                ((JComponent) c).setToolTipText(((ToolTipSupport) tips).getToolTipText(modelColumn));
            }
        }
        return c;
    }

    /** The column at the point, as JTableHeader finds it. */
    public int originalColumnAtPoint(java.awt.Point point) {
        return super.columnAtPoint(point);
    }

    public String getToolTipText(MouseEvent e) {
        JTable table = getTable();
        int column = columnAtPoint(e.getPoint());
        if (table != null && column >= 0) {
            TableModel tips = TableModelWrapperUtils.getActualTableModel(table.getModel(), ToolTipSupport.class);
            if (tips != null) {
                return ((ToolTipSupport) tips).getToolTipText(table.convertColumnIndexToModel(column));
            }
        }
        return super.getToolTipText(e);
    }
}

/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableColumnModel;

/** A table header that sorts the table by a column when it is clicked and shows the sort order. */
public class SortableTableHeader extends CellStyleTableHeader {
    private boolean _sortable = true;
    private final java.util.List<TableHeaderCellDecorator> _decorators = new java.util.ArrayList<>();

    public SortableTableHeader() {
        super();
        init();
    }

    public SortableTableHeader(TableColumnModel columnModel) {
        super(columnModel);
        init();
    }

    private void init() {
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (!SwingUtilities.isLeftMouseButton(e) || e.getClickCount() != 1 || !_sortable) {
                    return;
                }
                if (getResizingColumn() != null || getCursor().getType() == java.awt.Cursor.E_RESIZE_CURSOR) {
                    return;
                }
                JTable table = getTable();
                int column = columnAtPoint(e.getPoint());
                if (table instanceof SortableTable && column >= 0 && ((SortableTable) table).isSortable()
                        && !isOnDecorator(e.getPoint(), column)) {
                    ((SortableTable) table).toggleSortOrder(table.convertColumnIndexToModel(column), e.isControlDown());
                }
            }
        });
    }

    public TableHeaderCellDecorator[] getCellDecorators() {
        return _decorators.toArray(new TableHeaderCellDecorator[0]);
    }

    public void addCellDecorator(TableHeaderCellDecorator decorator) {
        if (decorator != null && !_decorators.contains(decorator)) {
            _decorators.add(decorator);
            repaint();
        }
    }

    public void removeCellDecorator(TableHeaderCellDecorator decorator) {
        _decorators.remove(decorator);
        repaint();
    }

    /** Paints the decorators of every column over the header cells. */
    protected void paintComponent(java.awt.Graphics g) {
        super.paintComponent(g);
        if (_decorators.isEmpty()) {
            return;
        }
        for (int column = 0; column < getColumnModel().getColumnCount(); column++) {
            java.awt.Rectangle rect = getHeaderRect(column);
            for (TableHeaderCellDecorator decorator : _decorators) {
                decorator.paint(g, this, column, rect);
            }
        }
    }

    /** Whether the point of the header falls in the room a decorator takes. */
    protected boolean isOnDecorator(java.awt.Point p, int column) {
        java.awt.Rectangle rect = getHeaderRect(column);
        for (TableHeaderCellDecorator decorator : _decorators) {
            java.awt.Insets insets = decorator.getInsets(null, this, column, rect);
            if (insets != null && insets.right > 0 && p.x >= rect.x + rect.width - insets.right) {
                return true;
            }
        }
        return false;
    }

    public boolean isSortable() {
        return _sortable;
    }

    public void setSortable(boolean sortable) {
        _sortable = sortable;
    }

    protected Component customizeHeaderComponent(Component c, JTable table, int column) {
        c = super.customizeHeaderComponent(c, table, column);
        if (c instanceof JLabel && table instanceof SortableTable && column >= 0) {
            ISortableTableModel model = ((SortableTable) table).getSortableTableModel();
            int modelColumn = table.convertColumnIndexToModel(column);
            Icon icon = null;
            if (model != null && model.isColumnSorted(modelColumn)) {
                icon = UIManager.getIcon(model.isColumnAscending(modelColumn) ? "Table.ascendingSortIcon" : "Table.descendingSortIcon");
            }
            ((JLabel) c).setIcon(icon);
            ((JLabel) c).setHorizontalTextPosition(SwingConstants.LEADING);
            if (icon != null && model instanceof SortableTableModel && ((SortableTable) table).isShowSortOrderNumber()
                    && model.getSortingColumns().size() > 1) {
                ((JLabel) c).setText(((JLabel) c).getText() + " " + (((SortableTableModel) model).getColumnSortRank(modelColumn) + 1));
            }
        }
        return c;
    }
}

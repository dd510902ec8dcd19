package com.jidesoft.plaf.basic;

import com.jidesoft.plaf.TableUIDelegate;

import java.awt.Graphics;
import java.awt.Rectangle;
import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableColumn;

/*
 * Stand-in for com.jidesoft.plaf.basic.BasicCellSpanTableUIDelegate of the commercial component
 * suite, which Maven Central does not serve. Paints a table cell by cell as the basic table UI does.
 */
public class BasicCellSpanTableUIDelegate implements TableUIDelegate {
    protected JTable table;
    protected CellRendererPane rendererPane;
    private final BasicTableUI painter = new BasicTableUI() {
        @Override
        public void paint(Graphics g, JComponent c) {
            table = BasicCellSpanTableUIDelegate.this.table;
            rendererPane = BasicCellSpanTableUIDelegate.this.rendererPane;
            super.paint(g, c);
        }
    };

    public BasicCellSpanTableUIDelegate(JTable table, CellRendererPane rendererPane) {
        this.table = table;
        this.rendererPane = rendererPane;
    }

    public void paint(Graphics g, JComponent c) {
        painter.paint(g, c);
    }

    /** Paints one cell with its renderer, as the basic table UI does (the cell being edited shows its editor). */
    protected void paintCell(Graphics g, Rectangle cellRect, int row, int column) {
        if (table.isEditing() && table.getEditingRow() == row && table.getEditingColumn() == column) {
            java.awt.Component component = table.getEditorComponent();
            component.setBounds(cellRect);
            component.validate();
        } else {
            java.awt.Component component = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
            rendererPane.paintComponent(g, component, table, cellRect.x, cellRect.y, cellRect.width, cellRect.height, true);
        }
    }

    /** Paints the background where a column being dragged was. */
    public void paintSpanDraggedArea(Graphics g, int rMin, int rMax, TableColumn draggedColumn, int distance) {
        int index = table.getColumnModel().getColumnIndex(draggedColumn.getIdentifier());
        Rectangle first = table.getCellRect(rMin, index, true);
        Rectangle last = table.getCellRect(rMax, index, true);
        g.setColor(table.getParent() == null ? table.getBackground() : table.getParent().getBackground());
        g.fillRect(first.x, first.y, first.width, last.y + last.height - first.y);
    }
}

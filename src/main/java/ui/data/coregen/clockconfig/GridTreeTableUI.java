/*
 * After the default painting, repaints every cell from column 1 onward with a grid outline and
 * either its renderer or the active editor. When the panel's span table does not select a cell,
 * the offsets it returns pick which row and column's content is drawn into that cell's rectangle.
 * The tree table and span table come from the MioTablePagePanel passed in. Every row must be a
 * ConfigTreeRow2, whose row number indexes the span table.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.Row;
import com.jidesoft.plaf.basic.BasicTreeTableUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

/**
 * GridTreeTableUI - Custom UI for the tree table that paints each row's cells itself,
 * taking cell spans into account.
 * Requires that the rows of the tree table are ConfigTreeRow2 objects.
 */
class GridTreeTableUI extends BasicTreeTableUI {

    final MioTablePagePanel view;
    
    GridTreeTableUI(MioTablePagePanel view) {
        this.view = view;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        Rectangle clip = g.getClipBounds();
        
        if (clip==null) {
            return;
        }

        // Don't paint beyond our table width
        Rectangle bounds = new Rectangle(clip);
        int width = view.m_treeTable.getColumnModel().getTotalColumnWidth();
        bounds.width = Math.min(bounds.width, width);
        g.setClip(bounds);

        // Paint the rows' cells
        int firstIndex = 0;
        int lastIndex = view.m_treeTable.getRowCount() - 1;
        Rectangle rowBounds = new Rectangle(0, 0, width, view.m_treeTable.getRowHeight());
        rowBounds.y = firstIndex * rowBounds.height;
        // for each row inside the clip
        for (int row = firstIndex; row <= lastIndex; row++) {
            if (rowBounds.intersects(bounds)) {
                paintRow(g, row);
            }
            rowBounds.y += rowBounds.height;
        }

        g.setClip(clip);
    }

    /**
     * Starts at column 1, which leaves column 0 as the superclass painted it. Once a cell has been
     * painted, the first cell outside the clip ends the row, because the remaining columns lie
     * further right.
     */
    private void paintRow(Graphics g, int row) {
        Rectangle clip = g.getClipBounds();
        boolean paintedOne = false;
        int columnModel = view.m_treeTable.getColumnCount();
        // the rows of the tree table are expected to be ConfigTreeRow2 objects
        Row rowObj = view.m_treeTable.getRowAt(row);
        assert (rowObj instanceof ConfigTreeRow2);
        int spanIndex = ((ConfigTreeRow2) rowObj).getRowNumber();
        // for each column in the row after the first
        for (int col = 1; col < columnModel; col++) {
            Rectangle rect = view.m_treeTable.getCellRect(row, col, true);
            // check for spans
            int useRow = row;
            int useCol = col;
            // For an unselected span cell, the returned offsets are added to the table row and
            // column; for example, offsets {-1, 0} at row 4, column 2 draw row 3, column 2.
            if (!view.spanTable.isSelected(spanIndex, col)) {
                useRow = row + view.spanTable.getCellIndices(spanIndex, col)[0];
                useCol = col + view.spanTable.getCellIndices(spanIndex, col)[1];
            }
            if (rect.intersects(clip)) {
                paintedOne = true;
                paintCell(g, rect, useRow, useCol);
            } else if (paintedOne) {
                return;
            }
        }
    }

    /**
     * Draws the outline in the table's grid color and then restores the previous color. If this
     * cell is the one being edited, the editor component is only resized to the cell. Otherwise
     * the prepared renderer component is painted into the rectangle through a new
     * CellRendererPane, and is added to that pane only if it has no parent.
     */
    protected void paintCell(Graphics g, Rectangle cellRect, int row, int col) {
        Color oldColor  = g.getColor();
        g.setColor(view.m_treeTable.getGridColor());
        g.drawRect(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
        g.setColor(oldColor);
        
        cellRect.setBounds(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
        if (view.m_treeTable.isEditing()  &&  view.m_treeTable.getEditingRow() == row  &&   view.m_treeTable.getEditingColumn() == col) {
            Component component = view.m_treeTable.getEditorComponent();
            component.setBounds(cellRect);
            component.validate();
        }
        else {
            TableCellRenderer renderer = view.m_treeTable.getCellRenderer(row, col);
            Component component = view.m_treeTable.prepareRenderer(renderer, row, col);
            CellRendererPane rp = new CellRendererPane();
            if (component.getParent()==null) {
                rp.add(component);
            }
            rp.paintComponent(g, component, view.m_treeTable, cellRect.x, cellRect.y, cellRect.width, cellRect.height, true);
        }
    }


}

/*
 * Table header for the row-header renderer's internal table; it paints the renderer's shared label
 * over its whole area.
 */
package ui.views.propertyeditor;

import java.awt.Graphics;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

class RowHeaderTableHeader extends JTableHeader {
    final RowHeaderTable2 table;

    /**
     * Create class instance.
     */
    RowHeaderTableHeader(RowHeaderTable2 table, TableColumnModel columnModel) {
        super(columnModel);
        this.table = table;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // use only single cell for drawing header
        table.renderer.cellLabel.setBounds(0, 0, getWidth(), getHeight());
        table.renderer.cellLabel.paint(g);
    }
}

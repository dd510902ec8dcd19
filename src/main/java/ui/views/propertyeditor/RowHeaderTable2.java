package ui.views.propertyeditor;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * Table that exists only to supply a header component for RowHeaderRenderer. It is never shown as
 * a table.
 */
class RowHeaderTable2 extends JTable {

    final RowHeaderRenderer renderer;
    final RowHeaderTable owner;

    /**
     * Create class instance.
     */
    RowHeaderTable2(RowHeaderRenderer renderer, int rows, int cols, RowHeaderTable owner) {
        // The JTable constructor calls createDefaultTableHeader, so renderer and owner are still
        // null while the header is being built.
        super(rows, cols);
        this.renderer = renderer;
        this.owner = owner;
    }

    /**
     * Use our table header.
     */
    @Override
    protected JTableHeader createDefaultTableHeader() {
        // create table header that paints the renderer's label
        JTableHeader result = new RowHeaderTableHeader(this, columnModel);

        return result;
    }
}

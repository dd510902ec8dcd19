/*
 * Keeps one table cell's row, column and value so that mouse presses and table selection changes
 * can restyle that same cell through the renderer. A press is first re-dispatched to the label's
 * parent in the parent's coordinates. The cell is then restyled from the parent's current
 * selection, and the row's board image is opened. A selection change restyles the stored row using
 * whether the table currently selects it.
 */
package ui.views.boardchooser;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/* Restyles the cell when the selection changes and opens the board image on mouse press. */
class RowSelectionListener extends MouseAdapter implements ListSelectionListener {
    
    final ThumbnailRenderer renderer;
    
    private JTable table;
    private Object value;
    private boolean hasFocus;
    private int row;
    private int column;

    RowSelectionListener(ThumbnailRenderer r, JTable t, Object value, boolean isSelected,
                         boolean hasFocus, int row, int column) {
        super();
        renderer = r;
        this.table = t;
        this.value = value;
        this.hasFocus = hasFocus;
        this.row = row;
        this.column = column;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // forward the event to the parent of the source component
        Component eventComponent = (Component) e.getSource();
        MouseEvent e2 = SwingUtilities.convertMouseEvent(
                eventComponent, e, eventComponent.getParent());
        // The row is read back from the converted point after this dispatch, so it reflects any
        // selection the parent made while handling the press.
        eventComponent.getParent().dispatchEvent(e2);

        // also redraw the editor based on the selection
        boolean isRowSelected = table.isRowSelected(table.rowAtPoint(e2.getPoint()));
        renderer.styleCell(table, renderer.label, false, value, isRowSelected, true, row, column);
        renderer.openItem(table, row, column);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // This listener fires for changes to any row, so the stored row's selection is re-read
        // from the table on each event.
        boolean isSelected = table.isRowSelected(row);
        renderer.styleCell(table, renderer.label, false, value, isSelected, isSelected && hasFocus, row, column);
    }
}

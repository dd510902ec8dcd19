package ui.views.propertyeditor;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Table mouse handler for toggle cells. Starts editing on a press over the
 * button and stops the toggle cell editor when the mouse button is released.
 */
class TableMouseHandler extends MouseAdapter {
  /**
   * Lets a single press on the button start the toggle editor and the matching release finish it.
   */
  final JTable table;
  final ToggleCellRenderer renderer;

  TableMouseHandler(ToggleCellRenderer renderer, JTable table) {
    this.renderer = renderer;
    this.table = table;
  }

  @Override
  public void mousePressed (MouseEvent e) {
    // handling a single click to enter edit mode

    Point where = e.getPoint ();
    int row = table.rowAtPoint (where);
    int column = table.columnAtPoint (where);

    // check the renderer rather than the editor at the position
    TableCellRenderer inspect = table.getCellRenderer (row, column);
    // Editing starts only if this renderer paints the cell under the press, the table has drag
    // enabled, and the press hits the button area. The event is consumed only when editing really
    // began.
    if (renderer == inspect && table.getDragEnabled ()
        && CellLayoutUtils.hitTest (renderer.getInsets (), e))
      if (table.editCellAt (row, column, e))
        e.consume ();
  } // end mousePressed()

  @Override
  public void mouseReleased (MouseEvent e) {
    // Any release while a ToggleCellEditor is active commits the edit, wherever the pointer is.
    // This keeps a toggle edit to one press and release.
    if (table.isEditing () && table.getCellEditor () instanceof ToggleCellEditor)
      table.getCellEditor ().stopCellEditing ();
  } // end mouseReleased()

} // end TableMouseHandler

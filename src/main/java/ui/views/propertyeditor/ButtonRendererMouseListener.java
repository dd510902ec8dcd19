package ui.views.propertyeditor;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Table mouse listener for {@link ButtonCellRenderer}.
 * Starts the button editor when a drag-enabled table is pressed
 * on the button, and stops it on release.
 */
class ButtonRendererMouseListener extends MouseAdapter {
  final ButtonCellRenderer owner;
  ButtonRendererMouseListener(ButtonCellRenderer owner) {
    this.owner = owner;
  }
  @Override
  public void mousePressed(MouseEvent e) {
    Point p = e.getPoint();
    assert(e.getSource() instanceof JTable);
    JTable source = (JTable)e.getSource();
    int row = source.rowAtPoint(p);
    int column = source.columnAtPoint(p);
    // Only presses on a cell that this renderer draws are handled.
    TableCellRenderer r = source.getCellRenderer(row, column);
    
    if (owner == r) {
      // Only drag-enabled tables need this; otherwise the table starts the editor itself.
      if (source.getDragEnabled() && CellLayoutUtils.hitTest(owner.getInsets(), e)) {
        if (source.editCellAt(row, column, e)) {
          // Consumed so the table does not also start a drag from this press.
          e.consume();  // handled by the editor
        }
      }
    }
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    assert(e.getSource() instanceof JTable);
    JTable source = (JTable)e.getSource();
    // Any button editor is stopped on release, whichever renderer started it.
    if (source.isEditing() && source.getCellEditor() instanceof ButtonCellEditor) {
      source.getCellEditor().stopCellEditing();
    }
  }
}

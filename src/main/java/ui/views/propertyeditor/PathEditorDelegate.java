package ui.views.propertyeditor;

import java.awt.event.MouseEvent;
import java.io.File;
import java.util.EventObject;

import ui.utils.Strings;

/**
 * Editor delegate for {@link PathCellEditor}.
 */
class PathEditorDelegate extends CellEditorDelegate {

  /** Owner. */
  final PathCellEditor owner;

  /**
   * Default constructor.
   * @param owner owner
   */
  PathEditorDelegate(PathCellEditor owner) {
    super(owner);
    this.owner = owner;
  }

  /**
   * @see CellEditorDelegate#setValue(java.lang.Object)
   */
  @Override
  public void setValue(Object value) {
    // Null clears the text field.
    owner.pathField.setText(value != null ? value.toString() : null);
  }

  /**
   * @see CellEditorDelegate#getCellEditorValue()
   */
  @Override
  public Object getCellEditorValue() {
    String s = owner.pathField.getText();
    // Text that Strings.isValid rejects yields null instead of a File, so the table stores null
    // for such text.
    return Strings.isValid(s) ? new File(s) : null;
  }

  /**
   * The cell is not selected while the mouse is dragged.
   * @see CellEditorDelegate#shouldSelectCell(java.util.EventObject)
   */
  @Override
  public boolean shouldSelectCell(EventObject anEvent) {
    // Any event that is not a mouse drag selects the cell; key events always do.
    return (anEvent instanceof MouseEvent ?
      ((MouseEvent)anEvent).getID() != MouseEvent.MOUSE_DRAGGED : true);
  }

}

package ui.views.propertyeditor;

import java.awt.event.MouseEvent;
import java.io.File;
import java.util.EventObject;

import ui.utils.Strings;

/**
 * Editor delegate for {@link PathCellEditorVariant}.
 */
class PathEditorDelegateVariant extends CellEditorDelegate {

  /** Owner. */
  final PathCellEditorVariant owner;

  /**
   * Default constructor.
   * @param owner owner
   */
  PathEditorDelegateVariant(PathCellEditorVariant owner) {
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
    // Text rejected by Strings.isValid becomes null in the table instead of a File.
    return Strings.isValid(s) ? new File(s) : null;
  }

  /**
   * The cell is not selected while the mouse is dragged.
   * @see CellEditorDelegate#shouldSelectCell(java.util.EventObject)
   */
  @Override
  public boolean shouldSelectCell(EventObject anEvent) {
    // Only mouse drags avoid selecting the cell; every other event selects it.
    return (anEvent instanceof MouseEvent ?
      ((MouseEvent)anEvent).getID() != MouseEvent.MOUSE_DRAGGED : true);
  }

}

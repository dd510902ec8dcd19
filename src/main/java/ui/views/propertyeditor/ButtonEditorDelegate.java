package ui.views.propertyeditor;

import java.awt.Container;

import javax.swing.JTable;

/**
 * Button editor delegate.
 * Restores dragging on the table and notifies the owner when editing ends.
 */
class ButtonEditorDelegate extends CellEditorDelegate {

  /** Owner. */
  final ButtonCellEditor owner;

  /**
   * Default constructor.
   * @param owner owner
   */
  ButtonEditorDelegate(ButtonCellEditor owner) {
    super(owner);
    this.owner = owner;
  }
  
  /**
   * @see CellEditorDelegate#cancelCellEditing()
   */
  @Override
  public void cancelCellEditing() {
    // The editor panel's parent is the table only while editing; otherwise nothing is done at all.
    Container container = (owner.editorComponent != null ? owner.editorComponent.getParent() : null);
    if (container instanceof JTable) {
      // Dragging is turned back on only if it was on when editing started.
      if (owner.dragWasEnabled) {
        ((JTable)container).setDragEnabled(true);
      }
      super.cancelCellEditing();
      // Called after the base cancel, so the hook sees editing already ended.
      owner.onEditingCancelled((JTable)container);
    }
  }

  /**
   * @see CellEditorDelegate#stopCellEditing()
   */
  @Override
  public boolean stopCellEditing() {
    // Stopping is treated as cancelling: a button has no value to commit, and stopping always
    // succeeds.
    cancelCellEditing();
    return true;
  }
}

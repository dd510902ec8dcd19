/*
 * Base delegate: it stores the value it is given and hands it back unchanged, and it lets any
 * event that is not a mouse event start editing. An action or item event on the component closes
 * the edit. Subclasses override setValue and getCellEditorValue to move the value in and out of
 * their own component.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

/**
 * Moves the edited value between a cell and the editor component of a {@link CellEditorBase}.
 * An action or item event on the component ends the edit.
 */
class CellEditorDelegate implements ActionListener, ItemListener {

  /** The editor this delegate serves. */
  final CellEditorBase cellEditor;

  /** The value last set. */
  protected Object value;

  CellEditorDelegate(CellEditorBase cellEditor) {
    this.cellEditor = cellEditor;
  }

  public Object getCellEditorValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  /**
   * A mouse event starts editing only with the editor's click count.
   */
  public boolean isCellEditable(EventObject anEvent) {
    if (anEvent instanceof MouseEvent) {
      // With clickCountToStart 2, a single click (count 1) returns false, and a double click
      // starts editing.
      return ((MouseEvent) anEvent).getClickCount() >= cellEditor.clickCountToStart;
    }
    return true;
  }

  public boolean shouldSelectCell(EventObject anEvent) {
    return true;
  }

  public boolean startCellEditing(EventObject anEvent) {
    return true;
  }

  public boolean stopCellEditing() {
    cellEditor.fireEditingStopped();
    return true;
  }

  public void cancelCellEditing() {
    cellEditor.fireEditingCanceled();
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Goes through the editor, so the stopCellEditing of whichever delegate is installed runs,
    // including the array editor's parse check.
    cellEditor.stopCellEditing();
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    cellEditor.stopCellEditing();
  }
}

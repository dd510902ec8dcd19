/*
 * Splits cell editing in two: CellEditorBase answers the JTable through the TableCellEditor calls
 * and forwards each call to its current delegate. The delegate holds the value and decides when
 * editing may start and when it ends. A delegate ends an edit by calling back fireEditingStopped
 * or fireEditingCanceled on this editor, which notifies the table's editor listeners.
 */
package ui.views.propertyeditor;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Table cell editor built from an editor component and a {@link CellEditorDelegate}. Subclasses
 * set editorComponent and delegate in their constructor; the delegate moves the value between
 * the cell and the component.
 */
public class CellEditorBase extends AbstractCellEditor implements TableCellEditor {

  /** The component shown while a cell is edited. */
  protected JComponent editorComponent;

  /** Moves the value between the cell and the editor component. */
  protected CellEditorDelegate delegate;

  /** Number of clicks a mouse event needs to start editing. */
  protected int clickCountToStart = 1;

  public CellEditorBase() {
    // A plain delegate only stores the value; subclasses replace it after super() returns.
    delegate = new CellEditorDelegate(this);
  }

  public Component getComponent() {
    return editorComponent;
  }

  public void setClickCountToStart(int count) {
    clickCountToStart = count;
  }

  public int getClickCountToStart() {
    return clickCountToStart;
  }

  @Override
  public Object getCellEditorValue() {
    return delegate.getCellEditorValue();
  }

  @Override
  public boolean isCellEditable(EventObject anEvent) {
    return delegate.isCellEditable(anEvent);
  }

  @Override
  public boolean shouldSelectCell(EventObject anEvent) {
    return delegate.shouldSelectCell(anEvent);
  }

  @Override
  public boolean stopCellEditing() {
    return delegate.stopCellEditing();
  }

  @Override
  public void cancelCellEditing() {
    delegate.cancelCellEditing();
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    delegate.setValue(value);
    return editorComponent;
  }

  /**
   * These two overrides change nothing, but they make the methods, protected in javax.swing,
   * callable from CellEditorDelegate in this package.
   */
  @Override
  protected void fireEditingStopped() {
    super.fireEditingStopped();
  }

  @Override
  protected void fireEditingCanceled() {
    super.fireEditingCanceled();
  }
}

/*
 * Copies cell values into the owner's spinner by parsing their text to Integer, and returns the
 * spinner's current value as the edit result.
 */
package ui.views.propertyeditor;

import ui.utils.swing.spinner.HSpinner;

/**
 * Editor delegate for {@link IntRangeSpinnerEditor}.
 */
class SpinnerEditorDelegate extends CellEditorDelegate {

  /** Owner. */
  final IntRangeSpinnerEditor owner;

  /**
   * Default constructor.
   * @param owner owner
   */
  SpinnerEditorDelegate(IntRangeSpinnerEditor owner) {
    super(owner);
    this.owner = owner;
  }

  /**
   * @see CellEditorDelegate#setValue(java.lang.Object)
   */
  @Override
  public void setValue(Object value) {
    // A null value leaves the spinner unchanged; non-numeric text throws NumberFormatException.
    if (value == null) {
      return;
    }
    ((HSpinner)owner.editorComponent).setValue(
      Integer.valueOf(Integer.parseInt(value != null ? value.toString() : "")));
  }

  /**
   * @see CellEditorDelegate#getCellEditorValue()
   */
  @Override
  public Object getCellEditorValue() {
    return  ((HSpinner)owner.editorComponent).getValue();
  }
}

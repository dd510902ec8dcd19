package ui.views.propertyeditor;

/**
 * Editor delegate holding the toggle editor's value in its button's
 * selection state.
 */
class ToggleEditorModel extends CellEditorDelegate {
  final ToggleCellEditor editor;

  ToggleEditorModel(ToggleCellEditor editor) {
    super (editor);
    this.editor = editor;
  } // end ToggleEditorModel constructor

  @Override
  public void setValue (Object value) {
    // Only a Boolean or the exact, case-sensitive string "true" selects the button. Null and any
    // other value clear it.
    boolean pushed = false;
    if (value instanceof Boolean)
      pushed = (Boolean) value;
    else if (value instanceof String)
      pushed = value.equals ("true");
    
    editor.toggleButton.setSelected (pushed);
  } // end setValue()

  @Override
  public Object getCellEditorValue () {
    // Returns a Boolean taken from the button, not the value last passed to setValue.
    return editor.toggleButton.isSelected ();
  } // end getCellEditorValue()

} // end ToggleEditorModel

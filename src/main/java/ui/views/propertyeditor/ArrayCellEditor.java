/*
 * Passes String.class to the base editor and returns null from getValues, giving no value list.
 */
package ui.views.propertyeditor;

/**
 * Editor for array values of strings with no list of offered values.
 */
public class ArrayCellEditor extends ValuesCellEditorBase {

  public ArrayCellEditor() {
    super(String.class);
  }

  @Override
  public Object[] getValues() {
    return null;
  }
}

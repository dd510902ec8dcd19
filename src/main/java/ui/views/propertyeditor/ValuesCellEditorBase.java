/*
 * Array editor. Its delegate shows an array as spaced text in an editable combo, then reads the
 * typed text back and turns it into a new array. It refuses to stop editing while the text does
 * not parse. Each time editing starts, the list is rebuilt from getValues() before the cell's
 * value is set.
 */
package ui.views.propertyeditor;

import java.awt.Component;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Editor for array values: an editable combo box whose text holds the elements separated by
 * spaces, and whose list offers the values given by {@link #getValues()}. The edited text is
 * turned back into an array of the component type given to the constructor.
 */
public abstract class ValuesCellEditorBase extends CellEditorBase {

  /** Type of the array elements: String, Integer or Double. */
  protected final Class componentType;

  public ValuesCellEditorBase(Class componentType) {
    super();
    this.componentType = componentType;
    JComboBox combo = new JComboBox();
    combo.setEditable(true);
    editorComponent = combo;
    delegate = new CellEditorDelegate(this) {
      @Override
      public void setValue(Object value) {
        ((JComboBox) editorComponent).setSelectedItem(toText(value));
      }

      @Override
      public Object getCellEditorValue() {
        // Reads the combo's editor item, which is the text as typed, rather than the selected list
        // entry; a null item counts as empty text.
        Object item = ((JComboBox) editorComponent).getEditor().getItem();
        return toArray(item == null ? "" : item.toString());
      }

      @Override
      public boolean stopCellEditing() {
        // text that does not convert keeps the edit open
        try {
          // Converted only as a test; the result is dropped, and the table reads the value again
          // once editing stops.
          getCellEditorValue();
        }
        catch (NumberFormatException e) {
          return false;
        }
        return super.stopCellEditing();
      }
    };
    // Action events, fired on Enter or on picking a list entry, end the edit through the editor,
    // so the parse check above runs.
    combo.addActionListener(delegate);
  }

  /**
   * The values offered in the list, or null for none.
   */
  public abstract Object[] getValues();

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    Object[] values = getValues();
    JComboBox combo = (JComboBox) editorComponent;
    // The model is replaced before super sets the value, because a new DefaultComboBoxModel
    // selects its first entry and would override the cell's text.
    combo.setModel(new DefaultComboBoxModel(values != null ? values : new Object[0]));
    return super.getTableCellEditorComponent(table, value, isSelected, row, column);
  }

  /**
   * Splits the text on white space and converts each element to the component type.
   */
  Object toArray(String text) {
    List<Object> elements = new ArrayList<Object>();
    // Example: " 3  4 " trims to "3  4" and splits into "3" and "4", giving Integer[]{3, 4}. Empty
    // text splits to one empty string, which is skipped, so the result is an array of length 0.
    for (String s : text.trim().split("\\s+")) {
      if (s.isEmpty()) {
        continue;
      }
      if (componentType == Integer.class) {
        // Text such as "1.5" throws NumberFormatException here, and the delegate's stopCellEditing
        // catches it.
        elements.add(Integer.valueOf(s));
      }
      else if (componentType == Double.class) {
        elements.add(Double.valueOf(s));
      }
      else {
        elements.add(s);
      }
    }
    // The array's element type is componentType itself, so this gives Integer[] rather than
    // Object[].
    Object array = Array.newInstance(componentType, elements.size());
    for (int i = 0; i < elements.size(); i++) {
      Array.set(array, i, elements.get(i));
    }
    return array;
  }

  /**
   * The elements of an array separated by a space; any other value as its string.
   */
  static String toText(Object value) {
    if (value == null) {
      return "";
    }
    if (!value.getClass().isArray()) {
      return value.toString();
    }
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < Array.getLength(value); i++) {
      Object element = Array.get(value, i);
      if (i > 0) {
        sb.append(' ');
      }
      // Example: Integer[]{1, null, 3} gives "1  3", with the empty element between the two
      // spaces.
      sb.append(element == null ? "" : element.toString());
    }
    return sb.toString();
  }
}

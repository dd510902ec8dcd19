/*
 * Bounds the integer spinner for numeric, unlisted Integer properties in TclObjectTreeTable.
 * getRange copies the row's valid values into an Integer array, throwing ArrayStoreException if
 * any value isn't an Integer.
 */
package ui.views.objects;

import java.util.Arrays;

import ui.views.propertyeditor.IntRangeSpinnerEditor;

class TreeIntegerOptionsEditor extends IntRangeSpinnerEditor {
  final TclObjectTreeTable owner;

  TreeIntegerOptionsEditor(TclObjectTreeTable owner) {
    super();
    this.owner = owner;
  }

  @Override
  public Integer[] getRange(int rowIndex, int columnIndex) {
    Object[] options = owner.getValuesForRow(rowIndex);
    Integer[] destination =
        Arrays.copyOf(options, options.length, Integer[].class);
    return destination;
  }
}

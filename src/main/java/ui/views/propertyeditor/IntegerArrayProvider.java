/*
 * Supplies spinner ranges by copying a cell's values from the table into an Integer array.
 */
package ui.views.propertyeditor;

import java.util.Arrays;

class IntegerArrayProvider extends IntRangeSpinnerEditor {
   final PropertyTable2 table;

   IntegerArrayProvider(PropertyTable2 table) {
      this.table = table;
   }

   @Override
   public Integer[] getRange(int row, int column) {
      Object[] values = this.table.getCellValues(row, column);
      // Every value must be an Integer or null, or Arrays.copyOf throws ArrayStoreException.
      return Arrays.copyOf(values, values.length, Integer[].class);
   }
}

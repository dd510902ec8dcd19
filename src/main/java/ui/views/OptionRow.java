/*
 * One row of cell strings for the option table, addressed by column index; values can be appended
 * or inserted at a position.
 */
package ui.views;

import java.util.ArrayList;

class OptionRow {
   private ArrayList values;

   public OptionRow() {
      values = new ArrayList();
   }

   public void addValue(String value) {
      values.add(value);
   }


   public void insertValue(int index, String value) {
      values.add(index, value);
   }

   public String getValue(int index) {
      return (String)values.get(index);
   }
}

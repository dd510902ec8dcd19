/*
 * Filter field used inside InterfacesTreeTable whose searching text is taken from the panel's own
 * filter field, so the tree filter follows what the user types there; until the table and that
 * field exist it falls back to the base field's text.
 */
package ui.views.packager;

import javax.swing.table.TableModel;

import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.TreeTableFilterField;

class InterfacesFilterField extends TreeTableFilterField {

   final InterfacesTreeTable table;



   InterfacesFilterField(InterfacesTreeTable table, HTreeTable treeTable, TableModel model) {
      super(treeTable, model);
      this.table = table;
   }
   
   @Override
   public String getSearchingText() {
      if (table != null && table.treePanel.filterField != null) // table unbound while the base constructor runs
         return table.treePanel.filterField.getSearchingText();
      else
         return super.getSearchingText();
   }
}

/*
 * Tree table model whose column count and names come from TreeTableColumn.getColumns(), with every
 * column typed as String. An index outside that list gets an empty name instead of a failed list
 * lookup.
 */
package ui.data.coregen.clockconfig;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

class ConfigTreeTableModel2 extends HTreeTableModel {

   public ConfigTreeTableModel2(List modelRootElements) {
        super(modelRootElements);
   }

   public static List getColumns() {
      return TreeTableColumn.getColumns();
   }

   @Override
   public int getColumnCount() {
      return TreeTableColumn.getColumns().size();
   }

   @Override
   public String getColumnName(int columnIndex) {
      return (columnIndex < 0 || columnIndex >= TreeTableColumn.getColumns().size()) ? "" : ((TreeTableColumn)TreeTableColumn.getColumns().get(columnIndex)).getName();
   }

   @Override
   public Class getColumnClass(int column) {
      return String.class;
   }
}

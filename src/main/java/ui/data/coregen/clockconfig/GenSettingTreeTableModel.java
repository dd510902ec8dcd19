/*
 * Tree table model with one String-typed column for each GenSettingColumn (Name, Select,
 * Description), whose count and names come from the GenSettingColumn list.
 */
package ui.data.coregen.clockconfig;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

class GenSettingTreeTableModel extends HTreeTableModel {
   
   public GenSettingTreeTableModel(List rootElements) {
      super(rootElements);
}

   public static List getColumns() {
      return GenSettingColumn.getColumns();
   }

   @Override
   public int getColumnCount() {
      return GenSettingColumn.getColumns().size();
   }

   @Override
   public String getColumnName(int column) {
      // For example, column 3 or -1 fails this check and gets "" instead of a list lookup that
      // would throw.
      boolean isValid = (column >= 0) && (column < GenSettingColumn.getColumns().size());
      String name = isValid ? ((GenSettingColumn) GenSettingColumn.getColumns().get(column)).getName() : "";

      return name;
   }

   @Override
   public Class getColumnClass(int column) {
      return String.class;
   }
}

/*
 * Table model for the configurations grid: cell values are read straight from the owner panel's
 * ConfigurationModel and columns from the panel's column model, so the rows stored by
 * DefaultTableModel only set the row count. Column 0 holds the Configuration itself; each later
 * column maps to one instance path slot at offset column minus partitionStartColumn.
 */
package ui.dlg.configruns;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.HeaderStyleModel;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import ui.utils.collection.couples.Pair;
import ui.utils.table.ColumnModel;

class ConfigurationTableModel extends DefaultTableModel implements HeaderStyleModel {

   final ConfigurationsPanel owner;

   ConfigurationTableModel(ConfigurationsPanel owner) {
      super();
      this.owner = owner;
   }

   public void setBaseModel(ColumnModel cModel) {
      owner.columnModel = cModel;
   }
   
   @Override
   public int getColumnCount() {
      return owner.columnModel.getColumnCount();
   }

   @Override
   public String getColumnName(int column) {
      return owner.columnModel.getColumnName(column);
   }

   /**
    * Rows are removed from the last index down so the remaining indexes stay valid during
    * deletion.
    */
   public void clear() {
      owner.removeAll();

      for(int i = getRowCount() - 1; i >= 0 && getRowCount() > 0; i--)
         removeRow(i);
   }

   @Override
   public Object getValueAt(int row, int column) {
      switch(column) {
      case 0:
         return owner.configModel.getConfigurations().get(row);
      default:
         Configuration config = owner.configModel.getConfigurations().get(row);
         // Example: with partitionStartColumn 1, column 3 reads the module of pair 2.
         return ((Pair)owner.configModel.getConfigurationPairs(config).get(column - owner.partitionStartColumn)).getSecond();   
      }
   }
   
   @Override
   public void setValueAt(Object object, int row, int column) {
      Configuration config = owner.configModel.getConfigurations().get(row);
      if(config == null) return;
      if(column == 0) {
         config.setName((String)object);
      } else {
         config.setAssignment(column - owner.partitionStartColumn, (ModuleNode)object);
      }
   }
   
   public void addConfiguration(Configuration config) {
      addRow( new Object[] {config});
   }

   @Override
   public CellStyle getHeaderStyleAt(int iRow, int iCol) {
      CellStyle style = new CellStyle();
      style.setHorizontalAlignment(SwingConstants.CENTER);
      return style;
   }

   @Override
   public boolean isHeaderStyleOn() {
      return true;
   }
}

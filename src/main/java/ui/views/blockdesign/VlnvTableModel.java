/*
 * Read-only two-column table model that lists bus interfaces paired with their definitions, one
 * row per pair returned by CoregenLookup, sorted by VLNV key. At construction it also finds the
 * row whose abstraction key equals the dialog's current interface VLNV, and RsbInterfacePanel uses
 * that row to preselect and scroll. Column 0 returns the key, and every other column index returns
 * the trimmed definition description.
 */
package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.dlg.definition.base.BusInterface;
import ui.dlg.definition.base.CoregenLookup;

class VlnvTableModel extends AbstractTableModel {
   // table column indexes
   final static int COLUMN_VLNV = 0;
   final static int COLUMN_DESCRIPTION = 1;
   final static int COLUMN_EXTRA = 2;

   private final String[] columnNames = { "VLNV", "Description" };

   private ArrayList rows = new ArrayList();
   
   private int selectedRow = -1;

   final CreateInterfaceDialog dialog;
   
   /**
    * Constructor to create the table model and fill it with the available bus interfaces
    * 
    */
   public VlnvTableModel(CreateInterfaceDialog dialog) {
      super();         
      this.dialog = dialog;
      rows = CoregenLookup.pairInterfacesWithDefs(dialog.view);
      // The sort must come before the search below, because selectedRow is an index into this
      // sorted list.
      rows.sort(new VlnvComparator(this, dialog));
      String selectedKey = "";
      if (dialog.selectedInterface != null) {
         selectedKey = dialog.selectedInterface.getAbstractionDefinitionVLNV();
      }
      // find the row of the currently selected interface
      if (selectedKey.length() > 0) {
         int index = -1;
         Iterator iter = rows.iterator();
         BusInterface obj;
         while (iter.hasNext()) {
            obj = (BusInterface) iter.next();
            index++;
            if (obj.getAbstraction().getVLNV().getKey().equals(selectedKey)) {
               selectedRow = index;
               break;
            }
         }
      }
   }
   
   public int getSelectedRow() {
      return selectedRow;
   }

   public int getRowCount() {
      return rows.size();
   }

   public int getColumnCount() {
      return 2;
   }

   /**
    * Any column index other than COLUMN_VLNV falls through to the description.
    */
   public Object getValueAt(int rowIndex, int columnIndex) {
      if (columnIndex == COLUMN_VLNV) {
         return ((BusInterface)rows.get(rowIndex)).getAbstraction().getVLNV().getKey();
      } else {
         return ((BusInterface)rows.get(rowIndex)).getDefinition().getDescription().trim();
      }
   }

   @Override
   public String getColumnName(int column) {
      if (column == COLUMN_VLNV) {
         return "VLNV";
      } else {
         return "Description";
      }
   }
   
   @Override
   public Class getColumnClass(int columnIndex) {
      return String.class;
   }
   
   @Override
   public boolean isCellEditable(int rowIndex, int columnIndex) {
      return false;
   }

}

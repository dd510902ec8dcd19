/*
 * Swing table model over a list of InterfacePort rows that belongs to an InterfaceTablePanel.
 * Reads turn port fields into display values through the owner's lookup maps. Writes update the
 * port and tell the owner when the name, category or usage actually changed, so the owner can
 * refresh dependent state.
 */
package ui.data.coregen.axi.table;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import ui.data.coregen.editor.ComboOption;

class InterfaceTableModel extends DefaultTableModel {
   /**
    * Kept by reference, so the owner's changes to this list show up in the table without copying.
    */
   private ArrayList rows;
   final InterfaceTablePanel owner;

   public InterfaceTableModel(InterfaceTablePanel owner, ArrayList rows) {
      this.owner = owner;
      this.rows = rows;
   }

   @Override
   public boolean isCellEditable(int row, int column) {
      // The name column is read-only in the grid, so case 0 of setValueAt is reached only through
      // direct calls.
      return column > 0;
   }

   @Override
   public int getRowCount() {
      // A null list shows as an empty table instead of failing.
      return this.rows != null?this.rows.size():0;
   }

   // Columns: 0 = name, 1 = category, 2 = data width in bytes, 3 = usage
   @Override
   public Object getValueAt(int row, int column) {
      InterfacePort port = (InterfacePort)this.rows.get(row);
      if(column == 0) {
         return port.getName();
      } else if(column == 1) {
         // The category is upper-cased before the lookup, so "pl" and "PL" give the same combo
         // option; a null category would throw here.
         return this.owner.portTypes.get(port.getCategory().toUpperCase());
      } else if(column == 2) {
         return port.numBytes;
      } else {
         return column == 3? this.owner.yesNoOptions.get(port.usage):super.getValueAt(row, column);
      }
   }

   @Override
   public void setValueAt(Object value, int row, int column) {
      InterfacePort port = (InterfacePort)this.rows.get(row);
      switch(column) {
      case 0:
         String newName = (String)value;
         // An empty entry falls back to the current name, which then matches and causes no update
         // or notification.
         if(newName.isEmpty()) {
            newName = port.getName();
         }

         if(!newName.equals(port.m_name)) {
            port.m_name = newName;
            this.owner.updatePortNames(null);
         }
         break;
      case 1:
         if(value instanceof ComboOption) {
            // The first string of the option's pair is the parameter value; the owner is notified
            // only when it differs from the current category.
            String category = ((ComboOption)value).getParamItem().getFirst();
            if(!category.equals(port.getCategory())) {
               port.category = category;
               this.owner.onCategoryChanged();
            }
         }
         break;
      case 2:
         // The width is stored as the typed string, without checking.
         port.numBytes = (String)value;
         break;
      case 3:
         if(value instanceof ComboOption) {
            String usage = ((ComboOption)value).getParamItem().getFirst();
            if(!usage.equals(port.usage)) {
               port.usage = usage;
               // Only a real change of usage makes the owner store destination ids again.
               this.owner.storePortDestIds(null);
            }
         }
      }

   }
}

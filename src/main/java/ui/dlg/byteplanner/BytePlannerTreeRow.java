/*
 * Wraps either a bank folder or a byte lane as a row of the byte planner tree table and routes the
 * table's queries to it. The constructor that ran decides the kind. Folder rows are header-only,
 * enabled, editable and valid, while data rows forward to their ByteLane. Building a data row
 * registers the row with its ByteLane, so edits can hand the row back to the owning panel.
 */
package ui.dlg.byteplanner;

import javax.swing.Icon;

import ui.data.Selectable;
import ui.data.device.ByteGroup;
import ui.data.signal.Signal2;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

public class BytePlannerTreeRow extends HTreeTableRow {
   protected BankTreeItem folder;
   protected ByteLane data;

   public BytePlannerTreeRow(BankTreeItem treeNode, HTreeTableModel treeTableModel)
   {
      super(treeTableModel);
      folder = treeNode;
   }

   public BytePlannerTreeRow(ByteLane row, HTreeTableModel treeTableModel)
   {
      super(treeTableModel);
      data = row;
      // ByteLane passes this row to the owner when placing or unplacing a signal group, so the
      // link has to be made here.
      data.setTreeRow(this);
   }
   
   boolean isFolder()
   {
      return folder != null;
   }
   
   @Override
   public Selectable getSelectable()
   {
      return isFolder() ? folder.getSelectable() : data.getSelectable();
   }
   
   boolean isData()
   {
      return data != null;
   }

   @Override
   public String getName(boolean isScytheStyle)
   {
      return isFolder() ? folder.getName() : data.getName();
   }

   public boolean isEnabled()
   {
      if (isData()) {
         return data.isEnabled();
      }
      else {
         return true;
      }
   }

   public void setValid(boolean val)
   {
      if (isData()) {
         data.setValid(val);
      }
   }

   public void setToolTip(String tip)
   {
      if (isData()) {
         data.setToolTip(tip);
      }
   }

   @Override
   public void setValueAt(Object value, int column)
   {
       if(data != null)
           data.setValue( column, value);
   }

   @Override
   public Object getRowValueAt(int column)
   {
      // bounds check
      if ((column < 0) || (column >= Column.getColumns().size()))
         return null;
      
      // Folder rows return the row itself for every valid column; data rows return the lane's
      // value for that column.
      return isFolder() ? this : data.getValue(column);
   }

   @Override
   public boolean isCellEditable(int column)
   {
      if (isData()) {
         return data.isEditable();
      }
      else {
         return true;
      }
   }

   @Override
   public boolean isHeaderOnly()
   {
      return isFolder();
   }

   public boolean isValid() {
      if (isData()) {
         return data.isValid();
      }
      else {
         return true;
      }
   }

   public String getToolTip() {
      if (isData()) {
         return data.getToolTip();
      }
      else {
         return "";
      }
   }

   /**
    * Get the device under this object
    * @return the device
    */
   public ByteGroup getDevice() {
      if (isData()) {
         return data.getDevice();
      }
      else {
         return null;
      }
   }

   /**
    * Set the signal Group for this byte
    * @param signalGroup the signal group to assign to this byte
    */
   public void setSignalGroup(Signal2 signalGroup) {
      // On a folder row this fails the assertion when assertions are on, and otherwise does
      // nothing.
      assert isData();
      if (isData()) {
         data.setSignalGroup(signalGroup);
      }
   }

   /**
    * Returns the lane's status icon, chosen by getIcon for non-memory signals, prohibited pins or
    * placement; folders have none.
    */
   public Icon getDisabledIcon() {
      if (isData()) {
         return data.getIcon();
      }
      else {
         return null;
      }
   }
}

package ui.views.runGadget;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

/**
 * A table model for run summary.
 */
@SuppressWarnings("serial")
class RunSummaryTableModel extends DefaultTableModel {
   /**
    * Creates a table model with all the data.
    * 
    * @param newOwner
    *           The run gadget panel that owns this model.
    * @param newData
    *           The table data.
    */
   RunSummaryTableModel(final RunGadgetPanel newOwner, final int columns,
         final ArrayList newData) {
      // The row count is fixed from the data size at construction; rows later added to the list
      // are not counted by the parent model.
      super(newData.size(), columns);
      owner = newOwner;
      data = newData;
   }

   /**
    * Gets the class associated with the column.
    * 
    * @param columnIndex
    *           The index of the column.
    * @return The class of the column.
    */
   @Override
   public Class getColumnClass(final int columnIndex) {
      // Every column is reported as String, so the table renders all cells as text whatever the
      // stored objects are.
      return String.class;
   }

   /**
    * Determines if a cell is editable.
    * 
    * @param rowIndex
    *           The row to check.
    * @param columnIndex
    *           The column to check.
    * @return Returns true if the cell is editable.
    */
   @Override
   public boolean isCellEditable(final int rowIndex, final int columnIndex) {
      // No cell is ever editable; the table only displays.
      return false;
   }

   /**
    * Gets the value for the model element.
    * 
    * @param row
    *           The row to get the value for.
    * @param column
    *           The column to get the value for.
    * @return The value at that location.
    */
   @Override
   public Object getValueAt(final int row, final int column) {
      // Each row must be an ArrayList; any other element type throws ClassCastException here.
      final ArrayList rowData = (ArrayList) data.get(row);

      Object returnValue = null;
      // Only columns 0 to 5 are served; any other index gives null. A short row gives null for
      // missing cells, e.g. a row of 2 items gives null at column 3.
      switch (column) {
      case 0:
         returnValue = (rowData.size() > 0) ? rowData.get(0) : null;
         break;
      case 1:
         returnValue = (rowData.size() > 1) ? rowData.get(1) : null;
         break;
      case 2:
         returnValue = (rowData.size() > 2) ? rowData.get(2) : null;
         break;
      case 3:
         returnValue = (rowData.size() > 3) ? rowData.get(3) : null;
         break;
      case 4:
    	  returnValue = (rowData.size() > 4) ? rowData.get(4) : null;
          break;
      case 5:
    	  returnValue = (rowData.size() > 5) ? rowData.get(5) : null;
          break;
      }

      return returnValue;
   }

   /**
    * The table data.
    */
   private ArrayList data;

   /**
    * The run gadget panel that owns this model.
    */
   final RunGadgetPanel owner;
}

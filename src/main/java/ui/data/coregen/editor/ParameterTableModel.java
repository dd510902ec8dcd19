package ui.data.coregen.editor;

import javax.swing.table.AbstractTableModel;

import ui.utils.collection.couples.Pair;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

/**
 * Table model for a two-column, read-only view of the owner's items, where each row is a Pair
 * shown as parameter name and value.
 */
class ParameterTableModel extends AbstractTableModel {
   final ComponentNamePanel owner;

   /**
    * table columns
    */
   private ColumnModel columns;

   public ParameterTableModel(ComponentNamePanel owner) {
      this.owner = owner;
      buildColumns();
   }

   /**
    * Rebuilds the columns and then tells listening tables that both the structure and the data
    * changed, so headers and rows are read again.
    */
   public void initTable() {
      buildColumns();
      fireTableStructureChanged();
      fireTableDataChanged();
   }

   /**
    * Column ids are numbered from 0 in the order added, which matches the case labels in
    * getValueAt.
    */
   private void buildColumns() {
      columns = new ColumnModel();
      int i = 0;

      // arguments
      columns.addColumn(new ColumnDefinition(i++, String.class, "Parameters"));
      columns.addColumn(new ColumnDefinition(i++, String.class, "Values"));
   }

   /**
    * Returns the number of rows in the model. A <code>JTable</code> uses this method to determine how many rows it
    * should display. This method should be quick, as it is called frequently during rendering.
    * <p/>
    * <p/>
    * 
    * @return the number of rows in the model
    * @see #getColumnCount
    */
   @Override
   public int getRowCount() {
      // Row count follows owner.items directly, so a change to that list needs a fire call before
      // the table shows it.
      return owner.items.size();
   }

   /**
    * Returns the number of columns in the model. A <code>JTable</code> uses this method to determine how many columns it
    * should create and display by default.
    * <p/>
    * <p/>
    * 
    * @return the number of columns in the model
    * @see #getRowCount
    */
   @Override
   public int getColumnCount() {
      return columns.getColumnCount();
   }

   /**
    * Returns the name of the column at <code>columnIndex</code>. This is used to initialize the table's column header
    * name. Note: this name does not need to be unique; two columns in a table can have the same name.
    * 
    * @param columnIndex
    *           the index of the column
    * @return the name of the column
    */
   @Override
   public String getColumnName(int columnIndex) {
      return columns.getColumnName(columnIndex);
   }

   @Override
   public Class getColumnClass(int index) {
      return columns.getColumnClass(index);
   }

   /**
    * Returns the column id for the given column and not a pixel width.
    */
   public int getColumnWidth(int column) {
      return columns.getColumnId(column);
   }

   /**
    * Returns the result of findColumnIndex for the given value and not a pixel width.
    */
   public int getColumnPreferredWidth(int column) {
      return columns.findColumnIndex(column);
   }

   /**
    * Returns the value for the cell at <code>columnIndex</code> and <code>rowIndex</code>.
    * 
    * @param rowIndex
    *           the row whose value is to be queried
    * @param columnIndex
    *           the column whose value is to be queried
    * @return the value Object at the specified cell
    */
   @Override
   public Object getValueAt(int rowIndex, int columnIndex) {
      // Each row is cast to Pair: column 0 gives its first element and column 1 its second. Any
      // other column index returns null.
      switch (columnIndex) {
         case 0:
            return ((Pair) owner.items.get(rowIndex)).getFirst();
         case 1:
            return ((Pair) owner.items.get(rowIndex)).getSecond();
      }
      return null;
   }

   /**
    * Returns false regardless of parameter values; no cell is editable.
    * 
    * @param row
    *           the row whose value is to be queried
    * @param col
    *           the column whose value is to be queried
    * @return false
    * @see #getValueAt
    * @see #setValueAt
    */
   @Override
   public boolean isCellEditable(int row, int col) {
      return false;
   }

}

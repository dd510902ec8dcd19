/*
 * Adapts a list of Parameter rows to a four-column Swing table: group, name, an override checkbox
 * backed by strength 1, and the value. The rows list must be set through setRows or setModel
 * before the table asks for data. Checking the box sets strength to 1 and unlocks that row's value
 * cell; clearing it sets strength 0 and locks the value again.
 */
package ui.data.coregen.constraints;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class ConstraintTableModel extends AbstractTableModel {

    String[] columnNames = { "Object", "Property", "Override","Value"};    
    List rows;
    ComponentModel model;

    ConstraintTableModel() {
    }    

    public void setRows(List model) {
      rows = model;
    }

    @Override
    public int getRowCount() {
      return rows.size();
    }

    @Override
    public int getColumnCount() {
      return columnNames.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
      if (columnIndex == 2)
        return Boolean.class;
      else
        return String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
      // Rows are cast to Parameter, so the supplied list must hold only Parameter objects.
      Parameter t = (Parameter)rows.get(rowIndex);
      switch (columnIndex) {
        case 0: return t.getGroup();
        case 1: return t.getName();
        case 2: return (t.getStrength() == 1);
        case 3: return t.getValue();
      }
      // Reached only for a column index outside 0 to 3.
      return "ERROR";
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public boolean isCellEditable(int row, int col) {
      //Note that the data/cell address is constant,
      //no matter where the cell appears onscreen.
      if (col == 2) {
          return true;
      } else if (col == 3) {
          Parameter t = (Parameter)rows.get(row);
          return (t.getStrength() == 1);
      } else {
          return false;
      }
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        if (col == 2) {
		  Boolean cd = (Boolean)value;
		  ((Parameter)rows.get(row)).setStrength(cd ? 1 : 0);
        }
        if (col == 3) {
            ((Parameter)rows.get(row)).setValue((String)value);
        }
        fireTableCellUpdated(row, col);
    }    

    public void setModel(ComponentModel model) {
         this.model = model;  
         // The table reads the model's own allParams list, so rows added to it later are counted
         // by the next getRowCount call.
         this.rows = this.model.allParams;
        
    }
}

/*
 * Table model listing timing paths with name, source and destination columns. initTable resolves
 * each incoming Selectable through the owning PathReportTable's view, stores it as a TimingPath,
 * and records the netlist on the owner, where getHierarchy reads it back. Columns are held in a
 * ColumnModel that maps positions to ids, and getValueAt switches on the id rather than the
 * position.
 */
package ui.views.pathreport;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.ahier.Netlist;
import ui.data.timing.TimingPath;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

class PathTableModel2 extends AbstractTableModel
{
 
  private ColumnModel columns;
  
  /**
   * Package-visible row list; each entry is a TimingPath once initTable has run.
   */
  ArrayList rows;  
  private ArrayList tempRows;
  final PathReportTable owner;
  // Column IDs
  public static final int COL_NAME = 0;
public static final int COL_SOURCE = 1;
public static final int COL_DESTINATION = 2;
 
 
  public PathTableModel2(PathReportTable owner)
  {
      super();
      this.owner = owner;
      initColumns();
      rows = new ArrayList(100);
      
  }
  
  public Netlist getHierarchy() {
      return owner.hierarchy;
  }
  
  public void clearTable()
  { 
      // Only a non-empty table is cleared and signalled, so clearing twice fires a single change
      // event.
      if (this.rows.size() > 0) {
          rows.clear();
          this.fireTableDataChanged();
      }
  }

    /** Loads the resolved timing paths into the rows. */
    public void initTable(Netlist hierarchy, Iterator rowItems) {        
        tempRows = null;
        owner.hierarchy = hierarchy;
        rows.clear();
        Selectable row;
        while(rowItems.hasNext()) {
            row = (Selectable) rowItems.next();
            // Each item is replaced by what the view resolves it to; the result must be a
            // TimingPath or the cast throws ClassCastException.
            row = owner.view.resolveSelectable(row);
            rows.add((TimingPath)row);            
        }
        fireTableDataChanged();
    }

    
    private void initColumns() {
        columns = new ColumnModel();
        columns.addColumn(new ColumnDefinition(COL_NAME, String.class, "Name", "Path name"));
        columns.addColumn(new ColumnDefinition(COL_SOURCE, String.class, "Source (From)", "Source of the path"));
        columns.addColumn(new ColumnDefinition(COL_DESTINATION, String.class, "Destination (To)", "Destination of the path"));
                    
    }
   
  public int[] getDefaultHiddenColumns() {
      // Returns no column ids, so no column is listed as hidden by default.
      return new int[0];
  }
  
  @Override
  public int getRowCount() { 
      return rows.size();
  }

  @Override
  public int getColumnCount() {
      return columns.getColumnCount();
  }
  
  @Override
  public String getColumnName(int column) {
      return columns.getColumnName(column);
  }
  
  @Override
  public Class getColumnClass(int column) {
      return columns.getColumnClass(column);
  }

  public int getColumnId(int position) {
      return columns.getColumnId(position);
  }
  
  public int getColumnPosition(int id) {
      return columns.findColumnIndex(id);
  }
  
  
  @Override
  public Object getValueAt(int row, int column)
  {
      TimingPath p = (TimingPath) rows.get(row);
        // Unknown ids give an empty string rather than failing.
        switch (columns.getColumnId(column)) {            
            case COL_NAME: return p.getName();
            case COL_SOURCE: return p.getSrcElement();
            case COL_DESTINATION: return p.getDstElement();
            default: return "";
        }        
  }  
  
  private void resetTempRows() {
      tempRows = new ArrayList(rows.size());
      for (Selectable r : (ArrayList<Selectable>)rows) {
          tempRows.add(null);
      }
  }
      
}

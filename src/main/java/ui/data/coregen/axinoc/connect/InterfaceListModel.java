/*
 * Table model for the route list. rows holds route IDs in display order, parallel to the row data
 * DefaultTableModel keeps, which sets the row count. Bandwidth cells are read from and written to
 * the panel's route map, and columns come from COLUMN_NAMES.
 */
package ui.data.coregen.axinoc.connect;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

class InterfaceListModel extends DefaultTableModel {
  Vector rows = new Vector();
  
  final ConnectedInterfacesPanel parent;
  
  InterfaceListModel(ConnectedInterfacesPanel parent) {
    this.parent = parent;
  }
  
  /**
   * Both lists grow together, and addRow also notifies the table.
   */
  public void addRouteRow(String routeID) {
    this.rows.addElement(routeID);
    addRow(new Object[] { routeID });
  }
  
  final Vector getRows() {
    return this.rows;
  }
  
  public void clear() {
    this.rows.clear();
    setNumRows(0);
  }
  
  @Override
  public int getColumnCount() {
    return ConnectedInterfacesPanel.COLUMN_NAMES.length;
  }
  
  @Override
  public String getColumnName(int column) {
    return ConnectedInterfacesPanel.COLUMN_NAMES[column];
  }
  
  /**
   * Cells are not read from the stored row data. Column 0 is the route ID, and columns 1 and 2 are
   * RBW and WBW from that route's settings; any other column gives "".
   */
  @Override
  public Object getValueAt(int row, int column) {
    String connectID = (String)this.rows.get(row);
    switch (column) {
      case 0:
        return connectID;
      case 1:
        return ((HashMap)this.parent.attributes.get(connectID)).get("RBW");
      case 2:
        return ((HashMap)this.parent.attributes.get(connectID)).get("WBW");
    } 
    return "";
  }
  
  @Override
  public void setValueAt(Object value, int row, int column) {
    String svalue = (String)value;
    switch (column) {
      case 0:
        String oldValue = (String)this.rows.get(row);
        // Renaming to the same name, ignoring case, changes nothing. Otherwise the old route and
        // its settings are removed and the new one is added, with defaults unless it already had
        // settings.
        if (!oldValue.equalsIgnoreCase(svalue)) {
          this.parent.removeRoute(oldValue);
          this.rows.setElementAt(svalue, row);
          this.parent.addRoute(svalue);
        } 
        break;
      case 1:
        ((HashMap)this.parent.attributes.get(this.rows.get(row))).put("RBW", svalue);
        this.parent.saveConnections();
        break;
      case 2:
        ((HashMap)this.parent.attributes.get(this.rows.get(row))).put("WBW", svalue);
        this.parent.saveConnections();
        break;
    } 
  }
}

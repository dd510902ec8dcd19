/*
 * Edits the routes of one connection as a table with one row per routed target and its read and
 * write bandwidth. Candidate targets are the owning panel's inputs followed by its ddrNames list,
 * and route settings live in the map that panel returns for this connection, keyed by target name.
 * Each add, remove or edit changes that map, then saveConnections rebuilds the connection string
 * through the owning panel and stores it in the connection's CONNECTIONS setting. The table model
 * keeps a row list parallel to the map's keys, and refresh reloads it from the map.
 */
package ui.data.coregen.axinoc.connect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

import javax.swing.JTable;

import ui.resource.PaResourceKeys;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.AbstractTablePanel;

public class ConnectedInterfacesPanel extends AbstractTablePanel {
  private ConnectionConfig connection;
  
  /**
   * Names offered in the Routed To column, inputs first and then DDR names, in insertion order.
   */
  Vector candidates = new Vector();
  
  /**
   * Route ID to a per-route map holding READ_WRITE_MODE, RBW and WBW as strings.
   */
  HashMap attributes;
  
  private NocConnectionsPanel model;
  
  private InterfaceListModel tableModel;
  
  static final String[] COLUMN_NAMES = new String[] { "Routed To", "Read Bandwidth", "Write Bandwidth" };
  
  public ConnectedInterfacesPanel(ConnectionConfig connection, NocConnectionsPanel model) {
    super("", null);
    this.model = model;
    this.connection = connection;
    for (ConnectionConfig cp : (Vector<ConnectionConfig>) model.getInputs()) {
      this.candidates.addElement(cp.getName());
    }
    for (String s : (ArrayList<String>) this.model.ddrNames) {
      this.candidates.addElement(s);
    }
    this.attributes = this.model.getConnectionMap(this.connection.getName());
    // tableModel is only assigned in createTable, so rows are added after init has built the
    // table.
    init();
    for (String key : (Set<String>) this.attributes.keySet()) {
      this.tableModel.addRouteRow(key);
    }
    setPreferredHeight(SwingUtils.scaleSize(200.0F));
  }
  
  /**
   * Clears both the row list and the table rows, then re-adds one row per route map key, in the
   * map's iteration order.
   */
  public void refresh() {
    this.tableModel.clear();
    for (String key : (Set<String>) this.attributes.keySet()) {
      this.tableModel.addRouteRow(key);
    }
  }
  
  @Override
  protected void init() {
    super.init();
    getAddButton().setShowText(false);
    getRemoveButton().setShowText(false);
    getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    getTable().setRowHeight(22);
  }
  
  /**
   * Adds the first candidate that is not already a row and stops, so each click adds at most one
   * route. If every candidate is already used, nothing happens. Example: candidates [A, B, C] with
   * rows [A] adds B.
   */
  @Override
  protected void onAdd() {
    for (String s : (Vector<String>) this.candidates) {
      if (!this.tableModel.getRows().contains(s)) {
        addRoute(s);
        this.tableModel.addRouteRow(s);
        return;
      } 
    } 
  }
  
  @Override
  protected boolean hasAddButton() {
    return true;
  }
  
  @Override
  protected boolean hasMoveButtons() {
    return false;
  }
  
  /**
   * Expects a selected row, since updateButtons enables Remove only then. The route ID is read
   * from rows after removeRow because removeRow only drops the table's own data. rows is trimmed
   * last so its indexes still match during the lookup.
   */
  @Override
  protected void onRemove() {
    int row = getTable().getSelectedRow();
    this.tableModel.removeRow(row);
    removeRoute((String) this.tableModel.getRows().get(row));
    this.tableModel.rows.remove(row);
  }
  
  @Override
  protected void onMoveUp() {}
  
  @Override
  protected void onMoveDown() {}
  
  @Override
  public void updateButtons() {
    int selRows = getTable().getSelectedRowCount();
    if (getRemoveButton() != null) {
      getRemoveButton().setEnabled((selRows != 0));
      getRemoveButton().repaint();
    } 
    if (getAddButton() != null) {
      // Add stays enabled while there are fewer rows than candidates. Example: 2 rows and 3
      // candidates leaves it enabled.
      getAddButton().setEnabled((this.tableModel.getRowCount() < this.candidates.size()));
      getAddButton().repaint();
    } 
  }
  
  @Override
  protected ExtendedTable createTable() {
    this.tableModel = new InterfaceListModel(this);
    String title = "Table";
    return new InterfaceTable(this, this.tableModel, PaResourceKeys.MasterInterfacesPanel_TABLE);
  }
  
  /**
   * Returns a copy of the candidates minus every name already in the route map, so the combo
   * editor offers only unused targets. The candidates vector itself is left unchanged.
   */
  final Vector getAvailableCandidates() {
    Vector available = new Vector(this.candidates);
    available.removeAll(this.attributes.keySet());
    return available;
  }
  
  /**
   * Commits any active cell edit, which passes the editor's value to the table model.
   */
  final void stopEditing() {
    if (getTable().isEditing())
      getTable().getCellEditor().stopCellEditing(); 
  }
  
  /**
   * Drops the route together with its bandwidth settings, then saves the rebuilt string.
   */
  public void removeRoute(String routeID) {
    this.attributes.remove(routeID);
    saveConnections();
  }
  
  /**
   * An existing route keeps its settings. A new one starts as READ_WRITE with 5 for both read and
   * write bandwidth. Saving runs either way.
   */
  public void addRoute(String routeID) {
    HashMap map = (HashMap)this.attributes.get(routeID);
    if (map == null) {
      HashMap newMap = new HashMap();
      newMap.put("READ_WRITE_MODE", "READ_WRITE");
      newMap.put("RBW", "5");
      newMap.put("WBW", "5");
      this.attributes.put(routeID, newMap);
    } 
    saveConnections();
  }
  
  final void saveConnections() {
    String str = this.model.buildConnectionsString(this.connection.getName());
    this.connection.setValue("CONNECTIONS", str);
  }
}

/*
 * Shows the connection matrix as a searchable, scrollable table. Rows are the owning panel's
 * outputs and columns are its inputs, with the table serving as the search filter. The table is
 * created before the model because rebuildModel installs each new model on it.
 */
package ui.data.coregen.axinoc.connect;

import java.util.Vector;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.HScrollPane;

public class ConnectionPanel extends AbstractSearchablePanel {
  NocConnectionsPanel model;
  
  private ExtendedTable table;
  
  private ConnectionTableModel tableModel;
  
  public ConnectionPanel(HResource actions, NocConnectionsPanel model) {
    super(actions);
    this.model = model;
    initLayout();
  }
  
  private void initLayout() {
    createTable();
    rebuildModel();
    setSearchPanelShowing(true);
    add(new HScrollPane(this.table));
  }
  
  /**
   * Builds a fresh model each time, so the columns reflect the inputs at that moment.
   */
  public void rebuildModel() {
    this.tableModel = new ConnectionTableModel(this);
    this.table.setModel(this.tableModel);
  }
  
  final Vector getColumnNodes() {
    return model.getInputs();
  }
  
  final Vector getRowNodes() {
    return model.getOutputs();
  }
  
  @Override
  public Filterable getFilterable() {
    return this.table;
  }
  
  protected ExtendedTable createTable() {
    this.table = new ConnectionTable(this, getResource());
    return this.table;
  }
}

/*
 * Two-column table model holding one StackRow per node of the simulation's call-stacks message.
 * reset clears the holder and rebuilds the rows from the current message, then fires a full data
 * change. Column titles come from the holder's columnTitles, and each cell value is delegated to
 * its row.
 */
package ui.views.simulation.scope;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.data.rsd.RSDScopeNode;
import ui.data.rsd.RSDCallStackMessage;
import ui.views.scope.ExecutionContext;

class StackTableModel extends AbstractTableModel {
  private ExecutionContext simulation;
  private ArrayList rows = new ArrayList();
  private int selectedRow = -1;

  private static final boolean assertionsOff =
      !SimulationStacksPanel.class.desiredAssertionStatus();
  final SimulationStacksPanel holder;


  public StackTableModel(SimulationStacksPanel holder, ExecutionContext df) {
    this.holder = holder;
    simulation = df;
  }

  public int getRowCount() {
    return rows.size();
  }


  public int getColumnCount() {
    return 2;
  }

  public String getColumnName(int index) {
    // Indexes outside 0 and 1 throw only when assertions are enabled; otherwise null is returned.
    if (index < 0 || index >= 2) {
      if (!assertionsOff && (index < 0 || index >= 2))
        throw new AssertionError();
      return null;
    }

    return (String) holder.columnTitles.get(index);
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    switch (columnIndex) {
      case 0:
      case 1:
        StackRow row = (StackRow) rows.get(rowIndex);
        return row.getRowValueAt(columnIndex);

      default:
        if (!assertionsOff && (columnIndex < 0 || columnIndex >= 2))
          throw new AssertionError();
    }
    return null;
  }

  /** Returns the stack node descrbed by the row with the passed index */
  final RSDScopeNode getNodeAt(int rowIndex) {
    return ((StackRow) rows.get(rowIndex)).getEntry();
  }

  /** Returns the id of the stack node descrbed by the row with the passed index */
  final long getIdAt(int rowIndex) {
    // Out-of-range indexes and rows without a node both map to id 0, so a returned 0 cannot be
    // told apart from a missing node.
    if (rowIndex < 0 || rowIndex >= getRowCount())
      return 0;

    RSDScopeNode node = getNodeAt(rowIndex);
    if (node.hasNode())
      return node.getNode().getID();

    return 0;
  }

  /** Returns the index of the row with having the passed id */
  final int findRowIndex(long id) {
    // A linear scan returns the first matching row, so the earliest row wins when ids repeat, and
    // -1 means no match. Searching for 0 can match a row that has no node.
    for (int i = 0; i < getRowCount(); i++) {
      if (id == getIdAt(i))
        return i;
    }
    return -1;
  }

  /** Reset the model */
  final void reset() {
    holder.clearAll();
    rows.clear();

    RSDCallStackMessage stack_list = simulation.getCallStacksMessage();
    int num_nodes = stack_list.getNodesCount();
    for (int i = 0; i < num_nodes; i++) {
      RSDScopeNode node = stack_list.getNodes(i);
      rows.add(new StackRow(holder, node));
    }
    fireTableDataChanged();
  }

}

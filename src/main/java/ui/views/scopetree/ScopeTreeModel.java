/*
 * Tree model for the scope tree table, built by the ObjectTreeModel base from root rows and a tree
 * message, with fixed model indices for the name, design unit and block type columns. getRoot goes
 * through getRootRow so callers get the root as an ExpandableRow, and findRowByID searches the
 * loaded rows for a scope with a given ID.
 */
package ui.views.scopetree;

import com.jidesoft.grid.ExpandableRow;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

import ui.data.Selectable;
import ui.data.simulation.ScopeNode;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.simobjects.ExpandPlaceholderRow;
import ui.views.simobjects.ObjectTreeModel;
import ui.views.simobjects.ObjectTreeRow;
import ui.views.simobjects.ObjectTreeView;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeMessage;

public class ScopeTreeModel extends ObjectTreeModel {
  /**
   * Model indices, not view positions; callers map them with TableModelWrapperUtils before
   * reaching a TableColumn.
   */
  public static final int COLUMN_INSTANCE_NAME = 0;
  public static final int COLUMN_DESIGN_UNIT = 1;
  public static final int COLUMN_BLOCK_TYPE = 2;

  public ScopeTreeModel(ArrayList<HTreeTableRow> rootRows, ObjectTreeView view, WVTree$WVTreeMessage treeTableMessage) {
    super(rootRows, view, treeTableMessage);
  }

  public ExpandableRow getRootRow() {
    return (ExpandableRow) super.getRoot();
  }

  /// <summary> Breadth First Search. </summary>
  public ObjectTreeRow findRowByID(long id) {
    // Seeded with the root's children, so the root itself is never a match. pop takes from the
    // head and addAll appends at the tail, giving level order, so a match nearer the root is
    // returned before a deeper one. Placeholder rows are skipped, so scopes not loaded yet are not
    // found and null comes back.
    Deque<Object> toprocess = new ArrayDeque<>(getRootRow().getChildren());
    while (!toprocess.isEmpty()) {
      Object element = toprocess.pop();
      if (element instanceof ExpandPlaceholderRow) {
        continue;
      }
      HTreeTableRow row = (HTreeTableRow) element;
      ObjectTreeRow currentRow = (ObjectTreeRow) row;
      Selectable selectable = currentRow.getSelectable();
      if ((selectable instanceof ScopeNode) && ((ScopeNode) selectable).getID() == id) {
        return currentRow;
      }

      // add new nodes to the tail
      toprocess.addAll(currentRow.getChildren());
    }

    return null;
  }

  @Override
  public Object getRoot() {
    return getRootRow();
  }
}

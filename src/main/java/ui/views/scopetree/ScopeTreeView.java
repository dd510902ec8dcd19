/*
 * Panel view of the simulation scope tree. It creates a ScopeTreeTable, loads each tree message
 * into a fresh ScopeTreeModel, and expands the root's children once per requestExpand. Column
 * widths go both ways through the controller: persistColumnWidths and refreshAfterLoad send name,
 * design unit and block type widths to addPrefsSlot, and onMessageApplied reapplies stored widths
 * when dirtyDirectory is set, with -1 hiding a column. shouldSkipLoad captures current preferred
 * widths so onMessageApplied can put them back after a reload when no saved column layout exists.
 * Expand, collapse and selection go to the controller with source kind ScopeTree.
 */
package ui.views.scopetree;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.simulation.ScopeInstance;
import ui.frmwork.Preferences;
import ui.resource.Resources;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.HTableUtils;
import ui.views.simobjects.ObjectTreeRow;
import ui.views.simobjects.ObjectTreeView;
import ui.views.simulation2.TreeViewType;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeMessage;

public class ScopeTreeView extends ObjectTreeView {
  /**
   * Same key that ScopeTreeTable returns as its column preference key.
   */
  final private static String PREFERENCE_KEY = "SIM_SCOPE_TREE_TABLE_COL";

  public ScopeTreeView(SimulationScopesView dlg) {
    super(dlg, Resources.SimulationScopesView_SIMULATION_SCOPES_TREE_TABLE);
    String debugViewId = "Simulation scopes tree table";
    m_selection = new SelectionModel();

  }

  @Override
  protected TreeViewType getSourceKind() {
    return TreeViewType.ScopeTree;
  }

  public void selectCurrentScopeRow() {
    long scopeID = getController().getCurrentScope();
    if (!(m_treeTableModel instanceof ScopeTreeModel)) {
      return;
    }
    ObjectTreeRow toSelect = ((ScopeTreeModel) m_treeTableModel).findRowByID(scopeID);
    int toSelectIndex = m_treeTable.getRowIndex(toSelect);
    int selectedIndex = m_treeTable.getSelectedRow();
    // Selects and scrolls only when the target is not already the selected row; a -1 on either
    // side counts as different.
    if (toSelectIndex == -1 || selectedIndex == -1 || toSelectIndex != selectedIndex) {
      m_treeTable.setSelectedRow(toSelect);
      m_treeTable.scrollRowToVisible(toSelectIndex);
    }
  }

  @Override
  protected void restoreSelection() {
    int rowCount = m_treeTable.getRowCount();
    ArrayList<ObjectTreeRow> selections = new ArrayList<>();
    // Walks every visible row and gathers those whose node reports itself selected, inserting at
    // the front so the list ends up in reverse row order.
    for (int i = 0; i < rowCount; i++) {
      if (m_treeTable.getRowAt(i) instanceof ObjectTreeRow) {
        ObjectTreeRow row = (ObjectTreeRow) m_treeTable.getRowAt(i);
        if (row.treeNode.getNode().getIsSelected()) {
          selections.add(0, row);
        }
      }
    }

  }

  @Override
  protected void refreshAfterLoad() {
    if (refreshing) {
      return;
    }
    // Columns are matched by header text. A missing name column gives 0 and other missing columns
    // give -1, the same defaults persistColumnWidths uses.
    int nameWidth = 0;
    int blockTypeWidth = -1;
    int designUnitWidth = -1;

    TableColumnModel model = m_treeTable.getColumnModel();

    for (int i = 0; i < model.getColumnCount(); i++) {
      TableColumn col = model.getColumn(i);
      if (col.getIdentifier().equals("Name")) {
        nameWidth = col.getWidth();
      }
      else if (col.getIdentifier().equals("Design Unit")) {
        designUnitWidth = col.getWidth();
      }
      else if (col.getIdentifier().equals("Block Type")) {
        blockTypeWidth = col.getWidth();
      }
    }

    // The argument order is name, design unit, block type, matching persistColumnWidths.
    getController().addPrefsSlot(nameWidth, designUnitWidth, blockTypeWidth);

  }

  @Override
  protected boolean shouldSkipLoad() {
    // For a non-empty table, captures the three columns' preferred widths, mapped from model to
    // view index. Returns true to skip loading only when the name column is not found.
    if (!m_treeTable.isEmpty()) {
      TableColumn nameColumn = HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ScopeTreeModel.COLUMN_INSTANCE_NAME));

      if (nameColumn == null) {
        return true;
      }
      firstColumnWidth = nameColumn.getPreferredWidth();
      TableColumn designUnitColumn = HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ScopeTreeModel.COLUMN_DESIGN_UNIT));
      if (designUnitColumn != null) {
        secondColumnWidth = designUnitColumn.getPreferredWidth();
      }
      TableColumn blockTypeColumn = HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ScopeTreeModel.COLUMN_BLOCK_TYPE));
      if (blockTypeColumn != null) {
        thirdColumnWidth = blockTypeColumn.getPreferredWidth();
      }
    }
    return false;
  }

  @Override
  protected SortableTable createTable() {
    m_treeTable = new ScopeTreeTable(this, Resources.SimulationScopesPanel_SIMULATE_SCOPE_TABLE);
    // Sorting is limited to one column at a time, shown without order numbers.
    m_treeTable.setMultiColumnSortable(false);
    m_treeTable.setShowSortOrderNumber(false);
    enableDragging();
    return m_treeTable;
  }

  @Override
  public Selectable getSelectedObject() {
    return (ScopeInstance) super.getSelectedObject();
  }

  @Override
  public Pair getRowPairAt(MouseEvent event) {
    int row = m_treeTable.rowAtPoint(event.getPoint());
    // Pairs the view row index with that row's object; null when the point is outside every row.
    if (row != -1) return new Pair(row, (ScopeInstance) getObject(row));
    return null;
  }

  @Override
  protected void onMessageApplied() {

    // Reapplies stored widths once per dirty flag after showAllColumns brings back hidden columns.
    // Entries 0, 1 and 2 are name, design unit and block type; a 0 entry is skipped, a name of 50
    // or less is ignored, and -1 hides the other two. Example: {200, -1, 0} sets name to 200,
    // hides design unit and leaves block type as it is.
    if (dirtyDirectory) {
      dirtyDirectory = false;
      // Enables and resize all columns
      TableColumnChooser.showAllColumns(m_treeTable);
      for (int i = 0; i < getController().getPrefsMessage().getScopePrefs().getColumnWidthsCount(); i++) {
        int width = getController().getPrefsMessage().getScopePrefs().getColumnWidths(i);
        if (width == 0) {
          continue;
        }
        if (i == 0 && width > 50) {
          HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ScopeTreeModel.COLUMN_INSTANCE_NAME)).setPreferredWidth(width);
        }
        else if (i == 1) {
          if (width == -1) {
            int index = TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ScopeTreeModel.COLUMN_DESIGN_UNIT);
            TableColumnChooser.hideColumn(m_treeTable, index);
          }
          else {
            HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ScopeTreeModel.COLUMN_DESIGN_UNIT)).setPreferredWidth(width);
          }
        }
        else if (i == 2) {
          if (width == -1) {
            int index = TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ScopeTreeModel.COLUMN_BLOCK_TYPE);
            TableColumnChooser.hideColumn(m_treeTable, index);
          }
          else {
            HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ScopeTreeModel.COLUMN_BLOCK_TYPE)).setPreferredWidth(width);
          }
        }
      }
    }
    // When a saved column layout exists under this key, it wins and the widths captured in
    // shouldSkipLoad are not reapplied.
    if (Preferences.getInstance().getPreference(PREFERENCE_KEY, null) != null) {
      return;
    }
    TableColumn nameColumn = HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ScopeTreeModel.COLUMN_INSTANCE_NAME));
    if (nameColumn == null) {
      return;
    }
    nameColumn.setPreferredWidth(firstColumnWidth);
    TableColumn designUnitColumn = HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ScopeTreeModel.COLUMN_DESIGN_UNIT));
    if (designUnitColumn != null) {
      designUnitColumn.setPreferredWidth(secondColumnWidth);
    }
    TableColumn blockTypeColumn = HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ScopeTreeModel.COLUMN_BLOCK_TYPE));
    if (blockTypeColumn != null) {
      blockTypeColumn.setPreferredWidth(thirdColumnWidth);
    }

  }

  @Override
  protected void loadMessage(WVTree$WVTreeMessage treeTableMessage) {
    // Each message replaces the model; init runs on the new model before expandRootChildren reads
    // its root.
    setModel(new ScopeTreeModel(new ArrayList<>(), this, treeTableMessage));
    ((ScopeTreeModel) m_treeTableModel).init();
    expandRootChildren();
  }

  public void requestExpand() {
    expandPending = true;
  }

  /**
   * Starts true so the first load expands; requestExpand rearms it and expandRootChildren consumes
   * it.
   */
  private boolean expandPending = true;

  public void expandRootChildren() {
    if (expandPending) {
      // Cleared before the root check, so a null root still uses up the request.
      expandPending = false;
    }
    else {
      return;
    }
    Object rootNode = getTreeModel().getRoot();
    if (rootNode == null) {
      return;
    }
    TreePath parentPath = new TreePath(rootNode);
    int children = getTreeModel().getChildCount(rootNode);
    for (int i = 0; i < children; i++) {
      Object child = getTreeModel().getChild(rootNode, i);
      if (child == null || !(child instanceof ObjectTreeRow)) {
        continue;
      }
      TreePath childTreePath = parentPath.pathByAddingChild(child);
      // Only direct ObjectTreeRow children of the root are expanded, by firing a tree-expanded
      // event for each path.
      m_treeTable.fireTreeExpanded(childTreePath);
    }
  }

  @Override
  public void expandAll() {
    getController().expandAllTreeWindow(getSourceKind());
  }

  @Override
  public void collapseAll() {
    getController().collapseAllTreeWindow(getSourceKind());
  }

  public void persistColumnWidths() {
    // Missing columns give 0 for name and -1 for the others, which onMessageApplied reads as skip
    // and hide respectively.
    TableColumn col = HTableUtils.findTableColumn(m_treeTable, "Name");
    int nameColumnWidth = col != null ? col.getWidth() : 0;
    col = HTableUtils.findTableColumn(m_treeTable, "Design Unit");
    int designColumnWidth = col != null ? col.getWidth() : -1;
    col = HTableUtils.findTableColumn(m_treeTable, "Block Type");
    int blockTypeWidth = col != null ? col.getWidth() : -1;

    getController().addPrefsSlot(nameColumnWidth, designColumnWidth, blockTypeWidth);

  }

}

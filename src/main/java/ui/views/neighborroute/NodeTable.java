package ui.views.neighborroute;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.table.TableColumn;

import ui.actions.SelectionMenu;
import ui.data.Selectable;
import ui.dlg.common.AbstractTableDialog;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

/**
 * Table of nodes for the neighbor routing view. Column 0 is both fixed and hidden.
 */
public class NodeTable extends AbstractTableDialog {
  private final NodeTableModel tableModel;
  final boolean readOnly;
  ArrayList nodes;
  HashMap nodeLookup;

  public NodeTable(ViewContext paramViewContext, boolean paramBoolean,
      HResource paramHResource) {
    super(paramViewContext, true, paramHResource);
    this.readOnly = paramBoolean;
    this.tableModel = new NodeTableModel(this);
    setModel(this.tableModel);
    // column 0 stays fixed and hidden
    int[] arrayOfInt = { 0 };
    setFixedColumns(arrayOfInt);
    setHiddenColumns(arrayOfInt);
  }

  /**
   * Also stores the view in table, so the table built through createTable is the one kept
   * there.
   */
  protected ExtendedTable createTableView() {
    this.table = new NodeTableView(this, getResource());
    return this.table;
  }

  protected void initPopup(JPopupMenu paramJPopupMenu) {
    SelectionMenu localSelectionMenu = new SelectionMenu(this.view,
        getSelectedModelObjects());
    paramJPopupMenu.add(localSelectionMenu.createPropertiesItem());
    paramJPopupMenu.addSeparator();
    localSelectionMenu.addSelectMenus(paramJPopupMenu);
  }

  public void clearTable() {
    super.clearTable();
    // Requires nodes to be non-null; it is not assigned in this class.
    this.nodes.clear();
  }

  public String getName() {
    return "Nodes";
  }

  /**
   * Keeps the lookup map, then fills the rows. Sizing comes last so the columns fit the new
   * content.
   */
  public void loadNodes(Iterator paramIterator, HashMap paramHashMap) {
    this.nodeLookup = paramHashMap;
    fillTable(paramIterator);
    sizeAllColumns();
  }

  public void fillTable(Iterator paramIterator) {
    this.tableModel.setItems(paramIterator);
  }

  public Selectable getObject(int paramInt) {
    return this.tableModel.getSelectableAt(paramInt);
  }

  /**
   * Shrinks column 0 to a preferred width of zero so the id column takes no space.
   */
  public void hideIdColumn() {
    TableColumn localTableColumn = getTable().getColumnModel().getColumn(0);
    if (localTableColumn != null)
      localTableColumn.setPreferredWidth(0);
  }

  protected SortableTable createTable() {
    return createTableView();
  }
}

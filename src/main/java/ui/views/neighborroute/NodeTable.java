/*
 * A table dialog of nodes backed by a NodeTableModel that holds a reference back to this table.
 * Column 0 is both fixed and hidden. createTable returns a NodeTableView, which draws the name and
 * status columns. loadNodes keeps a lookup map, fills the model from an iterator and then sizes
 * all columns. The popup offers a properties item and the selection menus for the selected model
 * objects.
 */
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

public class NodeTable extends AbstractTableDialog {
  private final NodeTableModel tableModel;
  final boolean readOnly;
  ArrayList nodes;
  HashMap nodeLookup;

  public NodeTable(ViewContext viewContext, boolean readOnly,
      HResource resource) {
    super(viewContext, true, resource);
    this.readOnly = readOnly;
    this.tableModel = new NodeTableModel(this);
    setModel(this.tableModel);
    // column 0 stays fixed and hidden
    int[] idColumn = { 0 };
    setFixedColumns(idColumn);
    setHiddenColumns(idColumn);
  }

  /**
   * Also stores the view in table, so the table built through createTable is the one kept
   * there.
   */
  protected ExtendedTable createTableView() {
    this.table = new NodeTableView(this, getResource());
    return this.table;
  }

  protected void initPopup(JPopupMenu popup) {
    SelectionMenu selectionMenu = new SelectionMenu(this.view,
        getSelectedModelObjects());
    popup.add(selectionMenu.createPropertiesItem());
    popup.addSeparator();
    selectionMenu.addSelectMenus(popup);
  }

  public void clearTable() {
    super.clearTable();
    this.nodes.clear();
  }

  public String getName() {
    return "Nodes";
  }

  public void loadNodes(Iterator nodeIterator, HashMap lookup) {
    // The lookup is stored before filling, so it is already in place while the rows are loaded.
    this.nodeLookup = lookup;
    fillTable(nodeIterator);
    sizeAllColumns();
  }

  public void fillTable(Iterator nodeIterator) {
    this.tableModel.setItems(nodeIterator);
  }

  public Selectable getObject(int row) {
    return this.tableModel.getSelectableAt(row);
  }

  public void hideIdColumn() {
    TableColumn idColumn = getTable().getColumnModel().getColumn(0);
    // This only sets the id column's preferred width to 0, on top of the hiding done in the
    // constructor.
    if (idColumn != null)
      idColumn.setPreferredWidth(0);
  }

  /**
   * The call goes through createTableView so that the table field and the returned table are the
   * same object.
   */
  protected SortableTable createTable() {
    return createTableView();
  }
}

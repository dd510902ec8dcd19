/*
 * Dialog panel listing wire instances. The constructor creates a WireTableModel. setObjects loads
 * that model, getObject reads rows back for the selection popup, and a WireTable is built as the
 * view.
 */
package ui.dlg.devicetables;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.data.Selectable;
import ui.dlg.common.AbstractTableDialog;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

public class WireListPanel extends AbstractTableDialog {

  private WireTableModel model;

  public WireListPanel(ViewContext context) {
    super(context, true, PaResourceKeysTtoZ.WireTablePanel_WIRE_TABLE);
    String title = "Wire Table";
    model = new WireTableModel();
    setModel(model);
  }

  @Override
  protected ExtendedTable createTableView() {
    table = new WireTable(this, getResource());
    return table;
  }

  @Override
  protected void initPopup(JPopupMenu popup) {
    SelectionMenu selectionMenu = new SelectionMenu(view, getSelectedModelObjects());
    popup.add(selectionMenu.createPropertiesItem());
    popup.addSeparator();
    selectionMenu.addSelectMenus(popup);
  }

  @Override
  public void clearTable() {
    super.clearTable();
    // Clears the model's list in place and fires data-changed every time, whether or not rows were
    // present.
    model.rows.clear();
    model.fireTableDataChanged();
  }

  @Override
  public void setObjects(Iterator iterator) {
    // Each element must be a WireInstance, since the model casts it.
    model.loadFrom(iterator);
  }

  @Override
  public Selectable getObject(int row) {
    return model.getSelectable(row);
  }

  @Override
  protected SortableTable createTable() {
    // Returns the same view that createTableView builds, which also stores it in table.
    return createTableView();
  }
}

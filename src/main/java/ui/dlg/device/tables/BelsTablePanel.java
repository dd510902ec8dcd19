/*
 * Lists BELs in a sortable table inside the common table dialog. Every way of filling or clearing
 * it ends in the model's loadFrom. The right-click menu offers properties and selection actions
 * for the selected rows.
 */
package ui.dlg.device.tables;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.data.Selectable;
import ui.dlg.common.AbstractTableDialog;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

/**
 * Dialog that lists BELs through BelsTableModel. Row lookups and loading go straight to the model.
 */
public class BelsTablePanel extends AbstractTableDialog {
  private BelsTableModel model;

  public BelsTablePanel(ViewContext context) {
    super(context, true, ResourceStrings2.BelsTablePanel_BELS_TABLE);
    String title = "BEL Table";
    model = new BelsTableModel();
    setModel(model);
  }

  @Override
  protected ExtendedTable createTableView() {
    // The new table is stored in the inherited table field as well as returned, since the base
    // class uses that field.
    table = new ExtendedTable(getResource());
    return table;
  }

  @Override
  public String getName() {
    return "BELs";
  }

  @Override
  protected void initPopup(JPopupMenu popup) {
    // The menu is built from the rows selected when the popup opens, so its actions apply to those
    // objects.
    SelectionMenu selectionMenu = new SelectionMenu(view, getSelectedModelObjects());
    popup.add(selectionMenu.createPropertiesItem());
    popup.addSeparator();
    selectionMenu.addSelectMenus(popup);
  }

  @Override
  public void clearTable() {
    // After the base class clears its own state, the model is emptied as well, so getRowCount
    // returns 0.
    super.clearTable();
    model.loadFrom(java.util.Collections.emptyIterator());
  }

  /** Shows the given BELs, replacing the rows shown before. */
  public void setBels(Iterator bels) {
    model.loadFrom(bels);
  }

  @Override
  public void setObjects(Iterator iterator) {
    // Does the same as setBels: the iterator is read once and its items replace all rows.
    model.loadFrom(iterator);
  }

  @Override
  public Selectable getObject(int row) {
    return model.getSelectable(row);
  }

  @Override
  protected SortableTable createTable() {
    return createTableView();
  }
}

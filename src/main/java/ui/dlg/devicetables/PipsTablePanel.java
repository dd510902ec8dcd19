/*
 * Dialog panel listing arcs under the name "Pips". Objects given to setObjects go into an
 * ArcTableModel built in the constructor, and getObject reads them back by row for the popup's
 * selection menu. The floorplan is read from getFloorplan before the model is made, and the model
 * reads that field for its speed model column.
 */
package ui.dlg.devicetables;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.dlg.common.AbstractTableDialog;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

public class PipsTablePanel extends AbstractTableDialog {

  transient Floorplan floorplan;
  private ArcTableModel model;

  public PipsTablePanel(ViewContext context) {
    super(context, true, ResourceStrings.ArcTablePanel_ARC_TABLE);
    String title = "Arc Table";
    floorplan = getFloorplan();
    model = new ArcTableModel(this);
    setModel(model);
  }

  @Override
  protected ExtendedTable createTableView() {
    table = new ArcTable(this, getResource());
    return table;
  }

  @Override
  public String getName() {
    return "Pips";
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
    // The model fires a data-changed event only if it held rows.
    model.clearTable();
  }

  @Override
  public void setObjects(Iterator iterator) {
    // Replaces all rows with the iterator's elements; each must be an Arc2.
    model.loadFrom(iterator);
  }

  @Override
  public Selectable getObject(int row) {
    // The row index is passed straight to the model's list.
    return model.getSelectable(row);
  }

  @Override
  protected SortableTable createTable() {
    return createTableView();
  }
}

/*
 * Dialog panel listing tiles. The constructor reads the floorplan and then builds a
 * TileTableModel, whose Cells column reads that floorplan field. setObjects loads tiles into the
 * model, getObject reads them back for the popup's selection menu, and a TileTable serves as the
 * view.
 */
package ui.dlg.devicetables;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.dlg.common.AbstractTableDialog;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

public class TileTablePanel extends AbstractTableDialog {

  transient Floorplan floorplan;
  private TileTableModel model;

  public TileTablePanel(ViewContext context) {
    super(context, true, PaResourceKeysTtoZ.TileTablePanel_TILE_TABLE);
    String title = "Tile Table";
    // Must be set before the model reads Cells values; here it is assigned before the model even
    // exists.
    floorplan = getFloorplan();
    model = new TileTableModel(this);
    setModel(model);
  }

  @Override
  protected ExtendedTable createTableView() {
    table = new TileTable(this, getResource());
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
    // The model fires a data-changed event only if it held rows.
    model.clearTable();
  }

  @Override
  public String getName() {
    return "Tiles";
  }

  @Override
  public void setObjects(Iterator iterator) {
    // Elements must be Tile objects; null ones are skipped by the model.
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

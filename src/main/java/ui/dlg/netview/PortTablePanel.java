/*
 * Lists design ports in a PortTable backed by a PortTableModel. fillTable hands the iterator to
 * the model, and the row lookup, the display names and the context menu all work on the Terminal
 * objects held in the model's list.
 */
package ui.dlg.netview;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.CellController;
import ui.data.Selectable;
import ui.data.ahier.Terminal;
import ui.dlg.common.ApiTableDialog;
import ui.resource.PAResourceKey2;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;

public class PortTablePanel extends ApiTableDialog
{
  // Make sure we keep this model so we can reference it later.
  private PortTableModel model;


  public PortTablePanel(ViewContext2 view)
  {
    super(view, true, PAResourceKey2.PortTablePanel_PORT_TABLE);

    String title = "Port Table";

    // The model must exist before setModel; fillTable, clearTable and getObject all use this
    // field.
    model = new PortTableModel();
    setModel(model);
  }

  @Override
  protected ExtendedTable createTableView()
  {
    table = new PortTable(this, getResource());
    return table;
  }

  @Override
  protected void fillTable(Iterator pins)
  {
    model.setItems(pins);
  }

  // Context menu
  @Override
  protected void initPopup(JPopupMenu popup)
  {
    // The port actions (place, unplace, fix, configure I/O) come first, then the schematic item,
    // the selection submenus and show-in-device.
    CellController menu = new CellController(view, 
                                        getSelectedModelObjects());
    
    popup.add(menu.createPropertiesItem());
    popup.add(menu.getPlacePortsItem());
    popup.add(menu.getUnplaceItem());
    popup.add(menu.createFixPortsItem());
    popup.add(menu.getConfigureIoItem());
    popup.addSeparator();
    
    popup.add(menu.createSchematicItem());
    popup.addSeparator();
    
    menu.addSelectMenus(popup);
    popup.addSeparator();
    popup.add(menu.createShowInDeviceItem());
  }

  @Override
  public void clearTable()
  {
    super.clearTable();
    // Clears the model's list directly and fires a change, so the table shows zero rows.
    model.items.clear();
    model.fireTableDataChanged();
  }

  @Override
  protected String getDisplayName(Selectable obj)
  {
    // Each object must be a Terminal, or the cast throws ClassCastException.
    return ((Terminal) obj).getDescription2(true);
  }

  @Override
  public Selectable getObject(int row)
  {
   return (Selectable) model.items.get(row);
  }

  @Override
  protected SortableTable createTable()
  {
      return createTableView();
  }
}

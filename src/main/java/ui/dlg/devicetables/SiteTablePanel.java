/*
 * Hosts the site table inside the shared table dialog. It creates its model, builds the view when
 * asked, passes objects from setObjects into the model, and reads rows back through getObject. The
 * constructor stores the floorplan before creating the model, because the model uses it both to
 * resolve incoming sites and to compute cells. The popup adds site-specific entries built from the
 * same selection list.
 */
package ui.dlg.devicetables;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.device.site.Site;
import ui.dlg.common.AbstractTableDialog;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

/**
 * This class is for the site table dialog, which lets the user view a table of objects of type
 * Site.
 *
 */
public final class SiteTablePanel extends AbstractTableDialog {
  transient Floorplan floorplan;

  private SiteTableModel tableModel;

  /**
   * Construct the panel.
   *
   */
  public SiteTablePanel(ViewContext parentView) {
    super(parentView, true, ResourceStrings2.SiteTablePanel_SITE_TABLE);
    String title = "Site Table";
    // This must come before the model is used, because setRows resolves sites through this
    // floorplan.
    floorplan = getFloorplan();
    tableModel = new SiteTableModel(this);
    setModel(tableModel);
  }

  @Override
  protected ExtendedTable createTableView() {
    table = new SiteTable(this, getResource());
    return table;
  }

  @Override
  protected void initPopup(JPopupMenu popup) {
    // The selection is read once and shared by the menu and the two site items, so they all act on
    // the same objects.
    ArrayList selectedObjects = getSelectedModelObjects();
    SelectionMenu menu = new SelectionMenu(view, selectedObjects);
    popup.add(menu.createPropertiesItem());
    popup.addSeparator();
    popup.add(menu.createSiteItem(selectedObjects));
    popup.add(menu.createSiteCellsItem(selectedObjects));
    popup.addSeparator();
    menu.addSelectMenus(popup);
    popup.add(menu.createShowInDeviceItem());
  }

  /**
   * Empty the table.
   */
  @Override
  public void clearTable() {
    super.clearTable();
    tableModel.rows.clear();
    tableModel.fireTableDataChanged();
  }

  @Override
  protected String getDisplayName(Selectable element) {
    // The cast assumes every row is a Site, which setRows ensures by keeping only resolved sites.
    return ((Site) element).getDescription2(true);
  }

  @Override
  public void setObjects(Iterator i) {
    tableModel.setRows(i);
  }

  @Override
  public Selectable getObject(int index) {
    return tableModel.rowAt(index);
  }

  @Override
  public String getName() {
    // Returns a fixed display name instead of the component's own name.
    return "Sites";
  }

  @Override
  protected SortableTable createTable() {
    return createTableView();
  }
}

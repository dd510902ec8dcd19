/*
 * Dialog panel that lists the clock regions of the current device. loadRegions reads the
 * floorplan's clock region grid into a list and passes its iterator to setObjects, which loads the
 * model created in the constructor. getObject and the popup's selection menu then read rows back
 * from that model. The floorplan is captured once in the constructor, and loadRegions dereferences
 * it without a null check.
 */
package ui.dlg.devicetables;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.device.ClockRegion;
import ui.data.device.ClockRegionGrid;
import ui.dlg.common.AbstractTableDialog;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

public class ClockRegionTablePanel extends AbstractTableDialog {

  private IoBankRowModel model;
  transient Floorplan floorplan;

  public ClockRegionTablePanel(ViewContext context) {
    this(context, false);
  }

  public ClockRegionTablePanel(ViewContext context, boolean existInTabSelector) {
    super(context, existInTabSelector, ResourceStrings.ClockRegionTablePanel_CLOCK_REGION_TABLE);
    String title = "Clock Region Table";
    model = new IoBankRowModel(this);
    // The model is handed to the base dialog before the floorplan field is read, so nothing in
    // construction reads rows yet.
    setModel(model);
    floorplan = getFloorplan();
  }

  @Override
  protected void initPopup(JPopupMenu popup) {
    SelectionMenu selectionMenu = new SelectionMenu(view, getSelectedModelObjects());
    popup.add(selectionMenu.createPropertiesItem());
    popup.addSeparator();
    selectionMenu.addSelectMenus(popup);
  }

  @Override
  protected ExtendedTable createTableView() {
    table = new ClockRegionTable(this, getResource());
    return table;
  }

  @Override
  public void clearTable() {
    super.clearTable();
    // Clears the model's row list directly, then fires a data-changed event so the view drops the
    // rows it was showing.
    model.rows.clear();
    model.fireTableDataChanged();
  }

  @Override
  public String getName() {
    return "Clock Regions";
  }

  @Override
  protected String getDisplayName(Selectable object) {
    // Casts to ClockRegion, so only clock region objects may reach this method.
    return ((ClockRegion)object).getDescription2(true);
  }

  @Override
  public void setObjects(Iterator iterator) {
    model.setRows(iterator);
  }

  @Override
  public Selectable getObject(int row) {
    return model.getObjectAt(row);
  }

  public void loadRegions() {
    ClockRegionGrid clocks = floorplan.getDeviceModel().getClockManager();
    // When the device has no clock manager, returns without calling setObjects, leaving any
    // earlier rows on screen.
    if (clocks == null)
      return;
    ArrayList list = new ArrayList();
    int rows = clocks.getColumnCount();
    int cols = clocks.getRowCount();
    // Visits every (i, j) pair within the two counts, adding each region that getRegion returns as
    // is, in order of i and then j.
    for (int i = 0; i < rows; i++) {
      for (int j = 0; j < cols; j++) {
        ClockRegion clockRegion = clocks.getRegion(i, j);
        list.add(clockRegion);
      }
    }
    // All regions are collected before the model is touched, so the table is replaced in one load.
    setObjects(list.iterator());
  }

  @Override
  protected SortableTable createTable() {
    // Delegates to createTableView, so the sortable table returned here and the stored table field
    // are one object.
    return createTableView();
  }
}

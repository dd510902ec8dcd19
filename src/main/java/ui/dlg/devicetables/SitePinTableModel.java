/*
 * Supplies a four-column Swing table model of site pins, backed by a list that setRows refills
 * from an iterator before firing a full change event. Cells are computed in getValueAt from the
 * SitePin in that row. The Site column reaches through the owning panel's floorplan field for
 * device info, so that field must be set before the table asks for values.
 */
package ui.dlg.devicetables;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.ahier.Terminal;
import ui.data.device.nodes.Node2;
import ui.data.device.site.SitePin;

/**
 * The model for a site pin table.
 *
 */
class SitePinTableModel extends AbstractTableModel {
  private static final int COL_NAME = 0;

  private static final int COL_DIRECTION = 1;

  private static final int COL_SITE = 2;

  private static final int COL_NODE = 3;

  private static final int COL_COUNT = 4;

  /**
   * Holds SitePin objects in display order; the panel also clears it directly in clearTable.
   */
  ArrayList rows = new ArrayList();

  final SitePinTablePanel owner;

  /**
   * Construct the model.
   *
   */
  public SitePinTableModel(SitePinTablePanel owner) {
    super();
    this.owner = owner;
  }

  @Override
  public int getRowCount() {
    return rows.size();
  }

  @Override
  public String getColumnName(int column) {
    switch (column) {
      case COL_NAME:
        return "Name";
      case COL_DIRECTION:
        return "Direction";
      case COL_SITE:
        return "Site";
      case COL_NODE:
        return "Node";
      default:
        return " ";
    }
  }

  @Override
  public Class getColumnClass(int column) {
    switch (column) {
      default:
        // Every column reports String.class, which matches getValueAt returning only strings or
        // null.
        return String.class;
    }
  }

  @Override
  public int getColumnCount() {
    return COL_COUNT;
  }

  @Override
  public Object getValueAt(int rowIndex, int colIndex) {
    SitePin sitePin = (SitePin) rows.get(rowIndex);
    // The value stays null for an unknown column index and for a pin that has no node.
    String value = null;
    switch (colIndex) {
      case COL_NAME:
        value = sitePin.getName();
        break;
      case COL_DIRECTION:
        // The pin's direction is turned into its display name through Terminal.
        value = Terminal.directionToName(sitePin.getDirection());
        break;
      case COL_SITE:
        // The containing site is resolved against the device info on every call.
        value = sitePin.getSiteIn(owner.floorplan.getDeviceInfo()).getName();
        break;
      case COL_NODE:
        Node2 node = sitePin.getNode();
        if (node != null)
          value = node.getName();
        break;
    }
    return value;
  }

  public Selectable rowAt(int index) {
    return (Selectable) rows.get(index);
  }

  public void setRows(Iterator iterator) {
    rows.clear();
    while (iterator.hasNext()) {
      SitePin sitePin = (SitePin) iterator.next();
      rows.add(sitePin);
    }
    fireTableChanged(new TableModelEvent(this));
  }
}

/*
 * Table model for device site type nets in four columns: an icon, a one-based Id, the net name and
 * the driver pin name. Rows are swapped in through setRows or loadFrom, and each fires a full
 * table-changed event. The icon and Id cells are not stored on the nets; they are computed on each
 * read from the owning SiteWireTablePanel.
 */
package ui.dlg.devicetables;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.device.site.DeviceSiteTypeNet;

/**
 * Rows hold DeviceSiteTypeNet objects. The icon and Id cells are read through the owning panel, so
 * its view and table must be set before the table paints.
 */
class SiteTableModel2 extends AbstractTableModel {
  final SiteWireTablePanel owner;
  ArrayList rows = new ArrayList();

  private static final int COLUMN_ICON = 0;
  private static final int COLUMN_ID = 1;
  private static final int COLUMN_NAME = 2;
  private static final int COLUMN_DRIVER_PIN = 3;
  private static final int COLUMN_SPARE = 4;

  public SiteTableModel2(SiteWireTablePanel owner) {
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
      case COLUMN_ID:
        return "Id";
      case COLUMN_NAME:
        return "Name";
      case COLUMN_DRIVER_PIN:
        return "Driver Pin";
      default:
        // The icon column (0) falls through to here and gets a blank header.
        return " ";
    }
  }

  @Override
  public Class getColumnClass(int columnIndex) {
    switch (columnIndex) {
      case COLUMN_ICON:
        return Icon.class;
      case COLUMN_ID:
        return Integer.class;
      default:
        return String.class;
    }
  }

  @Override
  public int getColumnCount() {
    // Four shown columns, indexes 0 to 3; COLUMN_SPARE (4) lies just past them.
    return 4;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    Object value = null;
    // There is no empty-list guard, so a rowIndex outside the list throws
    // IndexOutOfBoundsException from rows.get.
    DeviceSiteTypeNet net = (DeviceSiteTypeNet) rows.get(rowIndex);
    switch (columnIndex) {
      case COLUMN_ICON:
        value = owner.view.getIconForObject(net, true);
        break;
      case COLUMN_ID:
        // Uses the value getSortedRowAt returns for this row index plus one, so a result of 2
        // shows as 3.
        value = owner.table.getSortedRowAt(rowIndex) + 1;
        break;
      case COLUMN_NAME:
        value = net.getName();
        break;
      case COLUMN_DRIVER_PIN:
        value = net.getNetName();
        break;
      default:
         break;
    }
    return value;
  }

  public Selectable getSelectable(int row) {
    return (Selectable) rows.get(row);
  }

  public void setRows(ArrayList rows) {
    // Stores a copy, so later edits to the caller's list are not seen until setRows is called
    // again.
    this.rows = new ArrayList(rows);
    fireTableChanged(new TableModelEvent(this));
  }
  public void loadFrom(Iterator rows) {
    // Clears in place and refills, casting each element to DeviceSiteTypeNet. A non-matching
    // element throws partway, leaving the nets loaded so far in the list and firing no event.
    this.rows.clear();
    while (rows.hasNext()) {
      DeviceSiteTypeNet site = (DeviceSiteTypeNet) rows.next();
      this.rows.add(site);
    }
    fireTableChanged(new TableModelEvent(this));
  }
}

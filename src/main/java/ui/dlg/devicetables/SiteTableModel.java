/*
 * Supplies the five-column site table as a Swing table model whose rows are Site objects, each
 * resolved through the floorplan's cache when setRows loads it. getValueAt computes each cell from
 * the row's site together with the owning panel's floorplan and view, so the panel's floorplan
 * field must be set first. The IOB Alias and Cells columns report SiteName and Integer as their
 * classes instead of String.
 */
package ui.dlg.devicetables;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.device.PackagePin;
import ui.data.device.site.Site;
import ui.data.fed.coords.ArcSet;
import ui.utils.SiteName;
import ui.views.ViewContext;

/**
 * The model for a site table.
 * 
 */
class SiteTableModel extends AbstractTableModel {
	private static final int COL_NAME = 0;

	private static final int COL_TYPE = 1;

	private static final int COL_IOB_ALIAS = 2;

	private static final int COL_TILE = 3;

  private static final int COL_CELLS = 4;

	private static final int COL_COUNT = 5;

	ArrayList rows = new ArrayList();

	final SiteTablePanel owner;

	/**
	 * Construct the model. 
	 * 
	 */
	public SiteTableModel(SiteTablePanel owner) {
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
      case COL_TYPE:
        return "Type";
      case COL_IOB_ALIAS:
        return "IOB Alias";
      case COL_TILE:
        return "Tile";
      case COL_CELLS:
        return "Cells";
      default:
        return " ";
    }
  }

  @Override
  public Class getColumnClass(int column) {
    switch (column) {
      case COL_IOB_ALIAS:
        // Matches getValueAt, which always wraps the alias in a SiteName, even when it is empty.
        return SiteName.class;
      case COL_CELLS:
        return Integer.class;
      default:
        return String.class;
    }
  }

  @Override
  public int getColumnCount() {
    return COL_COUNT;
  }

  @Override
  public Object getValueAt(int rowIndex, int colIndex) {
    // The owner's view is cast to ViewContext so the Type column can look up a coordinate map for
    // the site.
    ViewContext viewContext = (ViewContext) owner.getView();
    Site site = (Site) rows.get(rowIndex);
    Object value = null;
    switch (colIndex) {
      case COL_NAME:
        value = site.getSiteName(owner.floorplan.getDeviceInfo());
        break;
      case COL_TYPE:
        // Type prefers the site package name. Otherwise it comes from the view's coordinate map
        // for the site, and falls back to the site's own type name when no map is found.
        if (site.hasSitePackage())
          value = site.getSitePackageName();
        else {
          ArcSet coordinateMap = viewContext.getCoordHolderFor(site);
          if (coordinateMap != null)
            value = coordinateMap.getSiteType(site).getName();
          else
            value = site.getSiteTypeName();
        }
        break;
      case COL_IOB_ALIAS:
        // A site with no package pin gets an empty alias, still wrapped in SiteName so the column
        // holds a single type.
        String iobAlias = "";
        PackagePin packagePin = owner.floorplan.getDevicePackage().getPinBySite(site);
        if (packagePin != null)
          iobAlias = packagePin.getIOBAlias();
        value = new SiteName(iobAlias);
        break;
      case COL_TILE:
        value = site.getTile().getName();
        break;
      case COL_CELLS:
        // The number of instances on this site, taken from the floorplan API.
        value = owner.floorplan.getFloorplanApi().getSiteInstanceCount(site);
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
      Site site = (Site) iterator.next();
      // Each incoming site is swapped for the floorplan's cached copy, and a site the cache
      // returns null for is dropped. For example, five sites in with one unresolved gives four
      // rows.
      site = (Site) owner.floorplan.getCachedSelectable(site);
      if (site != null) // skip sites that do not resolve
        rows.add(site);
    }
    fireTableChanged(new TableModelEvent(this));
  }
}

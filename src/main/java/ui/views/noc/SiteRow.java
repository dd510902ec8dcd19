/*
 * Header-only tree-table row for one ChartFrame site in the device panel groups; it shows the site
 * name, returns the site as its selectable object and uses itself as each column value.
 */
package ui.views.noc;

import ui.data.Selectable;
import ui.data.noc.ChartFrame;

class SiteRow extends NocRow {
  final NocDeviceObjectsPanel owner;
  private ChartFrame site;

  public SiteRow(NocDeviceObjectsPanel owner, ChartFrame site) {
    super(owner);
    this.owner = owner;
    this.site = site;
  }

  @Override
  public Selectable getSelectable() {
    return site;
  }

  @Override
  public String getName(boolean showCount) {
    return site.getName();
  }

  @Override
  public Object getRowValueAt(int rowIndex) {
    return this;
  }

  @Override
  public boolean isHeaderOnly() {
    return true;
  }
}

package ui.dlg.devicetables;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

/**
 * A renderer for the site table that shows an icon in the first column.
 * 
 */
class SiteCellRenderer extends IconCellRenderer {
  final SiteTable table;

  SiteCellRenderer(SiteTable view, AbstractSelectableTablePanel owner) {
    super(owner);
    this.table = view;
  }

  @Override
  protected boolean isIconColumn(int column) {
    // Only column 0, the Name column in the model, draws an icon.
    return column == 0;
  }
}

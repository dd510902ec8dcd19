/*
 * Cell renderer that draws an icon only in the column whose index equals PathTableModel2.COL_NAME,
 * which is 0.
 */
package ui.views.pathreport;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class IconColumnTable extends IconCellRenderer
{
 final PathReportCellTable owner;

 IconColumnTable(PathReportCellTable owner, AbstractSelectableTablePanel panel)
 {
  super(panel);
  this.owner = owner;
 }

 @Override
 protected boolean isIconColumn(int column)
 {
  return column == PathTableModel2.COL_NAME;
 }

}

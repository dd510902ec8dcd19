/*
 * Right-click handler for the clocks table: it moves the active selection to the pressed point,
 * then shows a context menu with a single export-to-spreadsheet item for the panel's table, built
 * with the top-level frame; other buttons do nothing.
 */
package ui.views.pulsewidth;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.PAResourceKey2;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;

class PulseWidthClocksMouseListener
extends MouseAdapter
{
  final PulseWidthClocksTableView table;

  PulseWidthClocksMouseListener(PulseWidthClocksTableView t) {
    this.table = t;
  }

  @Override
  public void mousePressed(MouseEvent mouseEvent) {
    if (SwingUtilities.isRightMouseButton(mouseEvent)) {
      JPopupMenu popup;
      MenuItem item;

      // Done before the menu is built, so the selection reflects the clicked point.
      table.adjustActiveSelection(mouseEvent);

      popup = new ContextMenu();

      String exportString = "Export to Spreadsheet";

      item = new MenuItem(HTableUtils.getExportToSpreadSheetAction(table.panel.tab.m_baseTab.getTopLevelFrame(), table.panel.table), PAResourceKey2.PulseWidthClocksSectionPanel_EXPORT_TO_SPREADSHEET);
      popup.add(item);

      SwingUtils.showPopup(popup, mouseEvent);
    }
  }
}

/*
 * Builds and shows the clock pair table's context menu on a right mouse press. The clicked row
 * becomes the active selection first, and that selection then decides which items are enabled.
 * Report Timing follows the table's canReportTiming check, and the clock-group, false-path,
 * multicycle and max-delay items are told whether the selection is empty. Choosing Report Timing
 * reaches the table's reportTiming through PopupReportListener, and a last item exports the
 * panel's table to a spreadsheet.
 */
package ui.views.clockinteraction;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.views.timing.TimingContextMenus;

class ClockPairMenuListener extends MouseAdapter {
    final ClockPairTable table;
    ClockPairMenuListener(ClockPairTable table) {
        super();
        this.table = table;
    }
    @Override
	public void mousePressed(MouseEvent event) {
        if (SwingUtilities.isRightMouseButton(event)) {
            //Adjust the active selection
            table.adjustActiveSelection(event);
            ListSelectionModel sm = table.getSelectionModel();
            // A missing selection model counts as non-empty here, so this is true only when a
            // model is present and has nothing selected.
            boolean isSelectionEmpty = (sm != null) && (sm.isSelectionEmpty());
            JPopupMenu menu = new ContextMenu();
            // add Report Timing
            MenuItem mi = new MenuItem("Report Timing...", ResourceStrings.ClockPairTablePanel_REPORT_TIMING);
            mi.addActionListener(new PopupReportListener(this));
            mi.setEnabled(table.canReportTiming());
            menu.add(mi);
            menu.addSeparator();
            //Render additional menu options for clock groups, set false
            //path, set multi-cycle path and set max delay
            TimingContextMenus.addSetClockGroupsItem(menu, table.panel.context, isSelectionEmpty, table.panel);
            TimingContextMenus.addSetFalsePathItem(menu, table.panel.context, isSelectionEmpty,  table.panel);
            TimingContextMenus.addSetMulticyclePathItem(menu, table.panel.context, isSelectionEmpty, table.panel);
            TimingContextMenus.addSetMaxDelayItem(menu, table.panel.context, isSelectionEmpty, table.panel);

            menu.addSeparator();
            String text = "Export to Spreadsheet";
            menu.add(new MenuItem(HTableUtils.getExportToSpreadSheetAction(
                table.panel.context.getTopLevelFrame(), table.panel.table), ResourceStrings.ClockPairTablePanel_EXPORT_TO_SPREADSHEET));
            SwingUtils.showPopup(menu, event);
        }
    }
}

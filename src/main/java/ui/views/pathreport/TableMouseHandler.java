/*
 * Reacts to mouse input on the path report table. Hovering over a link cell switches to a hand
 * cursor. A right click adjusts the selection and shows the context menu on whichever of press or
 * release is the platform's popup trigger. A left click on a link cell first tries the view's
 * configured delay action for timing Delay_Type cells: select the pin, cell or site, or pop up a
 * delay description. If that action does not apply, it shows the model's own popup menu for the
 * cell.
 */
package ui.views.pathreport;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.timing.TimingObject;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.swing.SwingUtils;

class TableMouseHandler extends MouseAdapter {

	final PathReportTableView host;
	final PathReportTable2 table;

	TableMouseHandler(PathReportTable2 pathReportTable2, PathReportTableView p) {
		this.table = pathReportTable2;
		this.host = p;
	}

	@Override
	public void mouseMoved(MouseEvent event){
		Point point = event.getPoint();
		if (point != null) {
			int row = table.rowAtPoint(point);
			int column = table.columnAtPoint(point);

			Object value = table.getValueAt(row, column);
			Selectable managedObject = PathReportTableView.toSelectable(value);

			// The cursor is compared on the table but set on the host's hierarchical table.
			Cursor cursor = table.isLinkCell(row, column, managedObject) ? SwingUtils.HAND_CURSOR  : null;
			if (table.getCursor() != cursor) {
				SwingUtils.setCursor(table.host.hierarchicalTable, cursor);
			}
		}	
	}

	@Override
	public void mousePressed(MouseEvent e){
		if (SwingUtilities.isRightMouseButton(e)) {
			table.adjustActiveSelection(e);

			// Popup triggers arrive on press on some platforms and on release on others, so both
			// handlers check for one.
			if (e.isPopupTrigger()) {
				SwingUtils.showPopup(table.createContextMenu(table.getTimingAt(e)), e);
			}
		}  else if (SwingUtilities.isLeftMouseButton(e)) {
			Point point = e.getPoint();

			int row = table.rowAtPoint(point);
			int column = table.columnAtPoint(point);
			// Clicks are ignored unless a ReportTableModel lies beneath the wrapper layers.
			ReportTableModel lTableModel = (ReportTableModel) TableModelWrapperUtils.getActualTableModel(table.getModel(), ReportTableModel.class);
			if (lTableModel != null) {

				Object value = table.getValueAt(row, column);
				Selectable managedObject = PathReportTableView.toSelectable(value);
				if (table.isLinkCell(row, column, managedObject)) {

					if(lTableModel instanceof TimingReportModel) {
						TimingReportModel timingTableModel = (TimingReportModel) lTableModel;
						int col = TableModelWrapperUtils.getActualColumnAt(table.getModel(), table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint())),timingTableModel);
						int modelRow = TableModelWrapperUtils.getActualRowAt(table.getModel(), table.convertRowIndexToModel(table.rowAtPoint(e.getPoint())),timingTableModel);
						if ((col >= 0 && col < timingTableModel.getColumnCount()) && (timingTableModel.getColumns().get(col) == ReportColumn.Delay_Type)) {
							PathDelayAction delayAction = table.host.getDelayAction();
							// handled stays false when the action's precondition fails, for
							// example Select_site on a delay with no site device. The click then
							// falls through to the cell's popup menu.
							if (delayAction != PathDelayAction.Display_menu) {
								boolean handled = false;
								TimingObject timing = timingTableModel.getTimingItemAt(modelRow);
								if (delayAction == PathDelayAction.Select_cell_pin && timing.hasInstTerm()) {
									table.host.getBaseTab().getSelection().setSelection(timing.getInstTerm(), TableMouseHandler.this);
									handled = true;
								} else if (delayAction == PathDelayAction.Select_cell && (timing.hasInstTerm() || timing.hasInstance())) {
									table.host.getBaseTab().getSelection().setSelection(timing.getInstance(), TableMouseHandler.this);
									handled = true;
								} else if (delayAction == PathDelayAction.Select_site && timing.getSiteDevice() != null) {
									table.host.getBaseTab().getSelection().setSelection(timing.getSiteDevice(), TableMouseHandler.this);
									handled = true;
								} else if (delayAction == PathDelayAction.Show_description_for_delay) {
									// The delay description popup is shown at the screen position
									// of the click, and cleanup is called right after showAt
									// returns.
									DelayInfo extInfo = timingTableModel.createEditor(modelRow, col, table);
									PopupContainer c = new PopupContainer(extInfo, table);
									c.showAt(e.getXOnScreen(), e.getYOnScreen());
									c.cleanup();
									handled = true;
								}

								if (handled) {
									return;
								}
							}
						}
					}

					// Here the row and column are mapped without naming a target model, unlike the
					// Delay_Type branch above.
					int col = TableModelWrapperUtils.getActualColumnAt(table.getModel(), table.convertColumnIndexToModel(column));

					int modelRow = TableModelWrapperUtils.getActualRowAt(table.getModel(), table.convertRowIndexToModel(row));
					JPopupMenu popupMenu = lTableModel.getPopupMenu(modelRow, col, table,e, table.host.getBaseTab());
					if (popupMenu != null ) {
						SwingUtils.showPopup(popupMenu, e);
					}
				}
			}
		}
	}


	@Override
	public void mouseReleased(MouseEvent e) {
		// Release is the popup trigger on platforms where press is not, so the context menu is
		// built here too.
		if (SwingUtilities.isRightMouseButton(e) && e.isPopupTrigger()) {
			SwingUtils.showPopup(table.createContextMenu(table.getTimingAt(e)), e);
		}
	}
}

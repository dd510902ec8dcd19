/*
 * Single-selection, filterable table of memory parts with an export popup on right click. update
 * refreshes the underlying model, which must implement Refreshable, while keeping column widths
 * and the selection: it records the selected value and the widths, updates the model, restores the
 * widths, then reselects the row whose first-column text matches. reset does the same as update.
 */
package ui.dlg.efuse;

import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.TimeUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;

class MemPartTable extends ExtendedTable implements Refreshable {

	/**
	 * Maps a column's header value to its preferred width; filled just before a model update, so
	 * columns sharing a header share one entry.
	 */
	private Map columnWidths=new HashMap();
	private QuickTableFilterField m_filterField;
	final ConfigMemChooser owner;


	public MemPartTable(ConfigMemChooser owner,TableModel model,HResource resource) {
		super(model,resource);
		this.owner=owner;
		enableFiltering();
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Registered by class through CellRendererManager, so CfgMemPart values get the icon
		// renderer by type.
		CellRendererManager.registerRenderer(CfgMemPart.class, new IconCellRenderer(this,owner));
	}

	@Override
	protected void processRightMouseEvent(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			adjustActiveSelection(e);
			// A new menu is built on every right click and holds only the export action.
			JPopupMenu menu=new ContextMenu();
			String caption="Export to Spreadsheet...";
			menu.add(new MenuItem(HTableUtils.getExportToSpreadSheetAction(owner.m_view.getTopLevelFrame(), this),ResourceStrings.CfgMemPartChooser_EXPORT_TO_SPREADSHEET));
			SwingUtils.showPopup(menu, e);
		}
	}


	@Override
	public void update() {
		Object valueBefore=getSelectedObject();
		// The model is unwrapped from any JIDE table model wrappers; a model that is not
		// Refreshable makes this cast throw ClassCastException.
		Refreshable model=(Refreshable)TableModelWrapperUtils.getActualTableModel(getModel());
		saveColumnWidths();
		model.update();
		restoreColumnWidths();
		// Example: a part at row 2 moves to row 5 after the update; findRow returns 5, which is
		// selected and scrolled into view; if the part is gone, the selection is cleared.
		int row=(valueBefore!=null)?findRow(valueBefore):-1;
		if(row>=0) {
			getSelectionModel().setSelectionInterval(row,row);
			scrollRowToVisible(row);
		} else {
			clearSelection();
		}
	}

	@Override
	public void reset() {
		update();
	}

	public Object getSelectedObject() {
		Object obj=getValueAt(getSelectedRow(),0);
		// When the selected row's value is null and there is at least one row, falls back to the
		// first row's value; an empty table returns that null.
		if(obj==null)if(getRowCount()>=1)obj=getValueAt(0,0);
		return obj;
	}


	private void saveColumnWidths() {
		columnWidths.clear();
		Enumeration cols=getColumnModel().getColumns();
		while (cols.hasMoreElements()) {
			TableColumn part=(TableColumn)cols.nextElement();
			columnWidths.put(part.getHeaderValue(),part.getPreferredWidth());
		}
	}

	private void restoreColumnWidths() {
		long time0=TimeUtils.getWallClockTime();
		Enumeration cols=getColumnModel().getColumns();
		while (cols.hasMoreElements()) {
			TableColumn col=(TableColumn)cols.nextElement();
			Integer width=(Integer)columnWidths.get(col.getHeaderValue());
			// Saved widths win; only columns with no saved entry are measured.
			if(width!=null) {
				col.setPreferredWidth(width.intValue());
			} else {
				int modelIdx=col.getModelIndex();
				String header=getModel().getColumnName(modelIdx);
				// Measures the header renderer first, then every rendered cell in the column, so
				// the cost grows with the row count.
				int headerWidth=getTableHeader().getDefaultRenderer().getTableCellRendererComponent(this, header, false, false, 0, modelIdx).getPreferredSize().width;
				int pw=headerWidth;
				int rows=getRowCount();
				int r=0;
				for(;r<rows;r++) {
					TableCellRenderer rndr=getCellRenderer(r,modelIdx);
					Component comp=super.prepareRenderer(rndr,r,modelIdx);
					int cellWidth=comp.getPreferredSize().width;
					pw=Math.max(cellWidth,pw);
				}
				int cw=col.getPreferredWidth();
				// Only widens: header 60, widest cell 85 and current width 75 give 88; a current
				// width of 90 is kept.
				if(cw<pw)col.setPreferredWidth(pw+3);
			}
		}
		// Logs the elapsed wall-clock time of the restore.
		HSystem.yak("loadOrAutoAdjustColumnWidths: "+(TimeUtils.getWallClockTime()-time0));
	}

	private int getFirstColumnViewIndex() {
		// Maps model column 0 through the wrappers, then converts it to its view index.
		int modelColIdx=TableModelWrapperUtils.getColumnAt(getModel(),0);
		return convertColumnIndexToView(modelColIdx);
	}

	public int findRow(Object value) {
		// Linear scan comparing toString of column 0 with the value's; the first match wins, and a
		// null value returns -1.
		if(value==null)return -1;
		String key=value.toString();
		int rows=getRowCount();
		for(int r=0;r<rows;r++) {
			Object cellValue=getValueAt(r,0);
			if(cellValue!=null&&cellValue.toString().equals(key))return r;
		}
		return -1;
	}

	@Override
	public QuickTableFilterField getFilterField() {
		// Created once on the first call and reused, with an empty DefaultTableModel as its model.
		if(m_filterField==null) {
			m_filterField=new FilterFieldPopup(this,this,new DefaultTableModel());
		}
		return m_filterField;
	}

}

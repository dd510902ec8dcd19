/*
 * Single-selection table of parts, backed by a PartTableModel that draws its rows and columns from
 * the owning Facet. update refreshes that model and restores the selection by remembering the
 * selected part, not its row, and finding it again by view index; getPartAt converts view rows to
 * inner model rows so reordering does not misalign them. A context menu offers spreadsheet export.
 */
package ui.views.boardchooser;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;

import java.util.Comparator;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.device.DeviceInfo2;
import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;

public class PartTable extends ExtendedTable implements FilterPanel {

	private Facet owner;

	public PartTable(Facet owner, HResource GUIResource) {
		super(GUIResource);
		this.owner = owner;

		initTable();
		setModel(new PartTableModel(this, this.owner));
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		installPopup();

		HTableUtils.sizeAllColumns(this);
	}

	public DeviceInfo2 getSelectedPart() {
		int row = getSelectedRow();
		return (row < 0) ? null : getPartAt(row);
	}

	@Override
	public void autoResized() {
		getTableColumnPreferenceKeeper().loadTableColumnPreference();
		int selectedRow = getSelectedRow();
		if(selectedRow >= 0) {
			scrollRowToVisible(selectedRow);
		}
	}

	@Override
	public void update() {
		// The named table preference is read before the model rebuilds its columns and applied
		// again afterwards.
		String prefsName = TableUtils.getTablePreferenceByName(this);

		DeviceInfo2 partInfo = getSelectedPart();
		// getModel may return a wrapper, so the actual model is unwrapped before its update is
		// called.
		FilterPanel partModel = (FilterPanel)TableModelWrapperUtils.getActualTableModel(getModel());
		partModel.update();

		int index = indexOfPart(partInfo);
		if(index >= 0) {
			selectRow(index);
			scrollRowToVisible(index);
		}
		else {
			clearSelection();
		}

		TableUtils.setTablePreferenceByName(this, prefsName);
	}

	@Override
	public void reset() {
		update();
	}

	public DeviceInfo2 getPartAt(int row) {
		PartTableModel partModel = (PartTableModel)HTableUtils.getInnerModel(this, PartTableModel.class);
		// Converts the view row to the inner model's row, which differs when the view reorders
		// rows.
		row = HTableUtils.getInnerModelRow(this, row);
		return partModel.getPartAt(row);
	}

	/**
	 * Linear search by equals over view rows; returns -1 for a null part or one not shown.
	 */
	public int indexOfPart(DeviceInfo2 partInfo) {
		if(partInfo != null) {
			int n = getRowCount();
			for(int i=0; i<n; i++) {
				if(partInfo.equals(getPartAt(i))) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	protected Comparator createRowComparator() {
		return Strings.getNaturalComparator();
	}

	private void installPopup() {

		Action action = new ExportAction(this);
		HResource resource = null;
		action.putValue(Action.NAME, "Export to Spreadsheet...");
		action.putValue(Action.SHORT_DESCRIPTION, "Export to Spreadsheet");
		action.putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(resource));
		JPopupMenu contextMenu = new ContextMenu();
		MenuItem menuItem = new MenuItem(action, resource);
		// Enabled from the row count at install time, when the model has just been filled by its
		// constructor.
		menuItem.setEnabled(getRowCount() > 0);
		contextMenu.add(menuItem);
		setComponentPopupMenu(contextMenu);
	}
}

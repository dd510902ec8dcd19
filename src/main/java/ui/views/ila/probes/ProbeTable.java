/*
 * JIDE-based table for the probe model that picks a renderer and an editor for each cell. The
 * constructor stores shared renderer and editor instances on the panel before initTable.
 * getCellRenderer and getCellEditor then hand those instances out by inner model column. For the
 * extended value column they also choose by the row's radix and probe width. The layout follows
 * ProjectSettings.isTriggerEoU: the plain layout edits column 1 as a raw compare value, while the
 * extended layout adds 10 to reach operator, radix and value ids 11–13, which are
 * ProbeTableModel's constants. Tooltips show the long name of probes whose display name type is
 * CUSTOM.
 */
package ui.views.ila.probes;

import com.jidesoft.swing.OverlayableUtils;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeItem;
import ui.data.chipscope.ProbeNameType;
import ui.data.common.ProjectSettings;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.ibert.PopupComboCellEditor;
import ui.frmwork.resource.HResource;
import ui.utils.collection.HIntArrayList;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.views.hardware.value.ComboItem;
import ui.views.hardware.value.CompareOp;
import ui.views.hardware.value.NumberBase;
import ui.views.propertyeditor.DefaultCellRenderer;
import ui.views.propertyeditor.RightAlignedTextRenderer;

@SuppressWarnings("serial")
class ProbeTable extends ExtendedTable {
	
	final DebugProbeTablePanel panel;

	public ProbeTable(final DebugProbeTablePanel panel, final HResource res) {
		super(res);
		this.panel = panel;
		
		// table cell renderer
		panel.triggerHandle = new DefaultCellRenderer();
		panel.captureHandle = new DefaultCellRenderer();

		// dialogHost serves the plain compare-value column. dialogCallback, built with the
		// extended-layout flag, serves multi-bit probes whose radix is binary, hex or octal.
		panel.dialogHost = new PopupComboCellEditor(panel);
		panel.dialogCallback = new PopupComboCellEditor(panel,
				ProjectSettings.isTriggerEoU());
		panel.probeChooser = new TextCellEditor(panel, panel);
		panel.probeNavigator = new LogicValueEditor(panel);
		panel.tableStyleHelper = new RightAlignedTextRenderer();
		panel.probeFilter = new SignalListEditor(panel);
		
		initTable();
	}
	
	@Override
	public int[] getDefaultHiddenColumns() {
		HIntArrayList hiddenList = new HIntArrayList();

		if (ProjectSettings.isTriggerEoU()) {
			// the raw compare value column of the extended layout starts hidden
			hiddenList.add(4);
		}
		
		return hiddenList.toArray();
	}

	@Override
	public String getTableColumnPreferenceKey() {
		if (panel == null) return null; // unbound while the base constructor runs
		// Capture and trigger tables save their column layouts under separate preference keys.
		return panel.isCapture ? "HW_ILA_CAPTURE_TABLE_COLUMNS" : "HW_ILA_TRIGGER_TABLE_COL";
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int column) {
		// In the extended layout, column 1 maps to id 11, 2 to 12 and 3 to 13, and those get a
		// default renderer. Column 0 maps to id 10 and, like all remaining columns, gets the name
		// renderer.
		if (ProjectSettings.isTriggerEoU()) {
			// extended layout: model columns 11 operator, 12 radix, 13 value
			int col = 10 + column;

			if (col == 11 
					|| col == 12 
					|| col == 13) {
				return new DefaultCellRenderer();
			}
		}else {
			// compare value column
			if (column == 1) {
				return new DefaultCellRenderer();
			}
		}
		return new NameCellRenderer(panel, panel);
	}

	@Override
	public TableCellEditor createTableColumnCellEditor(int column) {
		if (ProjectSettings.isTriggerEoU()) {
			// Only the extended operator and radix columns get a column editor; every other
			// column, and the plain layout, get null.
			switch (10 + column) {
				case 11: {
					return new OperatorCellEditor(panel);
				}
				case 12:{
					return new EnumComboEditor(panel);
				}
			}
		}
		return null;
	}


	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		// The layout checks below compare inner model indices, not view positions.
		int inner_column = AbstractSelectableTablePanel.getInnerModelColumnIndex(panel.getTableView(), column);
		
		if(inner_column == 1 && !ProjectSettings.isTriggerEoU()){
			return panel.triggerHandle;
		}else if(inner_column == 3 && ProjectSettings.isTriggerEoU()){
			int inner_row = AbstractSelectableTablePanel.getInnerModelRowIndex(panel.getTableView(), row);
			ProbeItem pi = panel.model.entries.get(inner_row);
			DebugProbe p = pi.getProbe();
			ComboItem combo_item = ComboItem.parse(pi.getValue());
			// A row with no stored value is treated as the default item: binary for one-bit
			// probes, hex otherwise, with operator EQUAL.
			if(!pi.hasValue()){
				combo_item = new ComboItem(p.getWidth() == 1 ? NumberBase.BINARY : NumberBase.HEX, CompareOp.EQUAL , p.getWidth(), "");
				combo_item.reset();
			}
			NumberBase base = combo_item.getBase();
			// An enumeration radix falls back to the table's own renderer, but only when the probe
			// has at least one enum entry.
			if(base.equals(NumberBase.ENUMERATION)){
				ArrayList enum_list = new ArrayList(p.getEnumEntries());
				if(enum_list.size() > 0){
					return super.getCellRenderer(row, column);
				}
			}
			// Multi-bit probes, and signed or unsigned radixes, get captureHandle for binary, hex
			// and octal and the right-aligned renderer otherwise. Example: a one-bit binary row
			// falls through to the default renderer, while an eight-bit unsigned row is
			// right-aligned.
			if(p.getWidth() > 1 
					|| base.equals(NumberBase.UNSIGNED) || base.equals(NumberBase.SIGNED)){
				if(base.equals(NumberBase.BINARY) || base.equals(NumberBase.HEX) || base.equals(NumberBase.OCTAL)){
					return panel.captureHandle;
				}else{
					return panel.tableStyleHelper;
				}
			}
		}
		return super.getCellRenderer(row, column);
	}
	
	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		int inner_column = AbstractSelectableTablePanel.getInnerModelColumnIndex(panel.getTableView(), column);
		
		if(inner_column == 1 && !ProjectSettings.isTriggerEoU()){
			return panel.dialogHost;
		}else if(inner_column == 3 && ProjectSettings.isTriggerEoU()){
			int inner_row = AbstractSelectableTablePanel.getInnerModelRowIndex(panel.getTableView(), row);
			ProbeItem pi = panel.model.entries.get(inner_row);
			DebugProbe p = pi.getProbe();
			ComboItem combo_item = ComboItem.parse(pi.getValue());
			if(!pi.hasValue()){
				combo_item = new ComboItem(p.getWidth() == 1 ? NumberBase.BINARY : NumberBase.HEX, CompareOp.EQUAL , p.getWidth(), "");
				combo_item.reset();
			}
			NumberBase base = combo_item.getBase();
			// An enumeration radix with enum entries is edited in the signal list editor.
			if(base.equals(NumberBase.ENUMERATION)){
				ArrayList enum_list = new ArrayList(p.getEnumEntries());
				if(enum_list.size() > 0){
					return panel.probeFilter;
				}
			}
			int width = p.getWidth();
			// Here the radix comes straight from the stored value. Binary, hex and octal pick
			// probeNavigator for one-bit probes and dialogCallback for wider ones. Any other radix
			// picks the text editor probeChooser; for example, a 16-bit hex row opens
			// dialogCallback.
			NumberBase base_number = ComboItem.parse(pi.getValue()).getBase();
			boolean bVector = (base_number.equals(NumberBase.BINARY) || base_number.equals(NumberBase.HEX) || base_number.equals(NumberBase.OCTAL)) ? false : true;
			if(bVector){
				return panel.probeChooser;
			}else{
				if(width == 1){
					return panel.probeNavigator;
				}else{
					return panel.dialogCallback;		
				}
			}
		}
		return super.getCellEditor(row, column);
	}

	@Override
	public String getToolTipText(final MouseEvent event) {
		// Points outside the grid get no tooltip. Cells holding a ProbeItem or DebugProbe show the
		// probe's long name when its display name type is CUSTOM. Any other cell uses the
		// inherited tooltip.
		if (event.getPoint() == null) {
			return null;
		}
		final Point cellAt = HTableUtils.getCellAt(this, event.getPoint
				());
		if (cellAt == null) {
			return null;
		} else if (cellAt.y < getRowCount() && cellAt.x < getColumnCount
				()) {
			final Object valueAt = getValueAt(cellAt.y, cellAt.x);
			DebugProbe probe = null;
			if (valueAt instanceof ProbeItem) {
				probe = ((ProbeItem) valueAt).getProbe();
			} else if (valueAt instanceof DebugProbe) {
				probe = (DebugProbe) valueAt;
			}else{
				return super.getToolTipText(event);
			}
			
			return probe != null && probe.getDisplayNameType() == ProbeNameType.CUSTOM ? probe
					.getLongName() : super.getToolTipText(event);
		} else {
			return null;
		}
	}

	@Override
	public void repaint(long tm, int x, int y, int width, int height) {
		// Every repaint also repaints the overlay on this table, so overlay components are redrawn
		// together with the cells under them.
		super.repaint(tm, x, y, width, height);
		OverlayableUtils.repaintOverlayable(this);
	}
}

/*
 * Renders probe values as compare values parsed into a ComboItem and shown in a monospaced font.
 */
package ui.views.ila.probes;

import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.JTable;

import ui.data.chipscope.ProbeItem;
import ui.data.common.ProjectSettings;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.Strings;
import ui.utils.lnf.SyntheticaBorders;
import ui.views.hardware.value.ComboItem;
import ui.views.hardware.value.CompareOp;
import ui.views.hardware.value.NumberBase;

public class ValueCellRenderer extends IconCellRenderer {
	final DebugProbeTablePanel owner;
	public ValueCellRenderer (DebugProbeTablePanel owner, AbstractSelectableTablePanel abstractSelectableTablePanel) {
		super (abstractSelectableTablePanel);
		this.owner = owner;
	}

	/**
	 * True only in the EoU trigger mode, for an empty String in the view column that shows model
	 * column 3.
	 */
	private boolean isEmptyValueInColumn (int column, Object value) {
		return ProjectSettings.isTriggerEoU () && value instanceof String && Strings.isEmpty ((String) value)
				&& column == owner.table.convertColumnIndexToView (3);
	}

	@Override
	protected void customizeStyledLabel (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.customizeStyledLabel (table, value, isSelected, hasFocus, row, column);
		if (value == null) {
			return;
		}
		// Reads as (not EoU and the view column of model column 1) or an empty EoU value; any
		// other cell keeps the superclass styling.
		if (!ProjectSettings.isTriggerEoU () && column == owner.table.convertColumnIndexToView (1)
				|| isEmptyValueInColumn (column, value)) {
			int modelRow = TableModelWrapperUtils.getActualRowAt (owner.table.getModel (), row);
			ProbeItem probeItem = owner.model.entries.get (modelRow);
			ComboItem comboItem = ComboItem.parse (value.toString ());
			// An empty value gets a default item: binary for a 1-bit probe and hex otherwise,
			// compared with EQUAL over the probe's width. For example, an 8-bit probe shows hex.
			if (value.toString ().isEmpty ()) {
				comboItem = new ComboItem (probeItem.getProbe ().getWidth () == 1 ? NumberBase.BINARY : NumberBase.HEX, CompareOp.EQUAL,
						probeItem.getProbe ().getWidth (), "");
				comboItem.reset ();
			}
			// EoU mode shows the raw value; the other mode shows the formatted one.
			if (ProjectSettings.isTriggerEoU ()) {
				setText (comboItem.getValue ());
			} else {
				setText (comboItem.getFormattedValue ());
			}
			setFont (SyntheticaBorders.createFont ("Monospaced", java.awt.Font.PLAIN, 11));
		}
	}
}

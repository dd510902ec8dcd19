/*
 * Renders the name column of the debug probe table with the row object's name and icon.
 */
package ui.views.ila.probes;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.dlg.common.selectablepanel.IconCellRenderer;

public class NameCellRenderer extends IconCellRenderer {
	final DebugProbeTablePanel owner;
	public NameCellRenderer (DebugProbeTablePanel owner, DebugProbeTablePanel debugProbeTablePanel) {
		super (debugProbeTablePanel);
		this.owner = owner;
	}

	@Override
	public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The superclass sets the default appearance first, so cells outside the name column keep
		// it unchanged.
		super.getTableCellRendererComponent (table, value, isSelected, hasFocus, row, column);

		// The view row is mapped to the model row so that a sorted or filtered wrapped model still
		// finds the right object. A DebugProbe shows its display name and any other Selectable its
		// plain name; a null object leaves the superclass text.
		int indexRow = TableModelWrapperUtils.getActualRowAt (owner.table.getModel (), row);
		int indexColumn = TableModelWrapperUtils.getActualRowAt (owner.table.getModel (), column);

		if (column == owner.table.convertColumnIndexToView (0)) {
			Selectable object = owner.getObject (indexRow);
			if (object != null) {
				if (object instanceof DebugProbe) {
					setText (((DebugProbe) object).getDisplayName ());
				} else {
					setText (object.getName ());
				}
				setIcon (owner.view.getIconForObject (object, true));
			}

			// Name cells always use a plain font and stay enabled, with the table's selection or
			// normal foreground.
			setFont (getFont ().deriveFont (Font.PLAIN));
			setForeground (isSelected ? table.getSelectionForeground () : table.getForeground ());
			setEnabled (true);
		}
		return this;
	}
}

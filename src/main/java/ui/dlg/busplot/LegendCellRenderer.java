/*
 * Draws each entry of the remove dialog's checkbox list with the default list styling but with the
 * dialog's plot label as text, such as Plot 2 : name; a null value keeps the default text.
 */
package ui.dlg.busplot;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.data.labtools.radix.PlotSeries;

// Render legend as
/*
 * 
 * Plot 0 : name
 * 
 * 
 */
class LegendCellRenderer extends DefaultListCellRenderer {
	final RemoveBusPlotDialog dialog;

	LegendCellRenderer(RemoveBusPlotDialog d) {
		this.dialog = d;
	}

	@Override
	public Component getListCellRendererComponent(JList list,
			Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index,
				isSelected, cellHasFocus);
		PlotSeries legend = (PlotSeries) value;
		if (legend != null) {
			setText(dialog.getPlotLabel(legend));
		}
		return this;
	}
}

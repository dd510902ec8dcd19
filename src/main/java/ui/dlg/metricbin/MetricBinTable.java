/*
 * Bin table tied to its panel, so the renderer can ask the panel's model for column ids.
 */
package ui.dlg.metricbin;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class MetricBinTable extends ExtendedTable {
		final MetricBinPanel panel;
	
	MetricBinTable(MetricBinPanel panel, HResource resource) {
		super(resource);
		this.panel = panel;
	}
	
	public String getTableColumnPreferenceKey() {
		return "MetricBinTableColumns";
	}
	
	public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
		Component comp = super.prepareRenderer(renderer, row, col);
		// Looks up the column id rather than the view index, so the show check box stays centered
		// even if columns are reordered.
		if (panel.model.getColumnType(col) == 0 && comp instanceof JCheckBox) {
			((JCheckBox) comp).setHorizontalAlignment(SwingConstants.CENTER);
		}
		return comp;
	}

}

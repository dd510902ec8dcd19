/*
 * Renders the cells of one metric column. Numbers are formatted with the metric spec's digit
 * count, and a small colour swatch from the bin the cell falls into is shown to the left of the
 * right-aligned text. The cell is greyed out when no bin matches or the bin is hidden.
 * ResolutionView installs one instance per metric column, and each call asks the MetricTableModel
 * for the annotation behind the row.
 */
package ui.views.metrics;

import java.awt.Color;
import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.data.metrics.MetricAnnotation;
import ui.data.metrics.MetricBin;
import ui.data.metrics.MetricData;
import ui.icon.ColorIcon;
import ui.icon.HIcon;
import ui.utils.NumberUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.swing.SwingUtils;

class MetricCellRenderer extends FormattedCellRenderer {
	private MetricTableModel tableModel;
	private NumberFormat valueFormat;
	private MetricData metric;
	final ResolutionView panel;

	public MetricCellRenderer(ResolutionView owner, MetricTableModel model, MetricData arg) {
		panel = owner;
		tableModel = model;
		metric = arg;
		valueFormat = NumberUtils.getFormatWithThreeDecimals();
		setIconTextGap(SwingUtils.scaleSize(10F));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		ExtendedTable dataTable = tableModel.getDialog().getTable();
		// The annotation is looked up by the index that toActualRow returns, not by the row Swing
		// passes in.
		int modelRow = dataTable.toActualRow(row);
		MetricAnnotation metricCell = tableModel.cellFor(modelRow, metric);
		// Swing reuses this one renderer for every cell, so the enabled state must be reset here;
		// otherwise a greyed cell would leave the cells painted after it grey too.
		setEnabled(true);
		if(metricCell != null) {
			MetricBin metricBin = metric.getSpec().findBin(metricCell);
			if(value instanceof Number) {
				int digits = metric.getSpec().getDigits();
				// The minimum and maximum are set to the same value, so the digit count is fixed:
				// with getDigits() of 2, 3.14159 shows as "3.14" and 3 shows as "3.00".
				valueFormat.setMinimumFractionDigits(digits);
				valueFormat.setMaximumFractionDigits(digits);
				setText(valueFormat.format(value));
			}
			if((metricBin == null) || !metricBin.getShow())
				setEnabled(false);
			// Without a bin the swatch takes the table background, so it blends in rather than
			// suggesting a bin colour.
			Color color = metricBin == null ? table.getBackground() : metricBin.getColor();
			ColorIcon colorIcon = new ColorIcon(color, HIcon.getSmallSize() + SwingUtils.scaleSize(8F), HIcon.getSmallSize() - SwingUtils.scaleSize(2F), 1);
			colorIcon.setBorderColor(Color.gray);
			setIcon(colorIcon);
		} else {
			// A row with no annotation for this metric gets no icon and a single space instead of
			// the model's 0.
			setIcon(null);
			setText(" ");
		}
		setHorizontalTextPosition(SwingConstants.LEFT);
		setHorizontalAlignment(SwingConstants.RIGHT);
		return this;
	}

}

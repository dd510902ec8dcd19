/*
 * Draws table cells and, for timing objects and link cells, shortens the shown text to fit the
 * cell. Shortening applies only when the elide style is neither DEFAULT nor RIGHT. The superclass
 * renders the cell first. HTableUtils then abbreviates the text against the cell rectangle minus
 * the border insets.
 */
package ui.views.pathreport;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JTable;

import ui.data.timing.TimingObject;
import ui.utils.ElideStyle;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class ElideCellRenderer extends FormattedCellRenderer {

	final PathReportTableView host;
	final PathReportTable2 table;

	ElideCellRenderer(PathReportTable2 table2,boolean showNumberAsRelative, int alignment, PathReportTableView pathReportTableView) {
		super(showNumberAsRelative, alignment);
		this.table = table2;
		this.host = pathReportTableView;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table2, Object value, boolean isSelcted, boolean isActive,
			int row, int column) {
		super.getTableCellRendererComponent(table2, value, isSelcted, isActive, row, column);
		Component c = super.getTableCellRendererComponent(table2, value, isSelcted,isActive, row, column);
		// Only elide styles other than DEFAULT and RIGHT get abbreviated here. Any other value, or
		// either of those two styles, keeps the text the superclass already set.
		if (m_elideStyle != ElideStyle.DEFAULT && (m_elideStyle != ElideStyle.RIGHT ) && (value instanceof TimingObject)) {
			if (table2 != null) {
				String text = value.toString();
				final Rectangle rect = table2.getCellRect(row, column, false);
				Insets border= getBorder().getBorderInsets(c);
				text = HTableUtils.getAbbreviatedString(table2, text, rect, border, m_elideStyle);
				// The value is replaced only when abbreviation actually shortened the text, so
				// cells that already fit keep the superclass's formatted value.
				if (!text.equals(value.toString())){
					setValue(text);
				}
			}
		} 
		if (m_elideStyle != ElideStyle.DEFAULT && (m_elideStyle != ElideStyle.RIGHT ) && (value instanceof UrlCell)  ) {
			if (table2 != null) {
				String str = ((UrlCell)value).toString();
				final Rectangle rect = table2.getCellRect(row, column, false);
				Insets insets = getBorder().getBorderInsets(c);
				str = HTableUtils.getAbbreviatedString(table2, str, rect, insets, m_elideStyle);
				if (!str.equals(value.toString())){
					setValue(str);
				}
			}
		}
		return this;
	}
}

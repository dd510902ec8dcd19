/*
 * Renders each row-number cell from the value node at the same row, so the name column's
 * highlight, colors and height follow the value list rather than the table's own state.
 */
package ui.views.waveform.namevalue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import ui.utils.swing.color.HColorUtils;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNode;
import ui.views.waveform.helpers.WaveformHelper;

/**
 * Cell renderer that takes selection, colors and row height from the
 * matching value node.
 * 
 */
@SuppressWarnings("serial")
class NameTableCellRenderer extends DefaultTableCellRenderer {

	final NameTable owner;
	
	NameTableCellRenderer(NameTable table) {

		owner = table;
		
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean isFocus,
			int row, int col) {

		WVNameValue$WVNode node = owner.view.valueList.valueNodes[row].getNode();
		// The node's selected and focus flags replace the table's, so a row shows as selected only
		// when the executive marks it so.
		Component cell = super.getTableCellRendererComponent(table, value, node.getIsSelected(),
				node.getHasFocus(), row, col);

		if (!node.getIsSelected()) {
			Color bgColor = WaveformHelper.getColor(node.getBgColor());
			// A node color equal to the panel default keeps the panel's foreground; any other
			// color gets a foreground picked by its brightness.
			if (bgColor.equals(owner.waveformView.m_executive.m_nameValueBgColor)) {
				cell.setBackground(bgColor);
				cell.setForeground(owner.waveformView.m_executive.m_nameValueFgColor);
				
			} else {
				Color fgColor = HColorUtils.getForegroundColorBasedOnBGBrightness(bgColor);
				cell.setForeground(fgColor);
				cell.setBackground(bgColor);
			}

		}
		Dimension pref = cell.getPreferredSize();
		Dimension max = cell.getMaximumSize();
		pref.height = node.getRowHeight(); 
		pref.width = max.width;
		cell.setPreferredSize(pref);
		
		return cell;
	}
	
}

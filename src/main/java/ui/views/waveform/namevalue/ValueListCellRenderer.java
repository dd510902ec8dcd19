/*
 * Draws each value list item from its value node, using the node's selected and focus flags
 * instead of the list's and stretching the preferred width to the maximum size.
 */
package ui.views.waveform.namevalue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.utils.swing.color.HColorUtils;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNode;
import ui.views.waveform.helpers.WaveformHelper;

/**
 * Cell renderer that takes selection, colors and row height from the
 * value node of the item.
 */
class ValueListCellRenderer extends DefaultListCellRenderer {

	final ValueList owner;
	
	ValueListCellRenderer(ValueList valueList) {
		owner = valueList;
	}

	@Override
	public Component getListCellRendererComponent(
			JList theList,
			Object userValue,
			int itemNumber,
			boolean userIsTSelected,
			boolean cellHasFocus) {

		WVNameValue$WVNode node = owner.valueNodes[itemNumber].getNode();		

		Component c = super.getListCellRendererComponent(theList, userValue,
				itemNumber, node.getIsSelected(), node.getHasFocus());

		if (!node.getIsSelected()) {
			Color bgColor = WaveformHelper.getColor(node.getBgColor());
			// Unselected items on the panel's default background use the panel's foreground; other
			// backgrounds get a foreground chosen by their brightness, and selected items keep the
			// superclass colors.
			if (bgColor.equals(owner.waveformView.m_executive.m_nameValueBgColor)) {
				c.setBackground(bgColor);
				c.setForeground(owner.waveformView.m_executive.m_nameValueFgColor);
			} else {
				Color fgColor = HColorUtils.getForegroundColorBasedOnBGBrightness(bgColor);
				c.setForeground(fgColor);
				c.setBackground(bgColor);
			}

		}
		
		Dimension pref = c.getPreferredSize();
		Dimension max = c.getMaximumSize();
		// The node's row height becomes the preferred height, so each item takes the height the
		// executive assigned.
		pref.height = node.getRowHeight(); 
		pref.width = max.width;
		c.setPreferredSize(pref);
		
		return c;
	}
	
}

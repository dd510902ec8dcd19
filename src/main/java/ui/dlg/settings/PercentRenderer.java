/*
 * Decorates the scale-factor combo box's original renderer so each entry shows a trailing percent
 * sign, for example a value of 125 shown as "125 %".
 */
package ui.dlg.settings;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class PercentRenderer implements ListCellRenderer {
	private final ListCellRenderer defaultRenderer;
	private final DisplayPage page;
	
    PercentRenderer(DisplayPage page, ListCellRenderer defaultRenderer) {
    	this.page = page;
		this.defaultRenderer = defaultRenderer;
	}
    
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// The cast requires the wrapped renderer to return a JLabel; any other component type
		// fails with a ClassCastException.
		JLabel label = (JLabel)defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		label.setText(label.getText() + " %");
		return label;
	}
}

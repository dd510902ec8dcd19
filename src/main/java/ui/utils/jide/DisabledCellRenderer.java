/*
 * Draws every list cell greyed out: it asks the panel's current cell renderer for the component,
 * then disables it, so cells keep the panel's look but appear inactive.
 */
package ui.utils.jide;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renderer for disabled cells.
 * 
 */
class DisabledCellRenderer extends DefaultListCellRenderer {
    final ProbeList panel;

	DisabledCellRenderer(ProbeList panel) {
        this.panel = panel;
    }

    @Override
	public java.awt.Component getListCellRendererComponent(final JList list,
	        final Object value, final int index, final boolean isSelected,
	        final boolean cellHasFocus) {

		java.awt.Component component = panel.getCellRenderer()
		        .getListCellRendererComponent(list, value, index, isSelected,
		                cellHasFocus);
		// Disabling after delegation leaves the panel's choice of renderer untouched.
		component.setEnabled(false);
		return component;
	}
}

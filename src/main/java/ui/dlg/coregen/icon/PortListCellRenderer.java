/*
 * Draws each physical port in a list as its name plus a direction icon. Ports already mapped in
 * the dialog's mapped-ports table get a green checkmark combined onto that icon. Ports whose
 * direction the dialog rejects are drawn grey and disabled.
 */
package ui.dlg.coregen.icon;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

import ui.data.coregen.IPPort;
import ui.dlg.definition.base.PortDirection;
import ui.icon.HIcon;

class PortListCellRenderer extends DefaultListCellRenderer {
	final InterfacePortMappingPanel dialog;

	PortListCellRenderer(InterfacePortMappingPanel dialog) {
		this.dialog = dialog;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object item, int line, boolean isSelected,
			boolean cellHasFocus) {
		JLabel res = (JLabel) super.getListCellRendererComponent(list, item, line, isSelected,
				cellHasFocus);
		// A null entry keeps the superclass's default label, with no cast and no icon.
		if (item == null)
			return res;
		IPPort port = (IPPort) item;
		res.setText(port.getName());
		ImageIcon icon = null;
		PortDirection dir = PortDirection.fromName(port.getDirection());
		// Any direction other than IN, OUT or INOUT, including a name fromName does not recognise,
		// falls back to the interface icon.
		if (dir == PortDirection.IN)
			icon = HIcon.PORT_INPUT.getSmallIcon();
		else if (dir == PortDirection.OUT)
			icon = HIcon.PORT_OUTPUT.getSmallIcon();
		else if (dir == PortDirection.INOUT)
			icon = HIcon.PORT_INOUT.getSmallIcon();
		else
			icon = HIcon.PORT_INTERFACE.getSmallIcon();

		if (dialog.getMappedPortsTable().isPortMapped(port.getName()) && icon != null) {
			ImageIcon mapped = HIcon.CHECKMARK_GREEN.getSmallIcon();
			res.setIcon(dialog.combineIcons(icon, mapped));
		} else if (icon != null) {
			res.setIcon(icon);
		}
		// The compatibility check runs for every port, mapped or not, and sets both the colour and
		// the enabled flag.
		boolean enabled = dialog.isDirectionCompatible(port);
		res.setForeground(enabled ? Color.BLACK : Color.GRAY);
		res.setEnabled(enabled);
		return res;
	}
}

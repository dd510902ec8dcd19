package ui.views.designanalysis;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.utils.jide.table.ExtendedTable;

/**
 * When a mouse click is detected inside the button, the click is forwarded to the table on which
 * click was detected. This allows a standard table menu to pop-up in the correct context. 
 *
 */
class LinkClickForwarder extends MouseAdapter {
	final PathReportPanel panel;
	final LinkButton button;

	LinkClickForwarder(LinkButton button, PathReportPanel panel) {
		super();
		this.button = button;
		this.panel = panel;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		Object obj = e.getSource();

		// Ignores events from other components; the listener is only attached to LinkButton
		// instances.
		if (!(obj instanceof LinkButton))
			return;

		LinkButton button = (LinkButton) obj;

		// Forwarding only happens while the button sits directly inside the table as an editor; as
		// a renderer it has no such parent.
		if (!(button.getParent() instanceof ExtendedTable))
			return;

		ExtendedTable source = (ExtendedTable) button.getParent();
		// Converts coordinates into table space so the table resolves the correct row and column
		// for selection and its popup.
		source.processMousePressed(SwingUtilities.convertMouseEvent(button, e, source));
	}
}

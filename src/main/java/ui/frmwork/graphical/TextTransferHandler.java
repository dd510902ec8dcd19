/*
 * Takes its import behaviour from TransferHandler's bean-property form, but widens canImport to
 * any transfer that offers plain strings.
 */
package ui.frmwork.graphical;

import java.awt.datatransfer.DataFlavor;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Lets text be dropped on a graphical view: the view's property of the given name takes it, as
 * with the TransferHandler made for a bean property.
 */
class TextTransferHandler extends TransferHandler {

	final GraphicalView view;

	TextTransferHandler(GraphicalView view, String property) {
		super(property);
		this.view = view;
	}

	@Override
	public boolean canImport(JComponent component, DataFlavor[] flavors) {
		// Accepts as soon as one flavor is the string flavor. An empty array is refused.
		for (DataFlavor flavor : flavors) {
			if (DataFlavor.stringFlavor.equals(flavor)) {
				return true;
			}
		}
		return false;
	}
}

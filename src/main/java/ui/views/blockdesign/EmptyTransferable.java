/*
 * Carries nothing in a drag transfer: it lists no data flavors, returns null for any requested
 * flavor, and keeps the DragHandler it is given.
 */
package ui.views.blockdesign;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

class EmptyTransferable implements Transferable {
    
	final DragHandler owner;
	
	EmptyTransferable(DragHandler owner) {
		this.owner = owner;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[0];
	}

	@Override
	public Object getTransferData(DataFlavor flavor) {
		return null;
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return true;
	}
}

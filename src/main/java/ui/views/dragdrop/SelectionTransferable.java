/*
 * Transferable that lists the tree-path flavor first, ahead of every flavor of a plain
 * SelectableTransferable. A request for the tree-path flavor returns the dragged path collection
 * given to the constructor, and the superclass answers every other flavor from the text and
 * selectables.
 */
package ui.views.dragdrop;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Collection;

import ui.data.ClipboardUtils;
import ui.data.SelectableTransferable;

/**
 * SelectionTransferable extends SelectableTransferable with  
 * the dragged tree paths. 
 *
 */
class SelectionTransferable extends SelectableTransferable {

	private static final DataFlavor[] flavors;

	static {
		DataFlavor[] fl = new SelectableTransferable()
			.getTransferDataFlavors();
		// Built once, from an empty SelectableTransferable; the inherited flavors move one slot
		// right, so two inherited flavors give an array of three with the tree-path flavor at
		// index 0.
		DataFlavor[] res = new DataFlavor[fl.length + 1];
		System.arraycopy(fl, 0, res, 1, fl.length);
		res[0] = ClipboardUtils.TREE_PATH_FLAVOR;
		flavors = res;
	}

	public SelectionTransferable(Collection dragData, Collection selectables, String textData) {
		super(textData, selectables);
		this.dragData = dragData;
	}

	private Collection dragData;

	public DataFlavor[] getTransferDataFlavors() {
		return flavors.clone();
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		for (int i = 0; i < flavors.length; i++) {
			if (flavors[i].equals(flavor))
				return true;
		}
		return false;
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (ClipboardUtils.TREE_PATH_FLAVOR.equals(flavor)) {
			return dragData;
		} else {
			return super.getTransferData(flavor);
		}
	}

}

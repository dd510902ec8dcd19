package ui.views.signaltree;

import java.awt.datatransfer.Transferable;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.SelectableTransferable;
import ui.data.device.PackagePin;

/**
 * Creates transferables for the signals selected in the {@link SignalTreePanel}.
 */
@SuppressWarnings("serial")
class SignalTransferHandler extends TransferHandler {
	
	final SignalTreePanel support; 
	final SignalTreeTable panel;

	/**
	 * Constructor binds to a particular {@link SignalTreePanel}.
	 * 
	 * @param panel the signal tree table
	 * @param support the SignalTreePanel
	 */
	SignalTransferHandler(SignalTreeTable panel, SignalTreePanel support) {
		this.panel = panel;
		this.support = support;
	}

	@Override
	public int getSourceActions(JComponent comp) {
		return TransferHandler.COPY_OR_MOVE;
	}

	/** {@inheritDoc} */
	@Override
	protected Transferable createTransferable(JComponent comp) {
		// The selection is copied into a new set, so adding the connected objects below leaves the
		// view's selection unchanged.
		Set selectedItems = new HashSet(panel.view.getSelectedObjects());

		// Instead of returning the basic set of signals to be
		// dragged, we will return the fully connected set.

		// cannot drag a signal if it is constrained
		if (PackagePin.hasReadOnlyPin(panel.view.context.getFloorplan(), selectedItems))
			return null;

		// The text form is built before the connected objects are added, so it names only what was
		// selected.
		String text = SelectableTransferable.toString(selectedItems);
		// The transferable holds the selection together with everything connected to it.
		selectedItems.addAll(panel.view.context.getFloorplan().getConnectedTerms((Object) selectedItems));
		return new SelectableTransferable(text, selectedItems);
	}


}

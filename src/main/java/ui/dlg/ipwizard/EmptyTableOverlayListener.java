package ui.dlg.ipwizard;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import ui.utils.jide.OverlayPanel;

/**
 * Listener to hide/show the empty overlay.
 *
 */
class EmptyTableOverlayListener implements TableModelListener {

	/**
	 * The page we are handling for.
	 */
	final ChooseInterfacePage chooser;
	
	/**
	 * The overlay to toggle.
	 */
	final OverlayPanel overlay;
	
	/**
	 * Constructor
	 * 
	 * @param chooser the page we are handling for
	 * @param overlayPanel the overlay panel to toggle
	 */
	EmptyTableOverlayListener(ChooseInterfacePage chooser, OverlayPanel overlayPanel) {
		
		this.chooser = chooser;
		this.overlay = overlayPanel;
	}

	/** {@inheritDoc}
	 * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
		// Called on every model change, so the overlay follows whether the table is empty after
		// each repopulation.
		this.overlay.setOverlayVisible(this.chooser.interfaceTable.isEmpty());
	}
	
}

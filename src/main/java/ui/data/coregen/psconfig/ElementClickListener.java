/*
 * Forwards DOM click events from the diagram to the panel's click handler, moving the handling
 * onto the Swing event thread.
 */
package ui.data.coregen.psconfig;

import javax.swing.SwingUtilities;

import org.w3c.dom.Element;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;

class ElementClickListener implements EventListener {

	final BlockDiagramPanel panel;

	ElementClickListener(BlockDiagramPanel panel) {
		this.panel = panel;
	}

	@Override
	public void handleEvent(Event evt) {
		
		final Element el = (Element) evt.getTarget();
		
		SwingUtilities.invokeLater(() -> panel.handleClick(el));
		

	}
}

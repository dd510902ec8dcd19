/*
 * Click listener on SVG graphics elements that stores the clicked element's id in the owning
 * canvas and fires the canvas's STR runnable.
 */
package ui.utils.svg;

import org.w3c.dom.Element;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;

import ui.frmwork.str.HSTRUtils;

class ElementClickListener implements EventListener {
	final SvgCanvas2 owner;

	ElementClickListener(SvgCanvas2 owner) {
		this.owner = owner;
	}

	@Override
	public void handleEvent(Event evt) {
		Element target = (Element) evt.getTarget();
		// When the timestamp equals the last one seen, as when the same click reaches another
		// listening element, selectedId is cleared instead of set.
		if (target != null && owner.lastEventTime != evt.getTimeStamp()) {
			owner.selectedId = target.getAttribute("id");
			HSTRUtils.processSTREvent(owner.m_strRunnable, false);
		} else {
			owner.selectedId = null;
		}
		// Updated on every call, so the next element receiving this same event takes the else
		// branch.
		owner.lastEventTime = evt.getTimeStamp();
		
	}
}

/*
 * Handles links in the violation details pane. A click highlights the link text and selects its
 * object, hovering shows that object's netlist tooltip, and leaving clears the tooltip; each link
 * resolves to an object through the panel's linkBuilder by its description.
 */
package ui.dlg.drc;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Element;

import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.utils.HSystem;

class RuleHyperlinkListener implements HyperlinkListener {
	final ViolationPropPanel owner;

	RuleHyperlinkListener(ViolationPropPanel violationPropPanel) {
		owner = violationPropPanel;
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			String description = e.getDescription();
			Element el = e.getSourceElement();
			// Setting the caret at the link start and then moving it to the end leaves the link
			// text selected.
			owner.detailsPane.setCaretPosition(el.getStartOffset());
			owner.detailsPane.moveCaretPosition(el.getEndOffset());
			Selectable s = (Selectable) owner.linkBuilder.getObject(description);
			if (s != null) {
				// The selection is replaced rather than extended, and owner.component is given as
				// the change source, the same source CaretResetListener skips.
				owner.view.getSelection().clear(owner.component);
				owner.view.getSelection().add(s, owner.component);
			} else {
				HSystem.throwException("Can't find Hyperlink object  " + description);
			}
		} else if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) {
			Selectable s = (Selectable) owner.linkBuilder.getObject(e.getDescription());
			if (s instanceof Element2) {
				owner.detailsPane.setToolTipText(owner.getNetlist().getToolTip(
						(Element2) s));
			}
		} else if (e.getEventType() == HyperlinkEvent.EventType.EXITED) {
			owner.detailsPane.setToolTipText(null);
		}
	}
}

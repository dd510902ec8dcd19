/*
 * DOM click listener placed on each labelled SVG rect. It hands the clicked element to BdSvgPage
 * through SwingUtilities.invokeLater, so the Swing tree and panels are changed only on the event
 * dispatch thread. The target is captured in a final local before the lambda is queued.
 */
package ui.data.coregen.configpages;

import javax.swing.SwingUtilities;

import org.w3c.dom.Element;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;

class SvgClickListener implements EventListener {
    final BdSvgPage owner;

    SvgClickListener(BdSvgPage inVal) {
        owner = inVal;
    }

    @Override
    public void handleEvent(Event event) {
        final Element target = (Element)event.getTarget();
        SwingUtilities.invokeLater(
                () -> {owner.onElementClicked(target); }
        );

    }
}

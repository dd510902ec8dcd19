/*
 * Waits for the SVG load-event dispatch to finish, then has SvgCanvas2 attach its click listeners,
 * so initListeners walks a loaded document.
 */
package ui.utils.svg;

import org.apache.batik.swing.svg.SVGLoadEventDispatcherAdapter;
import org.apache.batik.swing.svg.SVGLoadEventDispatcherEvent;

class LoadEventListener extends SVGLoadEventDispatcherAdapter {
	final SvgCanvas2 owner;

	LoadEventListener(SvgCanvas2 owner) {
		this.owner = owner;
	}

	@Override
	public void svgLoadEventDispatchCompleted(SVGLoadEventDispatcherEvent e) {
		owner.initListeners();
	}
}

/*
 * Records each mouse press on the SvgCanvas2 so getRobotCommand can pair the latest press with the
 * clicked element id.
 */
package ui.utils.svg;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CanvasMouseListener extends MouseAdapter {
	final SvgCanvas2 owner;

	CanvasMouseListener(SvgCanvas2 owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		owner.m_lastStrMouseEvent = e;
	}
}

/*
 * Nlview canvas that paints the schematic, then the optional overlay painter, then a pending
 * caption box. It passes each mouse event to the view's listener adapter before Nlview handles it.
 */
package ui.views.schematic;

import de.concept.nlview.Nlview;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

import ui.data.Corner;
import ui.frmwork.graphical.GraphicalText;

/**
 * Sub-classed to fix paint order
 */
@SuppressWarnings("serial")
class SchematicCanvas extends Nlview {

	SchematicCanvas(SchematicView2 ashTree, SchematicPainter schematicPainter) {
		super();
		this.overlay = schematicPainter;
		this.view = ashTree;
	}

	final SchematicPainter overlay;

	final SchematicView2 view;

	@Override
	public void paint(Graphics g) {
		// Nothing is painted, not even the background, until the view knows its page size.
		if (this.view.isPageSizeUnknown()) {
			return;
		}

		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		// Paint first the schematic and then the overlay
		super.paint(g);
		// The overlay is painted after super.paint, so it lands on top of the schematic.
		if (this.overlay != null) {
			this.overlay.paint(g);
		}

		// The caption is drawn only while both a pending name and a point are set, anchored with
		// Corner.SE and limited by the visible rectangle.
		if ((this.view.pendingName != null) && (this.view.pendingPoint != null)) {
			GraphicalText.drawCaptionBox(g2, this.view.pendingName, Corner.SE,
					this.view.pendingPoint, false, 1.0, this.view.nlview.getVisibleRect(), true);
		}
	}

	@Override
	public void processMouseEvent(MouseEvent e) {
		// The adapter sees the event first, before the base class dispatches it.
		this.view.nlviewListenerAdapter.processMouseEvent(e);
		super.processMouseEvent(e);
	}

}

package ui.views.blockdesign;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

import ui.data.Corner;
import ui.frmwork.graphical.GraphicalText;
import ui.utils.jide.OverlayPanel;

/**
 * Overlay of the block canvas, shown while the block is empty. While it is shown it is the drop
 * target of the canvas, so it paints the drop hint the way the drawing does.
 */
class CanvasOverlayPanel extends OverlayPanel {
    final BlockCanvas view;

    CanvasOverlayPanel(BlockCanvas view, JComponent component) {
        super(component);
        this.view = view;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if (isOverlayVisible() && view.dropHint != null && view.dragLocation != null) {
            GraphicalText.drawCaptionBox((Graphics2D) g, view.dropHint, Corner.SE, view.dragLocation, false, 1.0, getVisibleRect(), true);
        }
    }
}

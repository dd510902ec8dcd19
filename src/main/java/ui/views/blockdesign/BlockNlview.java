package ui.views.blockdesign;

import de.concept.nlview.Nlview;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import ui.data.Corner;
import ui.frmwork.graphical.GraphicalText;

/**
 * The drawing of the block canvas: the schematic, with the canvas's own markers, highlights, the
 * connection tool and the drop hint painted on top of it.
 */
class BlockNlview extends Nlview {
    final BlockCanvas view;

    BlockNlview(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // Antialiasing hints are applied only while no comment is being edited.
        if (view.commentManager == null || !view.commentManager.isEditing()) {
            g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
        super.paint(g);
        // While the empty-design overlay is shown nothing is drawn on top of the schematic.
        if (view.overlayPanel != null && view.overlayPanel.isOverlayVisible()) {
            return;
        }
        // Drawn after super.paint, so they lie on top of the schematic.
        view.drawMarkers(g2);
        view.drawSelectionHighlights(g2);
        view.drawPinnedMarkers(g2);
        if (view.hoverHandler != null) {
            view.hoverHandler.paint(g2);
        }
        if (view.dropHint != null && view.dragLocation != null) {
            GraphicalText.drawCaptionBox(g2, view.dropHint, Corner.SE, view.dragLocation, false, 1.0, getVisibleRect(), true);
        }
    }
}

/*
 * Nlview component of a BlockCanvas with extra painting and mouse handling. paint turns on
 * antialiasing and fractional metrics unless a comment is being edited, then lets Nlview draw.
 * While the overlay panel is visible nothing more is drawn. Otherwise markers, pinned markers,
 * selection highlights, the hover handler and the drop hint are drawn in that order, each on top
 * of the one before. processMouseEvent records the Control key for the canvas listener before
 * normal handling. A popup-trigger press also logs a select-view command.
 */
package ui.views.blockdesign;

import de.concept.nlview.Nlview;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.data.Corner;
import ui.frmwork.graphical.GraphicalText;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.swing.SwingUtils;

/**
 * Nlview Component
 */
class ViewCanvas extends Nlview {
    final BlockCanvas view;

        ViewCanvas(BlockCanvas view) {
            this.view = view;
        }

        @Override
        public void paint(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            // The font is saved before super.paint, so the drop hint is drawn with the original
            // font.
            Font f = g2.getFont();
            // Rendering hints are left at their defaults while a comment is being edited.
            if(!view.commentManager.isEditing()) {
                g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            }
            super.paint(g);
            if(view.overlayPanel.isOverlayVisible()) return;
            view.drawMarkers((Graphics2D) g);
            view.drawPinnedMarkers((Graphics2D) g);
            view.drawSelectionHighlights((Graphics2D) g);
            if(view.hoverHandler != null) {
                view.hoverHandler.paint(g2);
            }
            // The hint is drawn only when both the text and a drag location are present, anchored
            // at the drag location's south-east corner.
            if(view.dropHint != null && view.dragLocation != null) {
                g2.setFont(f);
                GraphicalText.drawCaptionBox((Graphics2D) g, view.dropHint, Corner.SE,
                        view.dragLocation, false, 1.0, view.nlview.getVisibleRect(), true);
            }
        }

        @Override
        public void processMouseEvent(MouseEvent event) {
            // Set before super.processMouseEvent, so listeners reached from it see the current
            // Control state.
            view.canvasListener.restoreSelection = event.isControlDown();
            super.processMouseEvent(event);
            if (SwingUtils.isPopupTrigger(event) && SwingUtils.isMousePressed(event)) {
                HSTRUtils.processFocusOwner();
                // The log entry is built after the current event has been handled.
                SwingUtilities.invokeLater(() -> HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateSelectViewCommand(view, event), null)));
            }
        }
    }

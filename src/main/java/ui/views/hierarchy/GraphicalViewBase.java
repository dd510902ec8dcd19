/*
 * Draws a scaled-down copy of a view's content in a Swing panel inside an overview host, and
 * caches that drawing in an offscreen image. The constructor registers the panel with the view's
 * floorplan, selection, project and highlight and with the shared Tcl event broker, and cleanup
 * removes those registrations. zoomFit works out a scale and a centring offset, drops the cache
 * and repaints. paintComponent rebuilds the image only when the cache is empty, then paints the
 * host's overlay over it in the same scaled and translated coordinates. Subclasses supply the
 * content size and the drawing itself.
 */
package ui.views.hierarchy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import ui.data.ColorHighlight;
import ui.data.Floorplan;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.graphical.GraphicalView;
import ui.utils.swing.worldview.ViewportHost;
import ui.utils.swing.worldview.ZoomableView;
import ui.views.ViewContext2;

public abstract class GraphicalViewBase extends JPanel implements HTclEventListener, FrameworkEventListener, ZoomableView {
        protected ViewportHost overview;
        protected Preferences m_prefs;
        private float scaleFactor=1;           // Zoom factor of the overview
        private int offsetX=0, offsetY=0;           // Offset of the content in logical co-ordinates
        /**
         * Pixels kept free on each side when fitting; zoomFit does nothing unless the panel is
         * wider and taller than twice this.
         */
        private final static int MARGIN=6;
        protected ViewContext2 view;

        public GraphicalViewBase(ViewportHost overview) {
                this.overview = overview;
                m_prefs = Preferences.getInstance();
                // The host's base tab must be a ViewContext2, or this cast throws
                // ClassCastException.
                view = (ViewContext2) this.overview.getBaseTab();
                Floorplan floorplan = view.getFloorplan();
                // A view may have no floorplan, so both the floorplan listener and the
                // FLOORPLAN_MODIFY broker registration are added only when one exists.
                if (floorplan != null) {
                        floorplan.addEventListener(this);
                }
                view.getSelection().addEventListener(this);
                HTclEventBroker broker = HTclEventBroker.sharedInstance();
                broker.addListener(RDITclEventType.NETLIST_UPDATE, view.getProject(), this);
                if (floorplan != null) {
                        broker.addListener(RDITclEventType.FLOORPLAN_MODIFY, floorplan, this);
                }
                view.getProject().addEventListener((FrameworkEventListener) this);
                ColorHighlight highlight = view.getHighlight();
                if (highlight != null) {
                        highlight.addEventListener(this);
                }
        }

        /**
         * Events are ignored by default; subclasses override this to react.
         */
        @Override
        public void handleEvent(FrameworkEvent event) {
        }

        @Override
        public void handleTclEvent(HTclEvent event) {
        }

        /**
         * Reverses the constructor's registrations, fetching the floorplan and highlight from the
         * view again and skipping whichever is null.
         */
        @Override
        public void cleanup() {
                HTclEventBroker.sharedInstance().removeListener(this);
                Floorplan floorplan = view.getFloorplan();
                if (floorplan != null) {
                        floorplan.removeEventListener(this);
                }
                view.getProject().removeEventListener((FrameworkEventListener) this);
                view.getSelection().removeEventListener(this);
                ColorHighlight highlight = view.getHighlight();
                if (highlight != null) {
                        highlight.removeEventListener(this);
                }
        }

        /**
         * Called from paintComponent with a graphics already scaled by scaleFactor and translated
         * by the offset, so subclasses draw in logical coordinates.
         */
        public abstract void drawContent(Graphics2D g);

        /** The zoom level of the drawn view; by default the overview's own scale. */
        public double getZoomLevel() {
                return getScaleFactor();
        }

        /** The drawing this overview shows. */
        public abstract GraphicalView getGraphicalView();

        /**
         * Content rendered at the current scale; null means the next paint must redraw it. Both
         * zoomFit and update set it to null.
         */
        private BufferedImage cachedImage;

        /**
         * Example: a 200x100 panel leaves 188x88 inside the margins; with content 1000x400 and a
         * 500x300 viewable area, scalex is 0.188 and scaley 0.22, so the scale is 0.188, offsetX
         * (1063.8-1000)/2 = 31 and offsetY (531.9-400)/2 = 65.
         */
        @Override
        public void zoomFit() {
                // While the overview is hidden, the cache, scale and offset are all left
                // unchanged.
                if (!overview.isOverviewVisible()) {
                        return;
                }
                cachedImage = null;
                int pixelWidth = getWidth(), pixelHeight = getHeight();
                Rectangle rect = getViewableArea();
                // A panel no larger than the two margins would give a zero or negative scale, so
                // fitting is skipped, although the cache has already been cleared.
                if (pixelWidth > 2 * MARGIN && pixelHeight > 2 * MARGIN) {
                        int logWidth = getLogWidth(), logHeight = getLogHeight();
                        // Taking the larger of content and viewable area keeps the viewport
                        // rectangle inside the fitted region when the visible area is bigger than
                        // the content.
                        int maxWidth = Math.max(logWidth, rect.width);
                        int maxHeight = Math.max(logHeight, rect.height);
                        double scalex = (pixelWidth - 2 * MARGIN) / (double) maxWidth;
                        double scaley = (pixelHeight - 2 * MARGIN) / (double) maxHeight;
                        scaleFactor = (float) Math.min(scalex, scaley);
                        // Centre the content in the overview.
                        offsetX = (int) ((pixelWidth / (double) scaleFactor - logWidth) / 2.0);
                        offsetY = (int) ((pixelHeight / (double) scaleFactor - logHeight) / 2.0);
                        repaint(0, 0, 0, pixelWidth, pixelHeight);
                }
        }

        @Override
        public abstract int getLogWidth();

        @Override
        public abstract int getLogHeight();

        /**
         * By default the pixel size is the logical size; subclasses may override this.
         */
        @Override
        public int getPixelWidth() {
                return getLogWidth();
        }

        @Override
        public int getPixelHeight() {
                return getLogHeight();
        }

        /**
         * Only drops the cache, so the next paint redraws; it does not request a repaint itself.
         */
        @Override
        public void update() {
                cachedImage = null;
        }

        @Override
        public void refresh() {
        }

        /**
         * The cached image takes the panel's size when it is created and is not rebuilt on a
         * resize unless something clears the cache.
         */
        @Override
        protected void paintComponent(Graphics g) {
                Graphics2D g2 = (Graphics2D) g;
                if (cachedImage == null) {
                        cachedImage = getGraphicsConfiguration().createCompatibleImage(getWidth(), getHeight(),
                                        Transparency.OPAQUE);
                        Graphics2D gOffscreen = cachedImage.createGraphics();

                        gOffscreen.setColor(getBackgroundColor());
                        gOffscreen.fillRect(0, 0, getWidth(), getHeight());
                        gOffscreen.scale(scaleFactor, scaleFactor);
                        gOffscreen.translate(offsetX, offsetY);
                        drawContent(gOffscreen);
                }
                // The image already holds scaled pixels, so it is drawn untransformed first. Only
                // then is g2 scaled and translated, so paintOverlay works in the same logical
                // coordinates as drawContent, on every paint and without redrawing the content.
                g2.drawImage(cachedImage, 0, 0, this);
                g2.scale(scaleFactor, scaleFactor);
                g2.translate(offsetX, offsetY);
                overview.paintOverlay(g2);
        }

        protected Color getBackgroundColor() {
                return m_prefs.getColor(RenderElement.GE_BACKGROUND);
        }

        @Override
        public Component getComponent() {
                return this;
        }

        @Override
        public float getScaleFactor() {
                return scaleFactor;
        }

        /**
         * Returns a new Point each time, so callers cannot change the stored offset.
         */
        @Override
        public Point getOffset() {
                return new Point(offsetX, offsetY);
        }

}

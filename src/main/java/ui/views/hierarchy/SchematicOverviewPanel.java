/*
 * Shows a miniature of a schematic view by printing the whole schematic through Nlview into an
 * image the size of the panel, then outlining the visible region on top. The print map filled by
 * renderImage records the zoom and offsets Nlview chose. toScreen uses them to map the main view's
 * logical rectangle into the image, and the logical width and height come from the same zoom. The
 * image is rebuilt whenever the panel's inner size no longer matches it, or after zoomFit drops
 * it. setViewableArea scrolls the schematic to a logical position through an Nlview command.
 */
package ui.views.hierarchy;

import de.concept.nlview.NlviewException;
import de.concept.nlview.NlviewPrintMap;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.Transparency;
import java.awt.print.PrinterException;

import javax.swing.JPanel;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.graphical.GraphicalView;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.utils.swing.worldview.ViewportHost;
import ui.utils.swing.worldview.ZoomableView;
import ui.views.BaseView;
import ui.views.schematic.SchematicView;
import ui.views.schematic.SchematicView2;

public class SchematicOverviewPanel extends JPanel implements ZoomableView {
        private SchematicView host;
        /**
         * Rendered miniature, sized to the panel's inner area; null forces a re-render on the next
         * paint.
         */
        public Image m_image;
        /**
         * Each Nlview print fills this with the zoom and offsets it used; every coordinate
         * conversion reads it, so conversions follow the last render.
         */
        NlviewPrintMap printMap = new NlviewPrintMap();
        ViewportHost overview;

        /**
         * Stays -1 until the first render; until then getLogWidth and getLogHeight trigger a trial
         * render.
         */
        int logWidth = -1, logHeight = -1;

        public SchematicOverviewPanel(ViewportHost overview, SchematicView host) {
                this.overview = overview;
                overview.setInitialPlacement(false);
                this.host = host;
                // The 1-pixel border becomes the insets that paintComponent subtracts and
                // translates by.
                setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));

        }

        protected void paintComponent(Graphics g) {
                Graphics2D g2 = (Graphics2D) g;
                Insets insets = getInsets();
                int x = insets.left, y = insets.top;
                int pixelWidth = getWidth() - (insets.left + insets.right);
                int pixelHeight = getHeight() - (insets.top + insets.bottom);
                // Re-renders when there is no image or when the panel's inner size has changed, so
                // a resize refits the miniature.
                if (m_image == null || m_image.getWidth(null) != pixelWidth
                                || m_image.getHeight(null) != pixelHeight) {
                        renderImage(pixelWidth, pixelHeight);
                }

				// Fills the whole panel, border included, before translating into the inset area.
				g2.setColor(Preferences.getInstance().getColor(RenderElement.SCHEM_BACKGROUND));
				g2.fillRect(0, 0, getWidth(), getHeight());
				g2.translate(x, y);
                g2.drawImage(m_image, 0, 0, null);
				Rectangle anchor = null;
				Rectangle r = getViewableArea();
				// If no viewable area is known yet, only the image is painted and the host's
				// anchor rectangle keeps its previous value.
				if (r == null) return;
                Point p1 = r.getLocation();
                Point p2 = r.getLocation();
                p2.translate(r.width, r.height);

                // Example: with zoom 0.1 and offsets 5,5, a logical area at 100,200 of size
                // 400x300 maps to image corners 15,25 and 55,55, a 40x30 outline.
                Rectangle temp = new Rectangle(toScreen(p1));
                temp.add(toScreen(p2));

                anchor = temp;

                g2.setColor(Preferences
                                .getInstance()
                                .getColor(
                                                RenderElement.SCHEM_FOREGROUND));

                Stroke old = g2.getStroke();
                Rectangle rect = anchor;
                g2.setStroke(StrokeFactory.getCachedStroke(3));
                g2.setColor(Color.YELLOW);

                StrokeFactory.drawRect(g2, new Rectangle(rect.x,
        				rect.y, rect.width, rect.height));

                g2.setStroke(old);
                // The outline was drawn in translated coordinates; moving it by the insets gives
                // the host panel coordinates.
                anchor.translate(x, y);
				overview.setAnchorRect(anchor);

        }

        /**
         * Starts from a fresh print map each time, so the previous render's zoom and offsets do
         * not carry over.
         */
        private void renderImage(int pixelWidth, int pixelHeight) {
                printMap = new NlviewPrintMap();
                printMap.set(0, 0, 1, 0, 0, 0, 0);
                GraphicsConfiguration gc = getSchematic().getGraphicsConfiguration();
                m_image = gc.createCompatibleImage(pixelWidth, pixelHeight, Transparency.OPAQUE);
                Rectangle clip = new Rectangle(0, 0, pixelWidth,  pixelHeight);
                Graphics g = m_image.getGraphics();
		        try {
					getSchematic().nlview.print(g, clip, -1, 1, 1,
							true, printMap, true);
		        } catch (PrinterException e) {}

                // The logical extent the image covers at the chosen zoom: 200 pixels at zoom 0.25
                // gives 800.
                logWidth = (int) (pixelWidth / printMap.zoom);
                logHeight = (int) (pixelHeight / printMap.zoom);

        }

        /**
         * Logical to image pixels: scale by the print zoom, then add the print offset.
         */
        private Point toScreen(Point p) {
                return new Point(printMap.xoff + (int) (p.x * printMap.zoom),
                                printMap.yoff + (int) (p.y * printMap.zoom));
        }

        /**
         * The inverse of toScreen: subtract the offset, then divide by the zoom; integer
         * truncation can leave a rounding error of one unit.
         */
        private Point toLogical(Point p) {
                return new Point((int) ((p.x - printMap.xoff) / printMap.zoom),
                                (int) ((p.y - printMap.yoff) / printMap.zoom));
        }

        /**
         * On the first call it renders a 100x100 trial image only to learn the zoom, then drops
         * that image so the next paint renders at the real size; either getter fills both sizes.
         */
        public int getLogWidth() {
                if (logWidth == -1) {
                        renderImage(100, 100);
                        m_image = null;
                }
                return logWidth;
        }

        public int getLogHeight() {
                if (logHeight == -1) {
                        renderImage(100, 100);
                        m_image = null;
                }
                return logHeight;
        }
        private SchematicView2 getSchematic() {
        	return host.getSchematic();
    	}

        public void setViewableArea(Rectangle r) {
                try {
                        getSchematic().nlview.command("scrollpos", "-db", Integer.toString(r.x),
                                        Integer.toString(r.y));
                } catch (NlviewException e) {
                }
        }

        /**
         * The last non-null area reported by the schematic, returned while the schematic reports
         * none.
         */
        private Rectangle lastViewableArea;

        /**
         * Returns null when there is no schematic, or when the schematic has never reported an
         * area.
         */
        public Rectangle getViewableArea() {
        	SchematicView2 view = getSchematic();
        	if (view == null) return null;
            Rectangle viewableArea = view.getViewableArea();
            if (viewableArea != null) lastViewableArea = viewableArea;
            return lastViewableArea;
        }

        public BaseView getViewer() {
                return host;
        }

        public String getLabel() {
                return "Schematic";
        }

        /**
         * Dropping the image makes the next paint re-render at the current size, refitting the
         * whole schematic.
         */
        public void zoomFit() {
                m_image = null;
                repaint();
        }

        /**
         * Only repaints: the outline moves, but the existing image is kept and not re-rendered.
         */
        public void update() {
                repaint();
        }

        public void handleTclEvent(HTclEvent event) {
                refreshView();
        }

        public void handleEvent(FrameworkEvent event) {
                refreshView();
        }

        public void refresh() {
                refreshView();
        }

        private void refreshView() {
                update();
        }

        public Component getComponent() {
                return this;
        }

        /**
         * printMap.zoom maps logical units to image pixels, while getZoomLevel reports the main
         * schematic's own scale.
         */
        public float getScaleFactor() {
                return (float) printMap.zoom;
        }

        public double getZoomLevel() {
                return this.host.getSchematic().getScaleFactor();
        }

        public GraphicalView getGraphicalView() {
                return null;
        }

        /**
         * Zero, because the print map's offsets are applied inside toScreen instead.
         */
        public Point getOffset() {
                return new Point(0, 0);
        }

        public int getPixelWidth() {
                return getLogWidth();
        }

        public int getPixelHeight() {
                return getLogHeight();
        }

        /**
         * Releases the image and the references to the host and overview host; later calls that
         * reach getSchematic would throw.
         */
        public void cleanup() {
                m_image = null;
                host = null;
                overview = null;
        }

}

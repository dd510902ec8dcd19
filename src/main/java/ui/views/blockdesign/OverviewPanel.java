/*
 * Draws a scaled thumbnail of the block canvas's Nlview drawing and marks the visible area on it
 * with an orange frame. paintComponent caches the thumbnail in m_image at the size of the content
 * area. It renders a new one when that size changes or after zoomFit clears the cache. Each render
 * passes printMap to nlview().print, and its zoom is then read back. That zoom gives the logical
 * size and maps logical points to thumbnail pixels through toScreenPoint. After drawing the frame,
 * paintComponent passes the frame's panel coordinates to the ViewportHost with setAnchorRect.
 */
package ui.views.blockdesign;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewException;
import de.concept.nlview.NlviewPrintMap;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.Transparency;
import java.awt.print.PrinterException;

import javax.swing.JPanel;

import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.graphical.GraphicalView;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.utils.swing.worldview.ViewportHost;
import ui.utils.swing.worldview.ZoomableView;
import ui.views.BaseView;

/**
 * Overview image of the block canvas.
 */
@SuppressWarnings("serial")
public class OverviewPanel extends JPanel implements ZoomableView {

    private BlockCanvas view;
    public Image m_image;
    /**
     * Replaced on every render. Its zoom, xoff and yoff are read to map logical coordinates onto
     * the thumbnail.
     */
    NlviewPrintMap printMap = new NlviewPrintMap();
    ViewportHost scroller;

    /**
     * A value of -1 means no render has happened yet. getLogWidth and getLogHeight then trigger a
     * throwaway render.
     */
    int logWidth = -1;
    int logHeight = -1;

    /**
     * Keeps the last non-null area, so the frame can still be drawn while the canvas reports none.
     */
    private Rectangle lastViewableArea;

    /**
     * Create the panel.
     */
    public OverviewPanel(ViewportHost scrollPane, BlockCanvas view) {
        scroller = scrollPane;
        // Tracking is switched off so the viewport host does not follow changes by itself;
        // paintComponent pushes the frame with setAnchorRect.
        scroller.setInitialPlacement(false);
        this.view = view;
        // A one-pixel empty border. paintComponent subtracts these insets to get the drawing area.
        setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // compute the drawing rectangle
        Insets i = getInsets();
        int left = i.left;
        int top = i.top;
        int width = getWidth() - (i.left + i.right);
        int height = getHeight() - (i.top + i.bottom);
        // For example, after a resize to a 200x150 content area, an image of any other size is
        // rendered again at 200x150.
        if (m_image == null || m_image.getWidth(null) != width || m_image.getHeight(null) != height) {
            renderImage(width, height);
        }
        // Drawing from here on is shifted inside the border.
        g2.translate(left, top);
        g2.drawImage(m_image, 0, 0, null);
        Rectangle r = getViewableArea();
        if (r == null) {
            return;
        }

        // The area's two corners are converted separately. With zoom 0.1 and zero offsets, area
        // (1000,500,2000,1000) has corners (1000,500) and (3000,1500). These become (100,50) and
        // (300,150), giving a frame of (100,50,200,100).
        Point p1 = r.getLocation();
        Point p2 = r.getLocation();
        p2.translate(r.width, r.height);
        r = new Rectangle(toScreenPoint(p1));
        r.add(toScreenPoint(p2));

        // The caller's stroke is saved here and restored after the 3-pixel frame is drawn.
        Stroke s = g2.getStroke();
        g2.setStroke(StrokeFactory.createStroke(3));
        g2.setColor(Color.ORANGE);
        StrokeFactory.drawRect(g2, new Rectangle(r.x, r.y, r.width, r.height));
        g2.setStroke(s);
        // The frame was drawn in translated coordinates, so the insets are added back before it is
        // handed to the host in panel coordinates.
        r.translate(left, top);
        scroller.setAnchorRect(r);
    }

    private void renderImage(int width, int height) {
        printMap = new NlviewPrintMap();
        printMap.set(0, 0, 1, 0, 0, 0, 0);
        m_image = nlview().getGraphicsConfiguration().createCompatibleImage(width, height, Transparency.OPAQUE);
        Rectangle r = new Rectangle(0, 0, width, height);
        Graphics g = m_image.getGraphics();
        try {
            nlview().print(g, r, -1, 1, 1, true, printMap, true);
        } catch (PrinterException e) {
        }
        // Logical size is pixel size divided by zoom. For example, 200 pixels at zoom 0.1 gives
        // 2000.
        logWidth = (int) (width / printMap.zoom);
        logHeight = (int) (height / printMap.zoom);
    }

    private Point toScreenPoint(Point p) {
        return new Point(printMap.xoff + (int) (p.x * printMap.zoom), printMap.yoff + (int) (p.y * printMap.zoom));
    }

    @SuppressWarnings("unused")
    private Point toLogPoint(Point p) {
        return new Point((int) ((p.x - printMap.xoff) / printMap.zoom), (int) ((p.y - printMap.yoff) / printMap.zoom));
    }

    @Override
    public int getLogWidth() {
        // A 100x100 render is enough to learn the zoom. The image is then dropped so the next
        // paint renders at the real size.
        if (logWidth == -1) {
            renderImage(100, 100);
            m_image = null;
        }
        return logWidth;
    }

    @Override
    public int getLogHeight() {
        if (logHeight == -1) {
            renderImage(100, 100);
            m_image = null;
        }
        return logHeight;
    }

    private Nlview nlview() {
        return view.getNlview();
    }

    @Override
    public void setViewableArea(Rectangle r) {
        try {
            // Only the top-left corner of r is passed to Nlview; its width and height are not
            // used.
            nlview().command("scrollpos", "-db", Integer.toString(r.x), Integer.toString(r.y));
        } catch (NlviewException e) {
        }
    }

    @Override
    public Rectangle getViewableArea() {
        // A null result makes paintComponent skip the frame.
        if (nlview() == null) {
            return null;
        }
        Rectangle r = view.getViewableArea();
        if (r != null) {
            lastViewableArea = r;
        }

        return lastViewableArea;
    }

    @Override
    public BaseView getViewer() {
        return view;
    }

    public String getLabel() {
        return "SystemBuilderWorld";
    }

    @Override
    public void zoomFit() {
        // Dropping the cached image forces the next paint to render it again.
        m_image = null;
        repaint();
    }

    @Override
    public void update() {
        repaint();
    }

    public void handleTclEvent(HTclEvent e) {
        refreshView();
    }

    public void handleEvent(FrameworkEvent e) {
        refreshView();
    }

    @Override
    public void refresh() {
        refreshView();
    }

    private void refreshView() {
        update();
    }

    @Override
    public Component getComponent() {
        return this;
    }

    @Override
    public float getScaleFactor() {
        // The zoom from the most recent render.
        return (float) printMap.zoom;
    }

    public double getZoomScale() {
        return view.getScaleFactor();
    }

    public GraphicalView getGraphicalView() {
        return null;
    }

    @Override
    public Point getOffset() {
        return new Point(0, 0);
    }

    @Override
    public int getPixelWidth() {
        // The pixel size reported to callers is the logical size.
        return getLogWidth();
    }

    @Override
    public int getPixelHeight() {
        return getLogHeight();
    }

    @Override
    public void cleanup() {
        // Releases the image, the canvas and the host. Methods that reach view or scroller can't
        // be used afterwards.
        m_image = null;
        view = null;
        scroller = null;
    }
}

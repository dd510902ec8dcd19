/*
 * Paints the current board's image scaled to fit the visible area, centred, with an outline that
 * changes colour when hovered or pressed. Every paint reads and rescales the image through
 * loadPreviewImage, which also writes the image bounds into previewBounds. The mouse handlers test
 * points against those bounds, so hover, press and click react to the area drawn by the last
 * paint. A click inside the bounds opens the image file through the environment utilities.
 */
package ui.views.boardchooser;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import ui.data.BoardPart;
import ui.utils.HSystem;
import ui.utils.SVGUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

/**
 * This displays a scaled image of a board. The image is scaled to fill this
 * component, preserving original board part width-height ratio.
 */
class BoardImagePanel extends JComponent implements PropertyChangeListener {

    private BoardPart board;
    /**
     * Empty until the first paint and whenever there is no image, so mouse events then never hit
     * it.
     */
    private Rectangle previewBounds = new Rectangle();
    private boolean pressed;
    private boolean hovered;

    BoardImagePanel() {
        // Enabling these event types makes processMouseEvent and processMouseMotionEvent run even
        // though no listeners are registered.
        enableEvents(MouseEvent.MOUSE_EVENT_MASK | MouseEvent.MOUSE_MOTION_EVENT_MASK);
    }

	@Override
    public void paint(Graphics g) {
        super.paint(g);
        Image image = loadPreviewImage(previewBounds);
        if (image != null) {
            g.translate(previewBounds.x, previewBounds.y);
            g.drawImage(image, 0, 0, null);
            g.translate(-previewBounds.x, -previewBounds.y);
        }
        Color color = HColorUtils.DEFAULT_BORDER_COLOR;
        // A press takes precedence over a hover when choosing the outline colour.
        if (pressed || hovered) {
            color = pressed ? Color.blue.darker() : HColorUtils.getHyperlinkRolloverColor();
        }
        g.setColor(color);
        ((Graphics2D)g).draw(previewBounds);
    }

    public void setBoard(BoardPart boardPart) {
        // Compares by reference and repaints only when a different part is set.
        if (board != boardPart) {
            this.board = boardPart;
            repaint();
        }
    }

    //
    // implementation of PropertyChangeListener
    //
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }

    /**
     * Loads the board image scaled into {@code store}, which receives the
     * image bounds; returns null if there is nothing to paint.
     */
    private Image loadPreviewImage(Rectangle store) {
        String fileName = board != null ? board.getBoardImage() : null;
        File file = (fileName != null) ? new File(fileName) : null;
        BufferedImage image = null;

        try {
            // ImageIO.read throws IllegalArgumentException for a null file and returns null when
            // no reader fits, so image is null when there is no board, no file or no readable
            // image.
            image = ImageIO.read(file);
        } catch (IOException ioExp) {
            image = null;
        } catch (IllegalArgumentException arExp) {
            image = null;	// thrown for a null file
        }

        // With a null argument the bounds go into a local rectangle that the caller never sees.
        if (store == null) {
            store = new Rectangle();
        }
        store.setBounds(computeImageBounds(image));

        if (store.width > 0 && store.height > 0) {
            BufferedImage scaled = SVGUtils.createCompatibleImage(store.width, store.height);
            Graphics2D g2d = scaled.createGraphics();
            // Draws the whole source image stretched into the computed size on a fresh compatible
            // image.
            g2d.drawImage(image, 0, 0, store.width, store.height, null);
            g2d.dispose();
            return scaled;
        } else {
            return null;
        }
    }

    private Rectangle computeImageBounds(Image image) {
        final Rectangle visible = getVisibleRect();

        final int width = visible.width;
        final int height = visible.height;
        final int partWidth = image != null ? image.getWidth(null) : 0;
        final int partHeight = image != null ? image.getHeight(null) : 0;

        if (width > 0 && height > 0 && partWidth > 0 && partHeight > 0) {
            // Uses the smaller scale so the whole image fits: visible 400x300 and image 800x400
            // give s = 0.5, size 399x199, offset (0, 50).
            float sx = (float)width/((float)partWidth);
            float sy = (float)height/((float)partHeight);
            float s = Math.min(sx, sy);

            // One pixel is subtracted from each scaled side; an image that scales below one pixel
            // yields empty bounds.
            final int imageWidth = (int)(s*partWidth)-1;
            final int imageHeight = (int)(s*partHeight)-1;
            if (imageWidth > 0 && imageHeight > 0) {
                final int dx = (width-imageWidth)/2;
                final int dy = (height-imageHeight)/2;
                return new Rectangle(dx, dy, imageWidth, imageHeight);
            }
        }
        return new Rectangle();
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        super.processMouseEvent(e);

        final boolean oldPressed = pressed;
        // pressed is true only right after a press inside the bounds; any other mouse event,
        // including release, clears it.
        boolean newPressed = false;
        switch (e.getID()) {
            case MouseEvent.MOUSE_CLICKED:
                // Opens only with a board set and the click inside the drawn image.
                if (board != null && previewBounds.contains(e.getPoint())) {
                    HSystem.getEnvUtils().openHTML(this, board.getBoardImage());
                }
                break;
            case MouseEvent.MOUSE_PRESSED:
                newPressed = previewBounds.contains(e.getPoint());
                break;
        }
        pressed = newPressed;

        // check hovering
        final boolean oldHovered = hovered;
        hovered = true && previewBounds.contains(e.getPoint());
        if (oldHovered != hovered) {
            repaint();
        }
        if (oldPressed != pressed) {
            repaint();
        }

        // check cursor
        final Cursor oldCursor = getCursor();
        // A null cursor makes the component use its parent's cursor; the hand shows only while
        // hovering the image.
        final Cursor cursor = hovered ? SwingUtils.HAND_CURSOR : null;
        if (oldCursor != cursor) {
            setCursor(cursor);
        }
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent e) {
        super.processMouseMotionEvent(e);

        // check hovering
        final boolean oldHovered = hovered;
        // Only a move inside the bounds counts as hovering, so dragging clears the hover state.
        hovered = false;
        switch (e.getID()) {
            case MouseEvent.MOUSE_MOVED:
                hovered = true && previewBounds.contains(e.getPoint());
                break;
        }
        if (oldHovered != hovered) {
            repaint();
        }

        // check cursor
        final Cursor oldCursor = getCursor();
        final Cursor cursor = hovered ? SwingUtils.HAND_CURSOR : null;
        if (oldCursor != cursor) {
            setCursor(cursor);
        }
    }
}

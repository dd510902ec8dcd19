/*
 * Stand-in for de.javasoft.plaf.synthetica.painter.ImagePainter: paints a theme image (a class
 * path resource) into a rectangle. With border insets the image is cut into nine parts so that
 * its corners keep their size; it can be mirrored. The animation settings are kept but not
 * animated. Written from the project's callers on the JDK.
 */
package de.javasoft.plaf.synthetica.painter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

public class ImagePainter {

    private static final Map<String, Image> cache = new ConcurrentHashMap<String, Image>();
    private static final Image NONE = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_ARGB);

    protected final JComponent component;
    protected final String name;
    protected final int cycles;
    protected final int delay;
    protected final int type;
    protected final int state;
    protected final Graphics g;
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    protected final String imagePath;
    protected final Insets borderInsets;
    protected final Insets iconInsets;
    protected final int hAlign;
    protected final int vAlign;
    protected final boolean flipHorizontal;
    protected final boolean flipVertical;

    public ImagePainter(JComponent component, String name, int cycles, int delay, int type, int state, Graphics g,
            int x, int y, int width, int height, String imagePath, Insets borderInsets, Insets iconInsets,
            int hAlign, int vAlign, boolean flipHorizontal, boolean flipVertical) {
        this.component = component;
        this.name = name;
        this.cycles = cycles;
        this.delay = delay;
        this.type = type;
        this.state = state;
        this.g = g;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagePath = imagePath;
        this.borderInsets = borderInsets;
        this.iconInsets = iconInsets;
        this.hAlign = hAlign;
        this.vAlign = vAlign;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    /** The image at a class path resource, or null when there is none. */
    protected static Image loadImage(String path) {
        if (path == null) {
            return null;
        }
        Image img = cache.get(path);
        if (img == null) {
            img = NONE;
            String p = path.startsWith("/") ? path.substring(1) : path;
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            URL url = cl != null ? cl.getResource(p) : null;
            if (url == null) {
                url = ImagePainter.class.getClassLoader().getResource(p);
            }
            if (url != null) {
                try {
                    Image read = ImageIO.read(url);
                    if (read != null) {
                        img = read;
                    }
                } catch (IOException e) {
                    // an unreadable image paints nothing
                }
            }
            cache.put(path, img);
        }
        return img == NONE ? null : img;
    }

    public void draw() {
        Image img = loadImage(imagePath);
        if (img == null || width <= 0 || height <= 0) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.translate(x, y);
            if (flipHorizontal) {
                g2.translate(width, 0);
                g2.scale(-1, 1);
            }
            if (flipVertical) {
                g2.translate(0, height);
                g2.scale(1, -1);
            }
            drawImage(g2, img, width, height, borderInsets);
        } finally {
            g2.dispose();
        }
    }

    /** Draws img over 0,0,w,h; with insets, corners unscaled and edges and centre stretched. */
    static void drawImage(Graphics2D g, Image img, int w, int h, Insets in) {
        int iw = img.getWidth(null);
        int ih = img.getHeight(null);
        if (in == null || in.left + in.right >= iw || in.top + in.bottom >= ih || in.left + in.right > w
                || in.top + in.bottom > h) {
            g.drawImage(img, 0, 0, w, h, null);
            return;
        }
        int[] sx = { 0, in.left, iw - in.right, iw };
        int[] sy = { 0, in.top, ih - in.bottom, ih };
        int[] dx = { 0, in.left, w - in.right, w };
        int[] dy = { 0, in.top, h - in.bottom, h };
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                if (dx[c + 1] > dx[c] && dy[r + 1] > dy[r]) {
                    g.drawImage(img, dx[c], dy[r], dx[c + 1], dy[r + 1], sx[c], sy[r], sx[c + 1], sy[r + 1], null);
                }
            }
        }
    }
}

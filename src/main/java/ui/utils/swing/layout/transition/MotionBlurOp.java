/*
 * Redraws an image as a turning face: columns are squeezed horizontally by the cosine of the angle
 * and pinned to the right edge, and each column is shrunk vertically about its centre by an amount
 * that grows toward one side. Pixels come from the source image or from a row-major array set with
 * setPixels; with an array set, output goes to a fresh buffer and is returned in a reused image,
 * otherwise into a compatible destination image. The sine term uses the angle scaled by epsilon,
 * so the taper stays smaller than the squeeze.
 */
package ui.utils.swing.layout.transition;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.awt.image.MemoryImageSource;

/**
 Simulate motion blur.
 */

class MotionBlurOp implements BufferedImageOp {

    double angle = 0.0;
    double epsilon = (float) 0.3;
    double cosAngle = Math.cos(Math.PI * angle / 180);
    double sinAngle = Math.sin(Math.PI * epsilon * angle / 180);
    boolean reverse = false;
    int[] pixels = null;
    int[] buffer = null;
    private Object lock;
    BufferedImageOp convolveOp = null;
    BufferedImage tempImage;

    {
        lock = new Object();
    }

    MotionBlurOp() {
        this(0.0);
    }

    MotionBlurOp(double angle) {
        setAngle(angle);
        // Every instance starts with a 3 by 3 kernel weighting the centre 20 to 1 against each
        // neighbour.
        createKernel(1, 20.0f, 1.0f);
    }
    
    public void setAngle (double value) {
        angle = value;
        cosAngle = Math.cos(Math.PI * angle / 180);
        // Both values are cached so filter reads them once per column; epsilon keeps the taper
        // gentle, e.g. 60 degrees gives cos 0.5 but the sine of 18 degrees, about 0.309.
        sinAngle = Math.sin(Math.PI * epsilon * angle / 180);
    }

    public void setReverse (boolean value) {
        reverse = value;
    }

    public void setPixels (int[] value) {
        pixels = value;
        if (pixels == null) {
            buffer = null;
        }
        else {
            // A new zero-filled buffer per call means any pixel no column reaches stays 0, fully
            // transparent, rather than holding an earlier frame.
            buffer = new int[pixels.length];
        }
    }

    /**
     Filter an image to simulate motion blur.
     */

    @Override public synchronized BufferedImage filter (BufferedImage src, BufferedImage dest) {
        int x;
        int y;
        int rgb;

        // With a pixel array set and no destination given, writes go to the buffer and no
        // destination image is made here.
        if (dest == null && buffer == null) {
            dest = createCompatibleDestImage(src, null);
        }

        int w = src.getWidth();
        int h = src.getHeight();

        double angleStep;
        angleStep = sinAngle / w;

        int index;
        // Right-aligned start column: at 60 degrees and width 200, columns land from x 100 to
        // about 199.5, half the width.
        double sx = w * (1.0 - cosAngle);
        double x1 = sx;

        for (x = 0; x < w; ++x) {
            double y2;
            double step;
            double y1;

            // Per-column vertical scale: at 60 degrees and width 200, column 0 gets 1 minus 0.309,
            // about 0.691, and column 199 almost 1; reverse flips which edge is shortest.
            step = (1 - angleStep * (reverse ? x : w - x));
            // Centres the shrunk column, e.g. height 100 and step 0.691 start at y 15.45.
            y1 = h * (1 - step) / 2.0;
            index = x;

            for (y = 0, y2 = y1; y < h; ++y, index += w, y2 += step) {
                // The array is read row-major, so index starts at x and moves down one row width
                // per step.
                rgb = pixels == null ? src.getRGB(x, y) : pixels[index];

                int destY = (int) y2;
                int destX = (int) x1;
                // Targets outside the image are dropped; several source pixels can land on one
                // target, and the last one written wins.
                if ((destX >= 0) && (destX < w) && (destY >= 0) && (destY < h)) {
                    if (buffer == null) {
                        dest.setRGB(destX, destY, rgb);
                    }
                    else {
                        buffer[destY * w + destX] = rgb;
                    }
                }
            }

            x1 += cosAngle;
        }

        if (buffer != null && dest == null) {
            Image img;
            MemoryImageSource source = new MemoryImageSource(w, h, buffer, 0, w);
            img = Toolkit.getDefaultToolkit().createImage(source);
            // Created once from the first source's size and type and reused for every later call.
            if (tempImage == null) {
                tempImage = new BufferedImage(w, h, src.getType());
            }

            Graphics2D g2 = tempImage.createGraphics();
            Composite composite = g2.getComposite();
            Color color = g2.getColor();

            // Clears the reused image to fully transparent first; CLEAR ignores the white colour,
            // and the original composite and colour are restored before drawing.
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, (float) 0.0));
            g2.setColor(Color.white);
            g2.fillRect(0, 0, w, h);

            g2.setComposite(composite);
            g2.setColor(color);

            g2.drawImage(img, 0, 0, null);
            g2.dispose();

            dest = tempImage;
        }

        return dest;
    }

    @Override public Rectangle2D getBounds2D (BufferedImage src) {
        // Output keeps the source's size, matching the w by h area filter writes.
        return src.getRaster().getBounds();
    }

    @Override public BufferedImage createCompatibleDestImage (BufferedImage src, ColorModel destCM) {
        if (destCM == null) {
            destCM = src.getColorModel();
        }

        int w = src.getWidth();
        int h = src.getHeight();

        return new BufferedImage(destCM, destCM.createCompatibleWritableRaster(w, h), destCM
                .isAlphaPremultiplied(), null);
    }

    @Override public Point2D getPoint2D (Point2D srcPt, Point2D dstPt) {
        if (dstPt == null) {
            dstPt = new Point2D.Float();
        }

        // Points map to themselves; the per-column movement is not reported.
        dstPt.setLocation(srcPt);

        return dstPt;
    }

    @Override public RenderingHints getRenderingHints () {
        return null;
    }

    public void createKernel (int radius, float centerWeight, float edgeWeight) {
        float centre = centerWeight;
        float edge = edgeWeight;

        int size = radius * 2 + 1;
        int length = size * size;
        // Normalizes to a total of one: radius 1 with weights 20 and 1 gives 9 cells, norm 28,
        // centre about 0.714 and each other cell about 0.036.
        float norm = (length - 1) * edgeWeight + centerWeight;
        // A zero sum is replaced by 1 so the elements are not divided by zero.
        if (norm == 0) {
            centre = norm = 1;
            edge = 0;
        }

        float[] elements = new float[length];
        int half = length / 2;

        for (int i = 0; i < length; i++) {
            elements[i] = (i == half ? centerWeight : edgeWeight) / norm;
        }

        // The kernel op is replaced under its own lock object, separate from the monitor that
        // filter holds.
        synchronized (lock) {
            Kernel kernel = new Kernel(size, size, elements);

            if (kernel != null) {
                convolveOp = new ConvolveOp(kernel);
            }
        }
    }
}

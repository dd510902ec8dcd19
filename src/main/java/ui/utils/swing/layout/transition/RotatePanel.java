/*
 * Draws a two-face rotation between snapshots of two components: the start face narrows to the
 * left while the end face widens from the right, each bent by a MotionBlurOp. The first paint
 * after startPending is set launches the watcher thread and stamps the clock; every paint then
 * advances the angle by elapsed time and draws both faces at it. The watcher thread and paint
 * share angle, endAngle and angleStep, and the watcher calls the transition's finish once the end
 * is reached.
 */
package ui.utils.swing.layout.transition;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

import javax.swing.JPanel;

import ui.utils.TimeUtils;

@SuppressWarnings("serial")
class RotatePanel extends JPanel {

    CubeAnimation          transition;
    BasicStroke            thickStroke   = new BasicStroke(2.0F);
    BasicStroke            thinStroke    = new BasicStroke(1.0F);
    BufferedImage          startImage;
    BufferedImage          endImage;
    Component              startComponent;
    Component              endComponent;
    int[]                  startPixels;
    int[]                  endPixels;
    MotionBlurOp           blurOp;
    double                 angle         = 0.0;
    public double          startAngle    = 0.0;
    public double          endAngle      = 360.0;
    /**
     * Degrees moved per frame delay; startRotation sets its sign to point toward the end angle.
     */
    double                 angleStep     = 0.5;
    float                  duration      = 300;
    /**
     * Milliseconds per step: 300 and 0.5 give round(0.83), so 1 ms, which turns 180 degrees in
     * about 360 ms.
     */
    long                   frameDelay    = Math.round(duration * angleStep / 180);
    int                    counter       = 0;
    long                   renderTime    = 0;
    public boolean                 startPending  = false;
    private long                   startTime     = 0;

    /**
     Create a new RotatePanel for the given start and end images.
     */
    RotatePanel(CubeAnimation transition, BufferedImage startImage, BufferedImage endImage) {
        this.transition = transition;
        this.startImage = startImage;
        this.endImage = endImage;

        // Field initializers have already run, so this is the default start angle of 0.
        angle = startAngle;
        blurOp = new MotionBlurOp(angle);
        setOpaque(false);
    }
    
    /**
     Create a new RotatePanel to manage a blurred rotation for the given two components.
    */
    RotatePanel(CubeAnimation transition, Component fromComponent, Component toComponent) {
        this.transition = transition;
        this.startComponent = fromComponent;
        this.endComponent = toComponent;

        angle = startAngle;
        blurOp = new MotionBlurOp(angle);
        setOpaque(false);
        
        // Capture both components and their pixels
        startImage = captureImage (startComponent);
        // Pixels are grabbed once so the op can read an array instead of calling getRGB per pixel
        // on every frame.
        startPixels = extractPixels (startImage);
    
        endImage = captureImage (endComponent);
        endPixels = extractPixels (endImage);
    }

    public void setDuration (int millis) {
        // Durations under 300 ms are raised to 300; 700 ms gives a frame delay of round(1.94), 2
        // ms.
        duration = millis < 300 ? 300 : millis;
        frameDelay = Math.round(duration * angleStep / 180);
    }

    void startRotation (double startAngle, double endAngle) {
        counter = 0;
        renderTime = 0;

        this.startAngle = startAngle;
        this.endAngle = endAngle;

        // Setting the sign here lets the same loop and paint code run either way; the magnitude is
        // kept.
        if (this.endAngle < this.startAngle) {
            angleStep = -Math.abs(angleStep);
        }
        else {
            angleStep = Math.abs(angleStep);
        }

        angle = this.startAngle;
        
        new RotateRepaintTask (this);

        // Run the animation on its own thread
        Thread timerThread = new Thread (new RotateAnimationTask (this));
        // The thread only repaints and tests for the end; the angle itself moves in paint.
        timerThread.start ();
    }

    @Override
    public void update (Graphics g) {
        paint (g);
    }

    @Override
    public synchronized void paint (Graphics g) {
        // startTime is set only here, so startPending must be raised before the first paint;
        // otherwise the first elapsed time is measured from 0 and the angle jumps straight to the
        // end.
        if (startPending) {
            renderTime = 0;
            counter = 0;
            startPending = false;

            startRotation (startAngle, endAngle);
            angle = startAngle;
            startTime = TimeUtils.now ();
        }

        long elapsedTime = TimeUtils.now ();

        double lastAngle = angle;

        // Elapsed-time advance: 3 ms at step 0.5 and delay 1 adds 1.5 degrees, so slow paints move
        // further.
        angle += angleStep * (elapsedTime - startTime) / frameDelay;

        if ((angle >= endAngle && angleStep > 0.0) || (angle <= endAngle && angleStep < 0.0)) {
            angle = endAngle;
        }

        startTime = elapsedTime;

        // Without both snapshots nothing is drawn, though the angle still advances.
        if (startImage == null || endImage == null) {
            return;
        }

        double theta = (180 - angle > 1 || angle > 1) ? angle : lastAngle;

        Graphics2D g2 = (Graphics2D) g;

        int w = startImage.getWidth();

        // Width fraction of the start face: 1 at 0 degrees, about 0.707 at 90 and 0 at 180.
        double superT = Math.cos(Math.PI * theta / 180 / 2);
        // The op packs the start face against its right edge, so shifting left by w times (1 -
        // superT) brings it to x 0; at 90 degrees and width 200 that is about -58.
        double offset = -w * (1 - superT);
        blurOp.setAngle (theta / 2);
        
        blurOp.setReverse (false);
        long before = TimeUtils.now ();
        blurOp.setPixels (startPixels);
        // Graphics2D runs the op with no destination, so filter builds its result from the fresh
        // pixel buffer.
        g2.drawImage(startImage, blurOp, (int) offset, 0);
        
        blurOp.setPixels (endPixels);
        blurOp.setReverse (true);
        // Picks the angle whose cosine is 1 - superT, so the end face fills exactly the width the
        // start face leaves: at 90 degrees it is about 73 degrees, squeezing to 29.3 percent.
        double blurAngle = 180 * Math.acos (1 - superT) / Math.PI;
        blurOp.setAngle (blurAngle);
        g2.drawImage(endImage, blurOp, 0, 0);
        renderTime += TimeUtils.now () - before;
        counter++;
        // Releasing the arrays after drawing leaves the op holding no buffer between paints.
        blurOp.setPixels (null);
    }
    
    /**
     Grab the visual representation of a component.
    */
    BufferedImage captureImage (Component component) {
        BufferedImage image  = null;

        if (component == null) {
            return image;
        }
        
        try {
            // Any error while creating or painting the image is swallowed, so the result may be
            // null or left unpainted.
            GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
            boolean transparency = gc.getColorModel().hasAlpha();

            int w = component.getSize().width;
            int h = component.getSize().height;

            if (transparency) {
                image = gc.createCompatibleImage(w, h);
            }
            else {
                image = new BufferedImage (w, h, BufferedImage.TYPE_INT_ARGB);
            }
            if (image == null) {
                return image;
            }

            // Paint the component into the image
            Graphics g = image.getGraphics();
            component.paint(g);
            g.dispose();
        }
        catch (Throwable t) {
        }
        
        return image;
    }
    
    /**
     Grab the array of pixels comprising an image.
    */
    int[] extractPixels (BufferedImage image) {
        int[] pix = null;
        
        if (image  == null) {
            return pix;
        }
        
        int w = image.getWidth();
        int h = image.getHeight();

        pix = new int[w * h];
        // Fills pix row by row with scan width w, the row-major layout the blur op indexes.
        PixelGrabber grabber = new PixelGrabber(image, 0, 0, w, h, pix, 0, w);

        try {
            grabber.grabPixels();
        }
        catch (InterruptedException e) {
            // A null result makes the blur op fall back to reading the image directly.
            return null;
        }

        if ((grabber.getStatus() & ImageObserver.ABORT) != 0) {
            return null;
        }

        return pix;
    }
}

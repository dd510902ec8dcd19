/*
 * Shrinks a snapshot of the first component toward the top-left corner over the first half of the
 * frames, then grows a snapshot of the second from that corner over the second half. A timer
 * listener advances the frame counter; paint changes the scale each time it runs, over a gray fill
 * that covers the uncovered area.
 */
package ui.utils.swing.layout.transition;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.Timer;

import ui.utils.HTimer;

class ZoomPanel extends JPanel {

    static final int FRAME_DELAY = 50;

    BufferedImage startImage;
    BufferedImage endImage;
    double        scaleStep;
    double        scaleX;
    double        scaleY;
    int           frameCount;
    int           frame;
    Timer         timer;
    final ZoomAnimation  transition;

    ZoomPanel(ZoomAnimation transition, Component fromComponent, Component toComponent, AnimatableLayout callback) {
        super();
        this.transition = transition;

        // Get snapshots of the components to be animated
        startImage = new BufferedImage(fromComponent.getSize().width,
                fromComponent.getSize().height, BufferedImage.TYPE_INT_RGB);

        Graphics g = startImage.createGraphics();
        fromComponent.paint(g);
        g.dispose();

        endImage = new BufferedImage(toComponent.getSize().width,
                toComponent.getSize().height, BufferedImage.TYPE_INT_RGB);

        g = endImage.createGraphics();
        toComponent.paint(g);
        g.dispose();

        // Initialize scale factors
        frameCount = transition.duration / FRAME_DELAY;
        // Half the frames per zoom: 2000 ms gives 40 frames and a step of 1/20, 0.05. Durations
        // under 100 ms make the half count 0, and the double division then yields infinity.
        scaleStep = 1.0 / (frameCount >> 1);

        // Set up scale timer
        ActionListener listener = new ZoomTimerListener(this, transition, callback);

        timer = new HTimer(FRAME_DELAY, listener, true, "ZoomAnimation Timer");
    }

    /**
     Paint the panel until the animation completes.
     */
    @Override
    public void paint (Graphics g) {
        Graphics2D g2 = (Graphics2D) g;

        // Fill the background
        g2.setColor(Color.gray);
        g2.fillRect(0, 0, getWidth(), getHeight());

        // Scale and draw the appropriate component
        if (frame < frameCount >> 1) {
            if (frame == 0) {
                scaleX = 1;
                scaleY = 1;
            }
            else {
                // By frame 19 of 40 the scale is 1 - 19 × 0.05 = 0.05.
                scaleX -= scaleStep;
                scaleY -= scaleStep;
            }
            g2.scale(scaleX, scaleY);
            g2.drawImage(startImage, 0, 0, null);
        }
        else {
            if (frame == frameCount >> 1) {
                // The second half restarts small and climbs back: frame 39 of 40 reaches 0.05 + 19
                // × 0.05 = 1.0.
                scaleX = scaleStep;
                scaleY = scaleStep;
            }
            else {
                scaleX += scaleStep;
                scaleY += scaleStep;
            }
            g2.scale(scaleX, scaleY);
            g2.drawImage(endImage, 0, 0, null);
        }
    }

}

/*
 * Runs a frame loop on its own thread for a LinearWipePanel, advancing the panel's angle by its
 * step scaled by elapsed time over the frame delay. When the angle comes within half a step of the
 * end angle in the direction of travel, the loop snaps to the end, repaints, notifies the manager
 * and drops cached images before returning.
 */
package ui.utils.swing.layout.transition;

import ui.utils.TimeUtils;

class AngleAnimationTask implements Runnable {

    final LinearWipePanel window;

    AngleAnimationTask (LinearWipePanel window) {
        this.window = window;
    }

    @Override
    public void run () {
        // Step magnitude, taken once and used only to decide how close to 360 or 180 counts as a
        // snap.
        float val = Math.abs(window.step);
        
        long before = TimeUtils.now();
        TimeUtils.now();

        while (true) {
            long elapsedTime = TimeUtils.now();
            // Time-based advance: with step 0.5, frame delay 5 and 10 ms elapsed, the angle grows
            // by 1.0, so slow frames catch up instead of slowing the motion.
            window.angle += window.step * (elapsedTime - before) / window.frameDelay;
            before = elapsedTime;

            // Half a step early counts as done in either direction: step 2 toward 180 stops at 179
            // or more, and step -2 toward 0 stops at 1 or less.
            if ((window.angle >= window.endAngle - window.step / 2.0f && window.step > 0.0f)
                    || (window.angle <= window.endAngle - window.step / 2.0f && window.step < 0.0f)) {
                window.angle = window.endAngle;

                // An end angle within half a step of 360 is stored as 0, and one within half a
                // step of 180 becomes exactly 180.
                if (Math.abs(window.angle - 360) < val / 2.0f) {
                    window.angle = 0.0f;
                }

                if (Math.abs(window.angle - 180) < val / 2.0f) {
                    window.angle = 180;
                }

                window.repaint();

                if (window.manager != null) {
                    window.manager.onFinished();
                }

                // Images are cleared under the panel's monitor, and only for sides backed by a
                // component; images supplied without a component are kept.
                synchronized (window) {
                    if (window.fromComponent != null) {
                        window.fromImage = null;
                    }
                    if (window.toComponent != null) {
                        window.toImage = null;
                    }
                }
                return;
            }

            // Wraps a full turn back to zero so the running angle stays below 360.
            if (window.angle >= 360) {
                window.angle = 0.0f;
            }

            // Interruptions and any other error from sleeping or repainting are swallowed, so the
            // loop ends only through the end test above.
            try {
                Thread.sleep(window.frameDelay);
                window.repaint();
                window.getToolkit().sync();
            } catch (Throwable t) {
            }
        }
    }
}

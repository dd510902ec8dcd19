/*
 * Watches a RotatePanel from its own thread, repainting every frame delay until the angle comes
 * within half a step of the end angle. It then snaps to the end, repaints once more and asks the
 * transition to finish.
 */
package ui.utils.swing.layout.transition;

import ui.utils.TimeUtils;

class RotateAnimationTask implements Runnable {

    final RotatePanel panel;

    RotateAnimationTask (RotatePanel panel) {
        this.panel = panel;
    }

    @Override
    public void run () {
        TimeUtils.now ();

        while (true) {
            // This loop only snaps or wraps the angle; the advance happens in the panel's paint,
            // so progress depends on repaints actually running.
            if ((panel.angle >= panel.endAngle - panel.angleStep / 2.0 && panel.angleStep > 0.0)
                    || (panel.angle <= panel.endAngle - panel.angleStep / 2.0 && panel.angleStep < 0.0)) {
                panel.angle = panel.endAngle;

                panel.repaint();

                if (panel.transition != null) {
                    panel.transition.finish();
                }
                return;
            }

            if (panel.angle >= 360) {
                panel.angle = 0.0f;
            }

            try {
                Thread.sleep(panel.frameDelay);
                panel.repaint();
                panel.getToolkit().sync();
            } catch (Throwable t) {
            }
        }
    }
}

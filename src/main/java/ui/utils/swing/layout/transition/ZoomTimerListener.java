/*
 * Drives a ZoomPanel once per timer tick: it asks for a repaint, moves the frame counter on, and
 * after frameCount ticks stops the panel's timer and tells the layout the transition is done.
 */
package ui.utils.swing.layout.transition;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomTimerListener implements ActionListener {

    final ZoomAnimation  transition;
    final AnimatableLayout callback;
    final ZoomPanel panel;

    ZoomTimerListener(ZoomPanel panel, ZoomAnimation transition, AnimatableLayout callback) {
        this.panel = panel;
        this.transition = transition;
        this.callback = callback;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Draw another frame
        panel.repaint();

        // End of transition
        if (++panel.frame >= panel.frameCount) {
            // The timer is stopped before the callback so no further tick runs after onDone.
            panel.timer.stop();
            
            callback.onDone();
        }
    }
}

/*
 * Builds a FlipPanel between two components with start and end angles chosen by direction, returns
 * it for the layout to show, and on finish clears it and notifies the layout on the event dispatch
 * thread.
 */
package ui.utils.swing.layout.transition;

import java.awt.Component;

import javax.swing.SwingUtilities;

public class DashboardAnimation implements Animation {

    FlipPanel               flipPanel = null;
    private AnimatableLayout callback = null;
    boolean                   forward   = true;
    /**
     * Default length in milliseconds, passed to each new panel by start.
     */
    int                       duration  = 700;


    @Override
    public void setDirection (boolean value) {
        forward = value;
    }

    @Override
    public void setDuration (int value) {
        duration = value;
    }

    @Override
    public Component start (Component fromComponent, Component toComponent, AnimatableLayout callback) {
        this.callback = callback;

        // Backward direction swaps the order of the two components and runs the angle from 180
        // down to 0.
        flipPanel = new FlipPanel (this, this, forward ? fromComponent : toComponent, forward ? toComponent : fromComponent);
        flipPanel.startAngle = forward ? 0.0 : 180;
        flipPanel.endAngle = forward ? 180 : 0.0;
        flipPanel.resetPending = true;
        flipPanel.setDuration (duration);

        return flipPanel;
    }

    public Component getPanel () {
        return flipPanel;
    }

    void finish () {
        // Clearing the panel and notifying the layout run later on the event dispatch thread; the
        // callback is released afterward so this object no longer holds the layout.
        SwingUtilities.invokeLater (() -> {
            flipPanel = null;
            callback.onDone ();
            callback = null;
        });
    }
}

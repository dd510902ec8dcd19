/*
 * Builds a RotatePanel that turns from one component to the other as two rotating faces, and hands
 * control back to the layout when the turn ends. Direction decides which component is the start
 * face and whether the angle runs 0 to 180 or 180 to 0; setDuration must come before start to
 * affect that run.
 */
package ui.utils.swing.layout.transition;

import java.awt.Component;

import javax.swing.SwingUtilities;

public class CubeAnimation implements Animation {

    RotatePanel               rotatePanel = null;
    private AnimatableLayout callback    = null;
    boolean                   forward     = true;
    int                       duration    = 300;

    @Override
    public void setDirection (boolean value) {
        forward = value;
    }

    @Override
    public void setDuration (int value) {
        // The incoming value is stored and used by the next start.
        duration = value;
    }

    @Override
    public Component start (Component fromComponent, Component toComponent, AnimatableLayout callback) {
        this.callback = callback;

        // Going backward puts the target first and rotates from 180 down to 0, so the same face
        // layout plays in reverse.
        rotatePanel = new RotatePanel (this, forward ? fromComponent : toComponent, forward ? toComponent : fromComponent);
        rotatePanel.startAngle = forward ? 0.0 : 180;
        rotatePanel.endAngle = forward ? 180 : 0.0;
        // The rotation thread is launched by the panel's first paint, not here.
        rotatePanel.startPending = true;
        rotatePanel.setDuration (duration);

        return rotatePanel;
    }

    public Component getPanel () {
        return rotatePanel;
    }

    void finish () {
        // finish is called from the rotation thread, so clearing state and notifying the layout
        // are posted to the event dispatch thread.
        SwingUtilities.invokeLater (() -> {
            rotatePanel = null;
            callback.onDone ();
            callback = null;
        });
    }
}

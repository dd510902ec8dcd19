/*
 * A one-shot Swing timer sits between mouseClicked and handleClick. A first click stores the event
 * and restarts the timer, and a later click in the same sequence stops the timer and drops the
 * stored event. actionPerformed delivers whatever is still stored when the timer fires. Mouse
 * events and Swing timer events both arrive on the event thread, so pendingClick needs no locking.
 */
package ui.utils.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

/**
 * Mouse listener that tells a single click from a double click: a single click is handled once
 * the delay has passed without a second click; a double click cancels it. Every release is passed
 * to handleRelease.
 */
public abstract class DelayedClickListener extends MouseAdapter implements ActionListener {

    private final Timer timer;

    /**
     * The single click waiting for the timer; null when no click is pending or the pending click
     * was cancelled.
     */
    private MouseEvent pendingClick;

    public DelayedClickListener(int delay) {
        timer = new Timer(delay, this);
        // One shot per click; a repeating timer would keep calling actionPerformed at every delay.
        timer.setRepeats(false);
    }

    /** The timer that runs between a click and its handling. */
    public Timer getTimer() {
        return timer;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 1) {
            pendingClick = e;
            // restart rather than start, so each new first click waits the full delay again.
            timer.restart();
        } else {
            // A click count of 2 or more, such as the second click of a double click within the
            // delay, cancels the pending click, so handleClick is never called for that sequence.
            timer.stop();
            pendingClick = null;
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        handleRelease(e);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        MouseEvent click = pendingClick;
        // Cleared before handling, so a handleClick that restarts the timer or throws cannot leave
        // the old event to be delivered twice.
        pendingClick = null;
        if (click != null) {
            handleClick(click);
        }
    }

    /** Handles a single click, after the delay. */
    public abstract void handleClick(MouseEvent e);

    /** Handles a mouse release; does nothing by default. */
    public void handleRelease(MouseEvent e) {
    }
}

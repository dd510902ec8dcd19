package ui.utils.swing.panel;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Waits for the previous animation thread to finish, then flips the owner's visible card on the
 * event dispatch thread.
 */
class AnimationThread extends Thread {
    AnimationThread(AnimatedSwitchPanel owner, final Thread predecessor, final JPanel panel) {
        super();
        this.owner = owner;
        this.predecessor = predecessor;
        this.panel = panel;
    }

    @Override
    public void run() {
        // wait until predecessor is stopped
        try {
            // A null or finished predecessor skips the wait. Otherwise it is polled every 500 ms,
            // and an interrupt ends this thread without switching.
            if (predecessor != null && predecessor.isAlive()) {
                while (predecessor.isAlive())
                    Thread.sleep(500);
            }
            // delegate re-displaying of reused panel to event dispatch thread
            // WARNING: since this method can be called even if other threads are active
            // there is no synchronization mechanism for the displayed animation panel
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // switch between multiple animation panels
                    if (owner.currentPanel == owner.firstPanel) {
                        // Toggles the card: from firstPanel it shows "Second", from any other
                        // panel it shows "First". currentPanel is updated to match.
                        owner.layout.show(panel, "Second");
                        owner.currentPanel = owner.secondPanel;
                    } else {
                        owner.layout.show(panel, "First");
                        owner.currentPanel = owner.firstPanel;
                    }
                }
            });
        } catch (Exception e) {}
    }

    final Thread predecessor;
    final JPanel panel;
    final AnimatedSwitchPanel owner;
}

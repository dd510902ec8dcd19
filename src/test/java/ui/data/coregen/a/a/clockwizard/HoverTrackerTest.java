/*
 * Feeds one enter event and one exit event straight to the tracker's eventDispatched and counts
 * the exit callbacks. The panel sits at (50, 40) in a content pane with no layout manager, inside
 * a shown frame, so the panel's coordinates differ from its parent's.
 */
package ui.data.coregen.a.a.clockwizard;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The clocking wizard's panel pushes its edits when the mouse leaves it. */
class HoverTrackerTest {

    @Test
    void leavingAPanelAwayFromItsParentsOriginCallsBack() throws Exception {
        // An array is used because the anonymous callback can only capture effectively final
        // locals.
        int[] exits = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            try {
                frame.getContentPane().setLayout(null);
                JPanel panel = new JPanel();
                panel.setBounds(50, 40, 100, 80);
                frame.getContentPane().add(panel);
                frame.setSize(300, 250);
                frame.setVisible(true);

                HoverTracker tracker = new HoverTracker(null, panel, new HoverCallback() {
                    @Override
                    public void mouseEntered(MouseEvent e) {
                    }

                    @Override
                    public void mouseExited(MouseEvent e) {
                        exits[0]++;
                    }
                });
                // Points are in the panel's own coordinates: in at (10, 10), out at (120, 10).
                tracker.eventDispatched(new MouseEvent(panel, MouseEvent.MOUSE_ENTERED, 0L, 0, 10, 10, 0, false));
                // The point (120, 10) lies past the panel's 100-pixel width, so the pointer is
                // outside the panel; exactly one exit callback is expected.
                tracker.eventDispatched(new MouseEvent(panel, MouseEvent.MOUSE_EXITED, 0L, 0, 120, 10, 0, false));
            } finally {
                // The frame is disposed even when an assertion fails, so no window outlives the
                // test.
                frame.dispose();
            }
        });
        assertEquals(1, exits[0]);
    }
}

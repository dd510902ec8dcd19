/*
 * Installs a listener on the shared Tcl event broker that always throws. It then checks that the
 * exception reaches the caller and that the robot wait flag is cleared all the same.
 */
package ui.frmwork;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import ui.utils.HSystem;

/** A Tcl event whose listener throws still releases the robot, so robot steps do not wait for ever. */
class HTclEventBrokerTest {

    @Test
    void throwingListenerStillReleasesTheRobot() {
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        // The broker holds a single listener, so setting one replaces any other; it is cleared in
        // finally because the broker is shared.
        broker.setOneListener(event -> {
            throw new IllegalStateException("listener failed");
        });
        try {
            // The listener's exception must propagate out of handleTclEvent rather than being
            // swallowed.
            assertThrows(IllegalStateException.class, () -> broker.handleTclEvent(1L, true));
        } finally {
            broker.setOneListener(null);
        }
        // This is checked after the listener is removed, and only the throwing event ran, so a
        // stuck flag can only come from that failed event.
        assertFalse(HSystem.isRobotShouldWait());
    }
}

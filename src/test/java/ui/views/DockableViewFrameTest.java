package ui.views;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** A docked view's frame is keyed by its caption, and the tab finds the view again from that key. */
class DockableViewFrameTest {

    @Test
    void frameKeyLeadsBackToItsView() {
        assertSame(ViewType.ECO_SCRATCH_PAD, ViewType.fromKey(new DockableViewFrame(ViewType.ECO_SCRATCH_PAD, null).getKey()));
        assertSame(ViewType2.PROPERTY_EDITOR, ViewType.fromKey(new DockableViewFrame(ViewType2.PROPERTY_EDITOR, null).getKey()));
        assertNull(ViewType.fromKey("scratch pad"));
        assertNull(ViewType.fromKey(null));
    }
}

package ui.views.floorplan.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/** The status line while ports or cell pins are dragged onto the floorplan. */
class SignalMoverTest {

    @Test
    void placingSeveralPortsOrPinsIsCountedInWords() {
        assertEquals("Placing three ports", SignalMover.describePlacement(null, Arrays.asList("a", "b", "c")));
        assertEquals("Placing zero cell pins", PlaceCellPinsMode.getPlacingText(Collections.emptyList()));
    }
}

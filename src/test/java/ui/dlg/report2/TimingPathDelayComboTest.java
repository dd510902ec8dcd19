/*
 * Builds the timing path delay combo with each delay type in turn and checks that the type passed
 * in comes back as the selection.
 */
package ui.dlg.report2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ui.data.timing.PathDelayType;
import ui.utils.lnf.HLookAndFeel;

/**
 * Timing path delay combo: the default a dialog passes (MAX when the design has no min-max delays)
 * is the one preselected.
 */
class TimingPathDelayComboTest {

    /**
     * Runs once before any test, so the look and feel is in place before the first combo is
     * constructed.
     */
    @BeforeAll
    static void lookAndFeel() {
        HLookAndFeel.initLookAndFeel(null);
    }

    @Test
    void passedDefaultIsPreselected() {
        // Both values are checked, so a combo that always selected MAX or its first entry would
        // fail the second line.
        assertEquals(PathDelayType.MAX, new TimingPathDelayCombo(PathDelayType.MAX).getSelectedTiming());
        assertEquals(PathDelayType.MIN_MAX, new TimingPathDelayCombo(PathDelayType.MIN_MAX).getSelectedTiming());
    }
}

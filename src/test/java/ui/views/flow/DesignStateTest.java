/*
 * Checks DesignState rules. RTL designs need synthesis in any state, gate-level ones only outside
 * the synthesis stage, and pin-planning ones not at READY. SYNTH_STALE orders after SYNTHESIZED,
 * and NONE is not in the same stage even as itself.
 */
package ui.views.flow;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ui.data.design.DesignKind;

/** Run flow states: which designs need synthesis, and how states order and group into stages. */
class DesignStateTest {

    @Test
    void rtlAlwaysAndGateOutsideTheSynthesisStageNeedSynthesis() {
        assertTrue(DesignState.SYNTHESIZED.needsSynthesis(DesignKind.RTL));
        assertTrue(DesignState.IMPLEMENTED.needsSynthesis(DesignKind.GATE));
        assertFalse(DesignState.SYNTH_STALE.needsSynthesis(DesignKind.GATE));
        assertFalse(DesignState.READY.needsSynthesis(DesignKind.PIN_PLANNING));
        assertTrue(DesignState.SYNTH_STALE.isAfter(DesignState.SYNTHESIZED));
        assertFalse(DesignState.NONE.isSameStageAs(DesignState.NONE));
    }
}

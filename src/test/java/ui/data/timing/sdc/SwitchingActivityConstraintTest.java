package ui.data.timing.sdc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** Timing constraints editor: switching activity rows */
class SwitchingActivityConstraintTest {

    /** Entering the value a committed row already holds leaves it committed */
    @Test
    void sameDensityAndDutyLeaveACommittedRowUnmodified() {
        SwitchingActivityConstraint constraint = new SwitchingActivityConstraint();
        constraint.setDensity("0.5");
        constraint.setDuty("0.25");
        constraint.setOwner(CommitState.COMMITTED_UNMODIFIED);

        assertFalse(constraint.updateDensity("0.5", true));
        assertFalse(constraint.updateDuty("0.25", true));
        assertEquals(CommitState.COMMITTED_UNMODIFIED, constraint.getOwner());
    }
}

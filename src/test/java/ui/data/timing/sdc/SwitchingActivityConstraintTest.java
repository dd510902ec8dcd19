package ui.data.timing.sdc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;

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

    /** A bus skew row whose skew cell was cleared writes an empty skew, not the word null */
    @Test
    void clearedBusSkewWritesAnEmptySkew() {
        BusSkewConstraint constraint = new BusSkewConstraint();
        constraint.setSkewTracked("", true);
        List<Object> skews = new ArrayList<>();
        Engine.listener = (call, args) -> {
            if (call.endsWith("SdcSetBusSkew_writeStr"))
                skews.add(args[12]);
        };
        try {
            constraint.toSdcCommand();
        } finally {
            Engine.listener = null;
        }
        assertEquals(List.of(""), skews);
    }
}

package ui.data.timing.io.constraint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/** I/O delay entries of the constraints wizard: the delays computed from the entered fields. */
class IoDelayConstraintTest {

    @Test
    void computedDelayUnderCommaDecimalLocale() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            IoDelayConstraint delay = new IoDelayConstraint();
            // System, Single Rise: tco_min 1.5 plus trce_dly_min 0.25.
            assertEquals(1.75f, delay.computeValue("tco_min", 1.5f, 0.25f, 2f));
        } finally {
            Locale.setDefault(saved);
        }
    }
}

/*
 * Checks threshold validation of a measurement. An empty string means the pair passes; otherwise
 * the text names the failing limit. Range attributes set on the measurement give new limits.
 */
package ui.data.coregen.configpages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Threshold settings of a monitored measurement, as the configuration pages check them. */
class MeasurementTest {

    @Test
    void thresholdsInsideTheDefaultRangePass() {
        assertEquals("", new Measurement("VCCINT").validateRange("0.5", "1.5"));
    }

    @Test
    void thresholdErrorsNameTheFaultyLimit() {
        Measurement m = new Measurement("VCCINT");
        // Each value must parse as a number first, and the message names which side failed.
        assertTrue(m.validateRange("abc", "1").startsWith("Invalid value abc entered for threshold low"));
        assertTrue(m.validateRange("1", "x").startsWith("Invalid value x entered for threshold high"));
        // Both values parse here, so this failure concerns the range.
        assertTrue(m.validateRange("1.5", "0.5").startsWith("Threshold low for measurement VCCINT is out of range"));
        assertTrue(m.validateRange("0.5", "2.5").startsWith("Threshold high for measurement VCCINT is out of range"));
    }

    @Test
    void rangeAttributesWidenTheValidRange() {
        Measurement m = new Measurement("TEMP");
        // The plain string key and ConfigNames.TH_HIGH_RANGE name the same attribute; it reads
        // back as 125.0, so it is kept as a number.
        m.setAttributeValue("TH_HIGH_RANGE", "125");
        m.setAttributeValue(ConfigNames.TH_LOW_RANGE, "-40");
        assertEquals("", m.validateRange("-20", "100"));
        assertEquals("125.0", m.getAttribute(ConfigNames.TH_HIGH_RANGE));
        m.setAttributeValue(ConfigNames.AVG_ENABLE, "1");
        assertEquals("1", m.getVisibility());
        // An unknown attribute reads as an empty string, not null.
        assertEquals("", m.getAttribute("no_such_attribute"));
    }
}

/*
 * Getter-only view of a clock-sense constraint: label, clock, polarity, second value.
 */
package ui.data.timing.sdc;

public interface ClockSenseInfo {
    String getLabel();
    String getClockName();
    Polarity getSense();
    String getSecondValue();
}

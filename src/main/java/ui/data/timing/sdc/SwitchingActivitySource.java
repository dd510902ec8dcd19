/*
 * Switching-activity values, possibly null, read when copying or comparing.
 */
package ui.data.timing.sdc;

public interface SwitchingActivitySource extends Constraint {
    Float getDensity();
    Float getDuty();
    Float getProbability();
}

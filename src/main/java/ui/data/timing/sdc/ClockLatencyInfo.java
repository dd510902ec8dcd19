/*
 * Getter-only view of a clock-latency constraint: clock, three modes, source flag, value, label.
 */
package ui.data.timing.sdc;

public interface ClockLatencyInfo {
    String getLabel();
    String getClockName();
    RiseFallMode getLatencyType();
    MinMaxMode getLatencyMode();
    boolean isSourceLatency();
    EarlyLateMode getLatencyRange();
    Float getLatencyValue();
    String getSecondValue();
}

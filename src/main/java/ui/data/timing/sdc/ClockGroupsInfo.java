/*
 * Getter-only view of a clock-groups constraint: label, group name, exclusivity kind, enabled flag
 * and clock names.
 */
package ui.data.timing.sdc;

public interface ClockGroupsInfo {
    String getLabel();
    String getGroupName();
    boolean isLogicallyExclusive();
    boolean isPhysicallyExclusive();
    boolean isAsynchronous();
    ExclusivityType getExclusivity();
    boolean isEnabled();
    int getClockCount();
    String getClockNameAt(int index);
    String[] getClockNames();
}

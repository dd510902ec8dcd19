/*
 * Read view of multicycle-path fields used for copying and comparison.
 */
package ui.data.timing.sdc;

public interface MulticyclePathSource extends FlagView {

    PathType getPathType();
    RiseFallMode getPathScope();
    TimingSense getStartEndSpec();
    Integer getMultiplier();
}

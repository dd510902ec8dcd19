/*
 * Flag view of a false-path constraint, adding its setup/hold edge and rise/fall mode.
 */
package ui.data.timing.sdc;

public interface FalsePathData extends FlagView {
	public PathType getFromEdge();
	public RiseFallMode getPathMode();
	
}

/*
 * Read-only view exposing whether a path entry is flagged.
 */
package ui.data.timing.sdc;

public interface FlagView extends PathEntry {

	public boolean isFlagged();

}

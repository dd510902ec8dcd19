/*
 * Read-only view of a delay constraint's flags, sense and value.
 */
package ui.data.timing.sdc;

public interface DelayView extends FlagView {

	public boolean isOptional();

	public boolean isRequired();

	public RiseFallMode getSense();

	public Float getValue();

	public boolean isLocked();

}

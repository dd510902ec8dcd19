/*
 * Read-only view of a constraint's endpoint fields. ConstraintBase implements it, and copyFrom and
 * the tracked setters read it from source and base.
 */
package ui.data.timing.sdc;

public interface ConstraintView {

	public boolean isModified();

	public String getLabel();

	public String getFromName();

	public String getToName();

	public RiseFallMode getFromEdge();

	public boolean isInvert();

	public RiseFallMode getToEdge();

	public MinMaxMode getMode();

	public boolean isEnabled3();

	public NetworkSourceMode getNetworkSourceMode();

	public Float getValue();

	public String getComment2();

}

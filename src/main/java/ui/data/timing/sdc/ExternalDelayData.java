/*
 * Read-only view of an external-delay constraint's pins, delay, mode, label and add-delay flag.
 */
package ui.data.timing.sdc;

public interface ExternalDelayData {
	public String getLabel();
	public String getFromPin();
	public String getToPin();
	public Double getDelay();
	public MinMaxMode getDelayType();
	public boolean isAddDelay();
}

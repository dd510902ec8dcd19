/*
 * Contract for a filter control that can be switched on or off and reset.
 */
package ui.views.crossprobe;

public interface FilterControl {

	public abstract void setActive(boolean on);


	public abstract void clearFilters();

}

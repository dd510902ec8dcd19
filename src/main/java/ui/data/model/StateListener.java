/*
 * Callback told whether some state is now enabled or disabled.
 */
package ui.data.model;

public interface StateListener
{
	public void onStateChanged(boolean enabled);

}

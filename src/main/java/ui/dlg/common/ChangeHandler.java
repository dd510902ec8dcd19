/*
 * Callback that ChangeForwarder invokes, with no arguments, on any forwarded event.
 */
package ui.dlg.common;

public interface ChangeHandler
{
	public void onChange();
}

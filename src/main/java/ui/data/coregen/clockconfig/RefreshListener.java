package ui.data.coregen.clockconfig;

/**
 * Listener asked to refresh its shown parameter values.
 */

public interface RefreshListener {

	/**
	 * Called when shown parameter values should be read again.
	 */
	public void onRefresh();

}

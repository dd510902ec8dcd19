package ui.data.coregen.clockconfig;

/**
 * Listener told whether its controls should be enabled.
 */

public interface EnabledListener {
	
	/**
	 * Announce whether controls should be enabled or disabled.
	 * @param enabled, a flag to set.
	 */
	void setEnabledFlag( boolean enabled );

}

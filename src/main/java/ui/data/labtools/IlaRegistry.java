/*
 * Decides whether an ILA core counts as disconnected, using the names marked here together with
 * the engine's connection-lost query.
 */
package ui.data.labtools;

import java.util.HashSet;
import java.util.Set;

/**
 * Names of the ILA cores whose connection was lost, kept per window so that a command run on such
 * a core can tell the user once instead of waiting on it.
 */
public class IlaRegistry {
	private final Set<String> disconnected = new HashSet<String>();

	/** Marked here, or reported lost by the engine, which alone sees the connection. */
	public boolean isDisconnected(String ilaName) {
		// A name in the set skips the native call because || short-circuits. Unmarking a name
		// still leaves it disconnected for as long as the engine reports the loss.
		return disconnected.contains(ilaName) || lthwdatai.HWIlaManager_isConnectionLost(ilaName);
	}

	public void setDisconnected(String ilaName, boolean isDisconnected) {
		if (isDisconnected) {
			disconnected.add(ilaName);
		} else {
			disconnected.remove(ilaName);
		}
	}
}

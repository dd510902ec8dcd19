/*
 * Matches a port to a name by exact, case-sensitive equality with the port's name; serves as the
 * ValueMatcher for ConnectionConfig.containsMatch lookups.
 */
package ui.data.coregen.axinoc.connect;

public class PortNameMatcher implements ValueMatcher {
	final NocConnectivityWidget model;

	public PortNameMatcher(NocConnectivityWidget model) {
		this.model = model;
	}

	public boolean matchesName(ConnectionConfig port, String name) {
		return port.getName().equals(name);
	}

	@Override
	public boolean matches(Object test, String value) {
		// The tested object must be a ConnectionConfig, or the cast throws.
		return this.matchesName((ConnectionConfig) test, value);
	}
}

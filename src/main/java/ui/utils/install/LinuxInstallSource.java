/*
 * Supplies install entries on Linux by delegating to the InstalledRegistry singleton; one shared
 * instance is created eagerly.
 */
package ui.utils.install;

import java.util.List;

import ui.utils.install.registry.InstalledRegistry;

public class LinuxInstallSource extends InstallSource {

	private final InstalledRegistry registry;
	private static final LinuxInstallSource INSTANCE = new LinuxInstallSource();
	
	private LinuxInstallSource() {
		this.registry = InstalledRegistry.getInstance(); 
	}
	
	public static LinuxInstallSource getInstance () {
		return INSTANCE;
	}
	
	@Override
	public List getInstalls() {
		// The registry builds a new list on every call, so InstallManager can sort it in place.
		return registry.getInstalls();
	}
}

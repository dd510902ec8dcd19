/*
 * Orders install entries by their version values through compareTo, letting InstallManager sort
 * entries into increasing version order.
 */
package ui.utils.install;

import java.util.Comparator;

import ui.data.registry.InstalledEditionInfo;

/**
 * @brief Class compares version of install entries
 */
class VersionComparator implements Comparator {

	final InstallManager manager;

	VersionComparator(InstallManager manager) {
		this.manager = manager;
	}

	
	public int compareVersions(InstalledEditionInfo o1, InstalledEditionInfo o2) {
		return o1.getVersion().compareTo(o2.getVersion());
	}


	@Override
	public int compare(Object o1, Object o2) {
		// Both arguments are cast, so a list holding anything other than InstalledEditionInfo
		// throws ClassCastException during sorting.
		return compareVersions((InstalledEditionInfo)o1, (InstalledEditionInfo)o2);
	}
}

package ui.utils.install;

import java.io.File;
import java.util.Collections;
import java.util.List;

import ui.data.registry.InstalledEditionInfo;
import ui.utils.HSystem;

/**
 * @brief This class is responsible for finding install entry which provides path to doc nav
 */
public class InstallManager {

	private static final InstallManager INSTANCE = new InstallManager();
	private final InstallSource source;
	private static final String DOC_NAV_FOLDER = "DocNav";

	/**
	 * Every non-Linux platform uses the Windows registry source.
	 */
	private InstallManager () {
		if (!HSystem.isLinux()) {
			source = WindowsInstallSource.getInstance();
		} else {
			source = LinuxInstallSource.getInstance();
		}
	}

	public static InstallManager getInstance () {
		return INSTANCE;
	}
	
	/** 
	 * Find docnav path. Sorts the install entries in increasing order of versions
	 * and picks the first entry whose ref key contains "DocNav".
	 * @return DocNav path, or an empty string if no entry matches
	 */
	public String findDocNavPath () {
		String path = "";
		for (Object entryObj : getSortedInstalls()) {
			InstalledEditionInfo entry = (InstalledEditionInfo)entryObj;
			// Matches by substring on the ref key. Because the list is ascending, the
			// lowest-versioned match wins.
			if (entry.getRefKey().contains(DOC_NAV_FOLDER)) {
				// The result is the install path plus a "DocNav" child folder. Whether that folder
				// exists is not checked.
				File docNavPath = new File(entry.getInstalledPath(), DOC_NAV_FOLDER);
				path = docNavPath.getAbsolutePath();
				break;
			}
		}
		return path;
	}
	
	private List getSortedInstalls() {
		
		List list = source.getInstalls();
		// Sorts the source's list in place. On Linux this is a fresh copy built on each call.
		Collections.sort(list, new VersionComparator(this));

		return list;
	}
}

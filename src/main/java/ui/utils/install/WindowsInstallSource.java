/*
 * Supplies install entries on Windows by having a shared RegistryManager load uninstall entries
 * into an EditionVector and then copying them, in order, into a plain list. The string constants
 * name the registry key and the value names used for entries.
 */
package ui.utils.install;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.data.registry.EditionVector;
import ui.data.registry.RegistryManager;

/**
 * @brief This class reads registry entries and init install objects with values from registry
 */
public class WindowsInstallSource extends InstallSource {
	/**
	 * Static fields initialize in textual order, so the reader exists before INSTANCE is
	 * constructed.
	 */
	private static final RegistryManager registryReader = new RegistryManager();
	private static final WindowsInstallSource INSTANCE = new WindowsInstallSource();

	/**
	 * Backslashes are escaped Java separators between the registry key levels.
	 */
	private static final String UNINSTALL_KEY_PATH = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall";
	private static final String INSTALL_PATH_VALUE = "XInstallPath";
	private static final String DISPLAY_VERSION_VALUE = "DisplayVersion";
	private static final String BUILD_VERSION_VALUE = "BuildVersion";
	private static final String REF_KEY_VALUE = "RefKey";
	private static final String UPDATE_INFO_URL_VALUE = "URLUpdateInfo";
	private static final String INFO_ABOUT_URL_VALUE = "URLInfoAbout";
	private static final String INSTALL_LOCATION_VALUE = "InstallLocation";
	private static final String UNINSTALL_STRING_VALUE = "UninstallString";
	private static final String DISPLAY_ICON_VALUE = "DisplayIcon";
	private static final String DISPLAY_NAME_VALUE = "DisplayName";
	private static final String PUBLISHER_VALUE = "Publisher";
	private static final String PROGRAM_GROUP_FOLDER_VALUE = "ProgramGroupFolder";
	private static final String XILINX = "Xilinx_";
	private static final String VENDOR_URL = "http://www.vendor.example";
	private static final String VENDOR_COMPANY_NAME = "Vendor Inc.";
	
	
	
	private WindowsInstallSource () {
		
	}
	
	public static WindowsInstallSource getInstance () {
		return INSTANCE;
	}
	
	@Override
	public List getInstalls () {
		EditionVector editions = new EditionVector();
		// The reader fills the caller's vector in place; a fresh vector is used on each call, so
		// results never accumulate across calls.
		registryReader.loadXUninstallEntries(editions);
		
		// With no entries the immutable Collections.emptyList() is returned, unlike the mutable
		// ArrayList built otherwise.
		if (editions.isEmpty()) {
			return Collections.emptyList();
		}

		// The count is kept as a long and narrowed to int, both to presize the list and for each
		// get call.
		long size = editions.size();
		List list = new ArrayList((int)size);
		for (long i = 0; i < size; ++i) {
			list.add(editions.get((int)i));
		}

		return list;

	}

}

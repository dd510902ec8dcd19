/*
 * Install record read from the registry XML, mapping the inherited InstalledEditionInfo accessors
 * onto its own fields. Several accessors are backed by fields whose names differ from the accessor
 * names, so the comments below give each backing field. equals and hashCode drive duplicate
 * removal in InstalledProducts. The natural order sorts by display name ascending, then by version
 * descending.
 */
package ui.utils.install.registry;

import ui.data.registry.InstalledEditionInfo;

public class InstalledProduct extends InstalledEditionInfo implements Comparable {

	private String displayName;
    private String installVersion;
    private String buildVersion;
    private String installDir;
    private String programGroup;
    private String iconPath;
	private String installLocation;
    private String infoUrl;
    private String refKey;
    private int size;
	private String uninstallString;
    private String publisherName;
	private String updateUrl;

	public InstalledProduct() {
		// Every product starts with the same fixed superclass arguments; its fields are filled
		// later through the setters.
		super(-1L, true);
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}
	@Override
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getInstallVersion() {
		return installVersion;
	}
	public void setInstallVersion(String installVersion) {
		this.installVersion = installVersion;
	}
	@Override
	public String getBuildVersion() {
		return buildVersion;
	}
	@Override
	public void setBuildVersion(String buildVersion) {
		this.buildVersion = buildVersion;
	}
	public String getInstallDir() {
		return installDir;
	}
	public void setInstallDir(String installDir) {
		this.installDir = installDir;
	}
	@Override
	public String getUninstallString() {
		// Backed by the programGroup field, which setUninstallString writes.
		return programGroup;
	}
	@Override
	public void setUninstallString(String programGroup) {
		this.programGroup = programGroup;
	}
	public String getIconPath() {
		return iconPath;
	}
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	public String getInfoUrl() {
		return infoUrl;
	}
	public void setInfoUrl(String infoUrl) {
		this.infoUrl = infoUrl;
	}
	@Override
	public String getProgGroupFolder() {
		// Backed by the updateUrl field, so the program group folder value is stored there.
		return updateUrl;
	}
	@Override
	public void setProgGroupFolder(String updateUrl) {
		this.updateUrl = updateUrl;
	}
	@Override
	public String getXinstallPath() {
		// Backed by the refKey field; InstalledProducts.removeByKey matches on this value.
		return refKey;
	}
	@Override
	public void setXinstallPath(String refKey) {
		this.refKey = refKey;
	}
	/**
	 * Uses exactly the nine fields that equals compares. With every field null, each step
	 * multiplies by 31 and adds 0, so the result is 31 to the ninth power wrapped to int.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((installDir == null) ? 0 : installDir.hashCode());
		result = prime * result + ((displayName == null) ? 0 : displayName.hashCode());
		result = prime * result + ((installVersion == null) ? 0 : installVersion.hashCode());
		result = prime * result + ((installLocation == null) ? 0 : installLocation.hashCode());
		result = prime * result + ((iconPath == null) ? 0 : iconPath.hashCode());
		result = prime * result + ((programGroup == null) ? 0 : programGroup.hashCode());
		result = prime * result + ((infoUrl == null) ? 0 : infoUrl.hashCode());
		result = prime * result + ((refKey == null) ? 0 : refKey.hashCode());
		result = prime * result + ((updateUrl == null) ? 0 : updateUrl.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so an instance of a subclass never equals an InstalledProduct.
		if (getClass() != obj.getClass())
			return false;
		InstalledProduct other = (InstalledProduct) obj;
		if (installDir == null) {
			if (other.installDir != null)
				return false;
		} else if (!installDir.equals(other.installDir))
			return false;
		if (displayName == null) {
			if (other.displayName != null)
				return false;
		} else if (!displayName.equals(other.displayName))
			return false;
		if (installVersion == null) {
			if (other.installVersion != null)
				return false;
		} else if (!installVersion.equals(other.installVersion))
			return false;
		if (installLocation == null) {
			if (other.installLocation != null)
				return false;
		} else if (!installLocation.equals(other.installLocation))
			return false;
		if (iconPath == null) {
			if (other.iconPath != null)
				return false;
		} else if (!iconPath.equals(other.iconPath))
			return false;
		if (programGroup == null) {
			if (other.programGroup != null)
				return false;
		} else if (!programGroup.equals(other.programGroup))
			return false;
		if (infoUrl == null) {
			if (other.infoUrl != null)
				return false;
		} else if (!infoUrl.equals(other.infoUrl))
			return false;
		if (refKey == null) {
			if (other.refKey != null)
				return false;
		} else if (!refKey.equals(other.refKey))
			return false;
		if (updateUrl == null) {
			if (other.updateUrl != null)
				return false;
		} else if (!updateUrl.equals(other.updateUrl))
			return false;
		return true;
	}

	@Override
	public void setVersion(String version) {
		// Version is stored in installVersion, so getVersion and getInstallVersion always return
		// the same value.
		setInstallVersion(version);
	}

	@Override
	public String getVersion() {
		return getInstallVersion();
	}

	@Override
	public void setInstalledPath(String path) {
		// The installed path is kept in installLocation, which InstallManager joins with the
		// DocNav folder name.
		this.installLocation = path;
	}

	@Override
	public String getInstalledPath() {
		return installLocation;
	}

	@Override
	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public int getSize() {
		return size;
	}

	@Override
	public void setRefKey(String refKey) {
		// Stored in the uninstallString field, which equals and hashCode ignore; InstallManager
		// searches this value for the DocNav name.
		this.uninstallString = refKey;
	}

	@Override
	public String getRefKey() {
		return uninstallString;
	}

	@Override
	public void setRegEntryName(String regEntryName) {
		// Stored in the publisherName field.
		this.publisherName = regEntryName;
	}

	@Override
	public String getRegEntryName() {
		return publisherName;
	}
	
	/**
	 * Returns the name comparison, or for equal names the reversed version comparison. For example,
	 * names "A" vs "B" give -1. A null name or version throws.
	 */
	public int compareByNameAndVersion (InstalledProduct o2) {
		int byName = this.getDisplayName().compareTo(o2.getDisplayName());
		return byName != 0 ? byName : o2.getVersion().compareTo(this.getVersion());
	}

	@Override
	public int compareTo(Object o) {
		// A non-InstalledProduct argument throws ClassCastException. Only name and version are
		// compared, so this can return 0 for products that equals treats as different.
		return compareByNameAndVersion((InstalledProduct)o);
	}
}

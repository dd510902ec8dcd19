/*
 * Java handle for one native installed-edition record. It holds string fields for the reference
 * key, versions, paths, program group folder, registry entry name, display name and uninstall
 * string, plus an int size. Every accessor passes swigCPtr to a matching registry call and keeps
 * nothing on the Java side, so each get reads the native field afresh.
 */
package ui.data.registry;

/**
 * Java proxy for the native InstalledEditionInfo.
 **/
public class InstalledEditionInfo {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected InstalledEditionInfo(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * EditionVector.add and set pass elements through here; a null argument becomes pointer 0.
	 */
	protected static long getCPtr(InstalledEditionInfo obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * An owning handle throws on its first delete after clearing its flag. A non-owning one, such
	 * as those from EditionVector.get, has its pointer zeroed at once.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}
	
	/**
	 * Setters and getters pass swigCPtr unchecked, so once delete has zeroed it they hand 0 to
	 * native code.
	 */
	public void setSize(int val) {
		registry.set_InstalledEditionInfo_size(swigCPtr, val);
	}
	
	public int getSize() {
		return registry.get_InstalledEditionInfo_size(swigCPtr);
	}
	
	public void setRefKey(String val) {
		registry.set_InstalledEditionInfo_refKey(swigCPtr, val);
	}
	
	public String getRefKey() {
		return registry.get_InstalledEditionInfo_refKey(swigCPtr);
	}
	
	public void setVersion(String val) {
		registry.set_InstalledEditionInfo_version(swigCPtr, val);
	}
	
	public String getVersion() {
		return registry.get_InstalledEditionInfo_version(swigCPtr);
	}
	
	public void setBuildVersion(String val) {
		registry.set_InstalledEditionInfo_buildVersion(swigCPtr, val);
	}
	
	public String getBuildVersion() {
		return registry.get_InstalledEditionInfo_buildVersion(swigCPtr);
	}
	
	public void setInstalledPath(String val) {
		registry.set_InstalledEditionInfo_installedPath(swigCPtr, val);
	}
	
	public String getInstalledPath() {
		return registry.get_InstalledEditionInfo_installedPath(swigCPtr);
	}
	
	public void setXinstallPath(String val) {
		registry.set_InstalledEditionInfo_xinstallPath(swigCPtr, val);
	}
	
	public String getXinstallPath() {
		return registry.get_InstalledEditionInfo_xinstallPath(swigCPtr);
	}
	
	public void setProgGroupFolder(String val) {
		registry.set_InstalledEditionInfo_progGroupFolder(swigCPtr, val);
	}
	
	public String getProgGroupFolder() {
		return registry.get_InstalledEditionInfo_progGroupFolder(swigCPtr);
	}
	
	public void setRegEntryName(String val) {
		registry.set_InstalledEditionInfo_regEntryName(swigCPtr, val);
	}
	
	public String getRegEntryName() {
		return registry.get_InstalledEditionInfo_regEntryName(swigCPtr);
	}
	
	public void setDisplayName(String val) {
		registry.set_InstalledEditionInfo_displayName(swigCPtr, val);
	}
	
	public String getDisplayName() {
		return registry.get_InstalledEditionInfo_displayName(swigCPtr);
	}
	
	public void setUninstallString(String val) {
		registry.set_InstalledEditionInfo_uninstallString(swigCPtr, val);
	}
	
	public String getUninstallString() {
		return registry.get_InstalledEditionInfo_uninstallString(swigCPtr);
	}
	
}

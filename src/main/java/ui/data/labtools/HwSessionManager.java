/*
 * Java handle on the native hardware session manager, used to resolve where hardware data lives.
 * getTopDir and getDirForPath first ask the wave manager for a zip archive path, and fall back to
 * the native hardware top dir when that path is empty. The dashboard, layout and hw dirs are built
 * under <top dir>/hw_1 and created on demand, and "." is returned when creation fails. Two static
 * calls read the session-open state and set the closing flag without needing an instance.
 */
package ui.data.labtools;

import java.io.File;

import ui.data.chipscope.ProbeManager;
import ui.data.common.NativeObject;
import ui.utils.Strings;

public class HwSessionManager extends NativeObject {
	public HwSessionManager(long cPtr) { super(cPtr); }
	
    public ProbeManager getDebugProbeManager() { 
		long cPtr = lthwdatai.HWSessionManager_getProbeManager(m_cPtr);
		return cPtr != 0 ? new ProbeManager(cPtr) : null ;
    }
    
    public static boolean isSessionOpened() { return lthwdatai.HWSessionManager_isHwSessionOpened(); }
    
    public static void setClosing(boolean isClosing) { lthwdatai.HWSessionManager_setClosingFlag(isClosing); }

    public WaveManager getWaveManager() {
    	String topDirName = "";
    	// Passes an empty name to the native call; a zero pointer means there is no wave manager
    	// and yields null.
    	long cPtr = lthwdatai.HWSessionManager_getWaveManager(m_cPtr, topDirName);
		return cPtr != 0 ? new WaveManager(cPtr) : null ;
    }

	public String getTopDir() {
		String dirName = "";
		WaveManager mgr = getWaveManager();
		if (mgr != null) {
			dirName = mgr.getLastZipArchivePath();
		}
		
		// Covers both a missing wave manager and an empty archive path; for example, with native
		// top dir /proj/hw the result is /proj/hw.
		if (Strings.isEmpty(dirName)) {
			dirName = lthwdatai.HWSessionManager_getHWTopDir(m_cPtr);
		}
		
		return dirName;
	}
	
	public String getDirForPath(String path) {
		String dirName = "";
		WaveManager mgr = getWaveManager();
		// An invalid path skips the wave-manager lookup and goes straight to the native top dir.
		if (mgr != null && Strings.isValid(path)) {
			dirName = mgr.getZipArchivePathOfIla(path);
		}
		
		if (Strings.isEmpty(dirName)) {
			dirName = lthwdatai.HWSessionManager_getHWTopDir(m_cPtr);
		}
		
		return dirName;
	}

	public boolean isDefaultTopDir(String dir) {
		// Case-insensitive comparison with <top dir>/hw_1; for example, top dir /a/B matches
		// "/A/b/HW_1" but not "/a/B/hw_1/".
		return (lthwdatai.HWSessionManager_getHWTopDir(m_cPtr) + "/hw_1").compareToIgnoreCase(dir) == 0; //$NON-NLS-1$
	}


	public String getDashboardDir(LabDevice device) {
		String result = "."; //$NON-NLS-1$
		if (device == null) {
			return result;
		}

		boolean ok = true;
		String pathName = lthwdatai.HWSessionManager_getHWTopDir(m_cPtr) + "/hw_1"; //$NON-NLS-1$
		// The folder name is the device name in lower case; for example, device Dev_0 gives <top
		// dir>/hw_1/dev_0.
		File folder = new File(pathName + "/" + device.getName().toLowerCase()); //$NON-NLS-1$

		if (!folder.exists()){
			// Uses mkdir, not mkdirs, so this fails when <top dir>/hw_1 is missing, and the method
			// then returns ".".
			ok = folder.mkdir();
		}

		if (!ok) {
			return result;
		}

		// Same single-level creation for the dashboard folder, which needs the device folder to
		// exist first.
		File dashboardFolder = new File(folder.getAbsolutePath() + "/dashboard"); //$NON-NLS-1$
		if (!dashboardFolder.exists()){
			ok = dashboardFolder.mkdir();
		}

		if (!ok) {
			return result;
		}
		result = dashboardFolder.getAbsolutePath();

		return result;
	}

	public String getLayoutDir() {
		String result = "."; //$NON-NLS-1$
		boolean ok = true;

		String pathName = lthwdatai.HWSessionManager_getHWTopDir(m_cPtr) + "/hw_1"; //$NON-NLS-1$
		File dashboardFolder = new File(pathName + "/layout"); //$NON-NLS-1$
		// Also created with mkdir, so it depends on <top dir>/hw_1 already existing.
		if (!dashboardFolder.exists()){
			ok = dashboardFolder.mkdir();
		}

		if (!ok) {
			return result;
		}
		result = dashboardFolder.getAbsolutePath();

		return result;
	}
	
	public String getHwDir() {
		String result = "."; //$NON-NLS-1$
		boolean ok = true;

		String pathName = lthwdatai.HWSessionManager_getHWTopDir(m_cPtr) + "/hw_1"; //$NON-NLS-1$
		File dashboardFolder = new File(pathName);
		if (!dashboardFolder.exists()){
			// Unlike the two methods above, mkdirs also creates any missing parent folders,
			// including the top dir.
			ok = dashboardFolder.mkdirs();
		}

		if (ok) {
			result = dashboardFolder.getAbsolutePath();
		}

		return result;
	}	
}

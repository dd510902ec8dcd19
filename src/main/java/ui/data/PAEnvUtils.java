/*
 * Wraps a native environment object as a process-wide singleton. It reports the product name,
 * versions, build strings and install and data directories, and it opens documentation, PDF and
 * HTML help through native calls. init installs the singleton in HSystem and registers Tcl event
 * types with the core. The static version helpers then read back through HSystem.getEnvUtils(), so
 * they expect an environment to be installed first. getHDIAppDataDir builds a per-version settings
 * directory and, through migrateAppDataDirs and copyAppDataSubdir, copies settings from the newest
 * earlier version directory that exists. The restart method rebuilds the current Java command
 * line, hands it to a shutdown hook and exits the process.
 */
package ui.data;

import java.awt.Component;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.data.common.EnvUtils;
import ui.data.common.OwnedNativeObject;
import ui.data.common.ProjectSettings;
import ui.data.common.collections.IntVector;
import ui.data.common.collections.StringVector;
import ui.data.common.utils;
import ui.frmwork.Preferences;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.TclEventTypeLookup;
import ui.icon.Instance;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.docs.DocNavigatorLocator;
import ui.utils.file.FileCopier;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;

/**
 * PlanAhead implementation of the environment interface.
 */
public class PAEnvUtils extends OwnedNativeObject implements EnvUtils {
    /**
     * Created eagerly when the class loads, so the native environment object from
     * utils.new_EnvUtils exists before init or any static helper runs.
     */
    private static PAEnvUtils instance = new PAEnvUtils();
    /**
     * Values set by callers for SDX mode; getFullBuildStr prefers sdxFullBuildStr over the native
     * build string when HSystem.isSDXMode() holds and the value is valid.
     */
    private String sdxFullBuildStr;
    private String sdxWorkspaceDirectoryLocation;
    private String sdxWorkspaceLogFileLocation;

    /**
     * Private constructor of the singleton
     */
    private PAEnvUtils() {
	// Hands the native handle created by utils.new_EnvUtils to the superclass, which keeps it in
	// m_cPtr for every native call below.
	super(utils.new_EnvUtils(), true);
    }
    
    /**
     * Installs this singleton as the environment and registers the GUI Tcl events
     */
    public static void init() {
        // Returns early once any environment is installed, so repeated calls neither reinstall the
        // singleton nor register the event types again.
        if(HSystem.getEnvUtils() != null) {
            return;
        }
        HSystem.setEnvUtils(sharedInstance());
        // Every RDITclEventType is added to HTclEvent before the full list is sent to the core by
        // registerGUITclEvents.
        RDITclEventType[] rdiTclEvents = RDITclEventType.values();
        for(RDITclEventType rdiTclEvent: rdiTclEvents) {
            HTclEvent.addType(rdiTclEvent);
        }
        registerGUITclEvents();

        // In SDX mode, an empty or invalid native product name is replaced, so example and data
        // paths built from getProductName() have a name to use.
        if(HSystem.isSDXMode()) {
            if(!Strings.isValid(sharedInstance().getProductName())) {
                sharedInstance().setProductName("sdx");
            }
        }
    }

    public static String getDataDir() {
        // For one specific user name, the directory name is built by joining the major and minor
        // versions with a dot. Everyone else gets the native major-minor string.
        if(HSystem.getUserName().equals("devuser")) {
            return getMajorVersion() + "." + getMinorVersion();
        } else {
            return HSystem.getEnvUtils().getProductMajorMinorVersion();
        }
    }

    public static String getMajorVersion() {
        return HSystem.getEnvUtils().getProductMajorVersion();
    }

    public static String getMinorVersion() {
        return HSystem.getEnvUtils().getProductMinorVersion();
    }

    /**
     * Lists earlier release versions, oldest first. Each major from 2012 below the current one
     * gets minors 0 to 4. The current major gets minors 0 up to one less than the current minor,
     * so the running version itself is never listed. A major below 2012 gives an empty array, and
     * a non-numeric major or minor throws NumberFormatException.
     */
    private static String[] getKnownVersions() {
        ArrayList<String> knownVersions = new ArrayList<String>();
        int majorVersion = Integer.valueOf(getMajorVersion());
        int minorVersion = Integer.valueOf(getMinorVersion());
        int maxMinorVersion = 5; // Covers 2012.0 up to the release before the current one
        for(int i=2012; i<=majorVersion; ++i) {
            if(i == majorVersion) {
                // Only the last iteration of the outer loop lowers the bound to the current minor.
                maxMinorVersion = minorVersion;
            }

            for(int j=0; j<maxMinorVersion; ++j) {
                knownVersions.add(String.valueOf(i) + "." + String.valueOf(j));
            }
        }
        return knownVersions.toArray(new String[knownVersions.size()]);
    }


    public static PAEnvUtils sharedInstance() {
	return instance;
    }

    public static String getZynqExampleXPR() {
        return getExampleProjectPath("zynq");
    }

    public static String getMicroBlazeExampleXPR() {
        return getExampleProjectPath("microblaze");
    }

    public static String getBftExampleProjectFile(String bftExampleDir) {
        return getExampleProjectPath("project_bft_" + bftExampleDir.toLowerCase());
    }

    public static String getCpuHdlExampleProjectFile(String cpuExampleDir) {
        return getExampleProjectPath("project_cpu_" + cpuExampleDir.toLowerCase());
    }

    public static String getCpuNetlistExampleProjectFile(String cpuExampleDir) {
        return getExampleProjectPath("project_cpu_netlist_" + cpuExampleDir.toLowerCase());
    }

    public static String getWaveHDLExampleXPR(String dirName) {
      return getExampleProjectPath("project_wave_gen_" + dirName.toLowerCase());
    }

    /**
     * Builds examples/<product>_Tutorial/Projects/<dir>/<dir>.xpr with forward slashes. For
     * dirName zynq it ends in Projects/zynq/zynq.xpr. It is then prefixed with the application
     * root that the native side resolves for that relative path, and converted with
     * getOSIndependentPath.
     */
    private static String getExampleProjectPath(String dirName) {
        String linuxFileSeparator = HFileUtils.LINUX_FILE_SEPARATOR_STR;
        String relativePath = "examples" + linuxFileSeparator + instance.getProductName() + "_Tutorial" + linuxFileSeparator + "Projects" + linuxFileSeparator + dirName + linuxFileSeparator + dirName + "." + "xpr";
        return HFileUtils.getOSIndependentPath(instance.getRDIAppRoot(relativePath) + linuxFileSeparator + relativePath);
    }

    public void setSDXFullBuildStr(String sdxFullBuildStr) {
        this.sdxFullBuildStr = sdxFullBuildStr;
    }

    public String getSDXFullBuildStr() {
        return sdxFullBuildStr;
    }

    public void setSDXWorkspaceDirectoryLocation(String sdxWorkspaceDirectoryLocation) {
        this.sdxWorkspaceDirectoryLocation = sdxWorkspaceDirectoryLocation;
    }

    public String getSDXWorkspaceDirectoryLocation() {
        return sdxWorkspaceDirectoryLocation;
    }

    public void setSDXWorkspaceLogFileLocation(String sdxWorkspaceLogFileLocation) {
        this.sdxWorkspaceLogFileLocation = sdxWorkspaceLogFileLocation;
    }

    public String getSDXWorkspaceLogFileLocation() {
        return sdxWorkspaceLogFileLocation;
    }

    /**
     * Returns all Tcl event types the GUI listens for from the core
     */
    public static ArrayList getAllGUITclEventTypes() {
        // The two sources are concatenated as-is; no duplicate IDs are removed, and 250 only sizes
        // the initial capacity.
        ArrayList events = new ArrayList(250);
        events.addAll(RDITclEventType.getAllEventTypes());
        events.addAll(TclEventTypeLookup.getAllEventTypes());
        return events;
    }

    /**
     * Registers the GUI Tcl event types to listen for from the core
     */
    public static void registerGUITclEvents() {
        // Wraps the combined event list in an IntVector and passes its native pointer to the core.
        utils.registerGuiEvents(new IntVector(getAllGUITclEventTypes()).getCPtr());
    }

    /**
     * Don't send any more events of different type
     */
    public static void doNotSendEventsUntilEvent(RDITclEventType event) {
        // Registers a set holding only this event's ID; calling registerGUITclEvents again sends
        // the full list once more.
        IntVector types = new IntVector();
        types.add(event.getID());
        utils.registerGuiEvents(types.getCPtr());
    }

    public static void registerOnlyEvents(ArrayList list) {
        IntVector types = new IntVector();
        // The raw list is cast unchecked, so any element that is not an RDITclEventType throws
        // ClassCastException here during iteration.
        for(RDITclEventType elem : (ArrayList<RDITclEventType>) list) {
            types.add(elem.getID());
        }
        utils.registerGuiEvents(types.getCPtr());
    }
	
    public static void restartVivado(JFrame parent, final boolean purgeRecognizePattern, final Runnable tclCommandsToExecutePriorToRestart) {
        try {
            // Builds the command that starts a new JVM. It begins with the java binary under
            // java.home, quoted, followed by every current VM input argument that does not contain
            // -agentlib, each with a trailing space.
            String java = System.getProperty("java.home") + "/bin/java";
			List<String> vmArguments = ManagementFactory.getRuntimeMXBean().getInputArguments();
			StringBuffer vmArgsOneLine = new StringBuffer();
			for (String arg : vmArguments) {
				// skip the agent argument
				if (!arg.contains("-agentlib")) {
					vmArgsOneLine.append(arg);
					vmArgsOneLine.append(" ");
				}
			}
			// init the command to execute, add the vm args
			StringBuffer cmd = new StringBuffer("\"" + java + "\" " + vmArgsOneLine);
            // sun.java.command holds the main class or jar followed by its arguments, split on
            // spaces; if the property is absent, split throws and the catch below shows the error
            // dialog.
            String program = System.getProperty("sun.java.command");
            String[] spl = program.split(" ");
			// The code source location is URL-encoded (a space appears as %20), so it is decoded
			// before being used as a file path.
			String filePath = URLDecoder.decode(PlanAhead.class.getProtectionDomain().getCodeSource().getLocation().getPath(), "UTF-8");
            if(filePath.endsWith("." + "exe")) {
                cmd.append("-jar \"" + new File(filePath) + "\"");
            } else {                
                if(spl == null || spl[0].isEmpty()) {
                    cmd.append("-jar \"" + new File(filePath) + "\"");
				} else {
					if(filePath.endsWith(".jar")) {
						cmd.append("-jar \"" + new File(filePath) + "\"");
					} else { // Started from a class path: rerun the main class with its arguments
						// When started from a class path, the main class and its arguments are
						// rerun. For a command "pkg.Main -a b" this appends -cp with the quoted
						// java.class.path, then "pkg.Main -a b".
						cmd.append("-cp \"" + System.getProperty("java.class.path") + "\" " + spl[0]);
						for(int i=1; i<spl.length; ++i) {
							cmd.append(" ").append(spl[i]);
						}
					}
				}
            }
            // The command runs from a shutdown hook, which the JVM starts during System.exit
            // below, so the current process shuts down before the hook completes.
            Runtime.getRuntime().addShutdownHook(new ProcessRunner(cmd));

            // The optional task runs after the hook is registered and before exit; if it throws,
            // the catch shows an error dialog and the process does not exit.
            if(tclCommandsToExecutePriorToRestart != null) {
                // Run the given task before exiting
                tclCommandsToExecutePriorToRestart.run();
            }

            System.exit(0);
        }catch(Exception e) {
            MessageDialogs.showMessageDialog(parent, "Error while trying to restart " + HSystem.getAppName() + " " + e.getMessage(), "Restart " + HSystem.getAppName(), JOptionPane.ERROR_MESSAGE);
        }
    }

    //=================================================================================================================
    // C methods
    //=================================================================================================================

    @Override
    public void deleteCObject() {
	// Releases the native object behind m_cPtr; the handle must not be used by any method here
	// afterwards.
	utils.delete_EnvUtils(m_cPtr);
    }

    @Override
    public String getFullProductVersionStr() {
 	String s = utils.EnvUtils_getFullProductStr(m_cPtr);
        // Only a valid native string is rewritten in SDX mode; otherwise the native value is
        // returned unchanged.
        if(HSystem.isSDXMode() && Strings.isValid(s)) {
            s = s.replace("sdx", "SDx");
            s = s.replace("2017.1", "2017.3"); // SDx Fix
        }
        return s;
    }

    @Override
    public String getFullBuildStr() {
        String s;
        // An SDX build string set through setSDXFullBuildStr takes precedence over the native one,
        // but only in SDX mode.
        if(HSystem.isSDXMode() && Strings.isValid(getSDXFullBuildStr())) {
            s = getSDXFullBuildStr();
        } else {
            s = utils.EnvUtils_getFullBuildStr(m_cPtr);
        }
        // Returns null when there is no build string. getCLNumber treats a null here as no build
        // number and returns an empty string.
        return Strings.isValid(s) ? Strings.replaceString(s, "SW Build ", "SW Build: ") : null;
    }

    /**
     * Returns the first space-separated token of the build string that Strings.isNumeric accepts.
     * For example, "SW Build: 1234567 on host" gives "1234567". It returns an empty string when
     * there is no build string or no numeric token.
     */
    public String getCLNumber() {
        String buildStr = getFullBuildStr();
        if(buildStr == null) {
            return "";
        }
        String[] t = buildStr.split(" ");
        for(String s: t) {
            if(Strings.isNumeric(s)) {
                return s;
            }
        }
        return "";
    }

    public boolean isSoftwareBuildLocal() {
        return HUtils.isSoftwareBuildLocal(getFullBuildStr());
    }

    @Override
    public String getFullIPBuildStr() {
        // Never returns null. For example, "IP Build 99" becomes "IP Build: 99", while an invalid
        // native value, or the literal text null in any case, becomes an empty string.
        String s = utils.EnvUtils_getFullIPBuildStr(m_cPtr);
        s = Strings.isValid(s) ?  Strings.replaceString(s, "IP Build ", "IP Build: ") : "";
        if(Strings.isValid(s) && s.equalsIgnoreCase("null")) {
            s = "";
        }

        return s;
    }

    @Override
    public String getProductVersion() {
	return utils.EnvUtils_getProductVersion(m_cPtr);
    }

    @Override
    public String getProductMajorMinorVersion() {
	return utils.EnvUtils_getProductMajorMinorVersion(m_cPtr);
    }

    /**
     * Same value as getProductMajorMinorVersion.
     */
    public String getBuildVersion() {
    	return getProductMajorMinorVersion();
    }
    
    @Override
    public String getProductMajorVersion() {
	return utils.EnvUtils_getMajor(m_cPtr);
    }

    @Override
    public String getProductMinorVersion() {
	return utils.EnvUtils_getMinor(m_cPtr);
    }

    @Override
    public String getProductName() {
        return utils.EnvUtils_getProductName(m_cPtr);
    }

    @Override
    public void setProductName(String s) {
        utils.EnvUtils_setProductName(m_cPtr, s);
    }

    @Override
    public String getISEVersion() {
	return utils.EnvUtils_getISEVersion(m_cPtr);
    }

    public String getHDIInstallRoot() {
	return utils.EnvUtils_getHDIInstallRoot(m_cPtr);
    }

    @Override
    public String getHDIAppRoot() {
	return utils.EnvUtils_getHDIAppRoot(m_cPtr);
    }

    public String getInstallRoot() {
	return utils.EnvUtils_getInstallRoot(m_cPtr);
    }

    @Override
    public String getTmpDirectory() {
	return utils.EnvUtils_getHDITmpDir(m_cPtr);
    }

    @Override
    public String getRDIDataDir() {
	return utils.EnvUtils_getRDIDataDir(m_cPtr, "");
    }

    public String getRDIDataDir(String appName) {
        return utils.EnvUtils_getRDIDataDir(m_cPtr, appName);
    }

    @Override
    public String getRDIAppRoot(String fileName) {
        return utils.EnvUtils_getRDIAppRoot(m_cPtr, fileName);
    }

    @Override
    public Boolean isDebug() {
	return utils.EnvUtils_isDebug(m_cPtr);
    }

    @Override
    public Boolean matchISEVersion() {
	return utils.EnvUtils_matchISEVersion(m_cPtr);
    }

    @Override
    public String getDocFile(String fileName) {
	// For fileName x.pdf the result is the application root resolved for doc/x.pdf followed by
	// /doc/x.pdf.
	String f = "doc";
	f += HFileUtils.LINUX_FILE_SEPARATOR_STR;
	f += fileName;

	return getRDIAppRoot(f) + HFileUtils.LINUX_FILE_SEPARATOR_STR + f;
    }

    @Override
    public String getHDIAppDataDir() {
        String root = utils.EnvUtils_getHDIAppDataDir(m_cPtr);
        // On Linux in regression or robot mode, settings live under the current working directory
        // in a folder named after the product, instead of the native app data directory.
        if(HSystem.isLinux() && HSystem.isRegressionOrRobotMode()) {
            root = HFileUtils.getCurrentDirectory() + "/.Acme/" + getProductName();
        }

        String appDataDir = root + (HFileUtils.LINUX_FILE_SEPARATOR_STR + getDataDir()); // One directory per version

        File dataDirFile = new File(appDataDir);
        // A new version directory is migrated right after it is created. An existing one is
        // migrated too, which is harmless because copyAppDataSubdir skips entries that are already
        // present. If mkdirs fails, only a message is printed and the path is still returned.
        if(!dataDirFile.exists()) {
            if(dataDirFile.mkdirs()) {
                migrateAppDataDirs(root, appDataDir);
            } else {
                HSystem.out("Failed to create directory: '" + appDataDir + "'");
            }
        } else {
            migrateAppDataDirs(root, appDataDir);
        }

        return HFileUtils.getOSIndependentPath(appDataDir);
    }

    // Copies the settings of the most recent prior version found under root into appDataDir
    protected void migrateAppDataDirs(String root, String appDataDir) {
        // Skip in regression or robot mode
        if(HSystem.isRegressionOrRobotMode()) {
            return;
        }

        String[] knownVersions = getKnownVersions();
        boolean migrationComplete = false;
        for(int i=knownVersions.length-1; i>=0; --i) { // Start with most recent version first
            String oldDataDir = root;
            String versionStr = knownVersions[i];
            // An invalid version string leaves oldDataDir as root itself.
            if(Strings.isValid(versionStr)) {
                oldDataDir += HFileUtils.LINUX_FILE_SEPARATOR_STR + versionStr;
            }

            if(new File(oldDataDir).exists()) {
                if(new File(oldDataDir + HFileUtils.LINUX_FILE_SEPARATOR_STR + Preferences.getPreferencesFileName()).exists()) {
                    copyAppDataSubdir(oldDataDir, appDataDir, Preferences.getPreferencesFileName());
                } else {
                    copyAppDataSubdir(oldDataDir, appDataDir, Preferences.getLegacyPreferencesFileName());
                }
                copyAppDataSubdir(oldDataDir, appDataDir, "themes");
                copyAppDataSubdir(oldDataDir, appDataDir, "shortcuts");
                copyAppDataSubdir(oldDataDir, appDataDir, "commands");
                migrationComplete = true;
            }

            // Only migrate once (from the most recent directory)
            if(migrationComplete) {
                break;
            }
        }
    }

    /**
     * Copies one entry from sourceDir into destDir. commands is copied only while the destination
     * is empty. Every other entry is skipped once it exists, so settings already in the new
     * version directory are not overwritten.
     */
    private void copyAppDataSubdir(String sourceDir, String destDir, String subDir) {
        String destPath = destDir + HFileUtils.LINUX_FILE_SEPARATOR_STR + subDir;
        File path = new File(destPath);

        if(subDir.equals("commands")) {
            // Only copy if directory is empty
            if(!HFileUtils.isDirectoryEmpty(destPath)) {
                return;
            }
        } else {
            if(path.exists()) {
                // No need to migrate if it has already been migrated
                return;
            }
        }

        String sourcePath = sourceDir + HFileUtils.LINUX_FILE_SEPARATOR_STR + subDir;
        FileCopier copier = new FileCopier(sourcePath);
        copier.copyTo(destPath);
    }

    @Override
    public String getUserDocsDir() {
	return utils.EnvUtils_getUserDocsDir(m_cPtr);
    }

    public String getDomainName() {
        // With no valid native domain a fixed default is used. Otherwise only the last two labels
        // are kept, so build.lab.example.org becomes example.org, while names of two or fewer
        // labels are returned unchanged.
        String domain = utils.EnvUtils_getDomainName(m_cPtr);
        if(!Strings.isValid(domain)) {
            domain = "acme.example";
        } else {
            String[] elems = Strings.splitc(domain,".");
            int len = elems.length;

            if(len > 2)
                domain = elems[len-2] + "." + elems[len-1];
        }
        return domain;
    }

    @Override
    public String getXilinxDir() {
	return utils.EnvUtils_getXilinxDir(m_cPtr);
    }

    @Override
    public boolean isRegressionMode() {
	return utils.EnvUtils_getRegressMode(m_cPtr);
    }

    @Override
    public void setRegressionMode(boolean b) {
	utils.EnvUtils_setRegressMode(m_cPtr, b);
    }

    @Override
    public int getPid() {
        return utils.EnvUtils_getPid(m_cPtr);
    }

    @Override
    public int getUserId() {
       return utils.EnvUtils_getUserId(m_cPtr);
    }

    @Override
    public String getCopyRight() {
        return utils.EnvUtils_getCopyRight(m_cPtr);
    }

    /**
     * Decimal text of the same native process ID that getPid returns.
     */
    public String getPidString() {
        return Integer.toString(utils.EnvUtils_getPid(m_cPtr));
    }

    @Override
    public void openDOCNAV(Component parent, String topic, boolean showErrorMessage) {
        if(ProjectSettings.isEnableUrlPrintout()) {
            HSystem.out(topic);
        }

        // With a known navigator install location, only that install is tried. Otherwise the
        // native default lookup is used. Either success returns at once, and errorMessage collects
        // the native error text on failure.
        String docINFOLocation = DocNavigatorLocator.getInstance().getInstallLocation();
        StringVector errorMessage = new StringVector();

        if(Strings.isValid(docINFOLocation)) {
            if(utils.HUTDocUtils_openDOCNAVInstall(docINFOLocation, topic, errorMessage.getCPtr())) {
                return; // Success
            }
        } else if(utils.HUTDocUtils_openDOCNAV(topic, errorMessage.getCPtr())) {
            return; // Success
        }

        // Without a dialog, a failure falls straight through to openHTML. With the dialog, option
        // 0 opens the topic in the browser and option 1 also turns off OPEN_PDF_WITH_DOCNAV.
        // Cancel or a closed dialog (any other result) returns without opening anything.
        if(showErrorMessage) {
            String msg = errorMessage.first() + "\n";

            String[] options = {"Open in Web Browser", "Open and Change Default", "Cancel"};
            String defaultOp = options[0];
            int n = MessageDialogs.showOptionDialog(parent,
                    msg + "Tools > Options > General > Documentation can be used to change the default.",
                    "Open Acme Documentation Navigator",
                    JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.INFORMATION_MESSAGE, options, defaultOp);
            if(n != 0 && n != 1) {
                return;
            }
            if(n == 1) {
                Preferences.getInstance().setPreference("OPEN_PDF_WITH_DOCNAV", false);
            }
        }
        openHTML(parent, topic);
    }

    @Override
    public void openDOCNAVHub(java.awt.Component parent, String overview) {
        // Uses design_hub as the default hub name.
        openDOCNAVHub(parent, overview, "design_hub");
    }

    @Override
    public void openDOCNAVHub(Component parent, String overview, String hubName) {
        if(ProjectSettings.isEnableUrlPrintout()) {
            HSystem.out(hubName);
        }

        String docINFOLocation = DocNavigatorLocator.getInstance().getInstallLocation();
        StringVector errorMessage = new StringVector();
        // On failure only the first native error message is shown, with no browser fallback,
        // unlike openDOCNAV.
        if(!utils.HUTDocUtils_openDOCNavWithContextAndTarget(overview, hubName, errorMessage.getCPtr(), "", docINFOLocation)) {
            String msg = errorMessage.first() + "\n";
            MessageDialogs.showConfirmDialog(parent,
                    msg,
                    "Open Acme Documentation Navigator",
                    JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);
        }
    }

    @Override
    public void openPDF(Component parent, String pdf) {
        if(ProjectSettings.isEnableUrlPrintout()) {
            HSystem.out(pdf);
        }
	StringVector errorMessage = new StringVector();
	// The native opener fills errorMessage on failure, and its first entry becomes the dialog
	// text.
	if(!utils.HUTDocUtils_openPDF(pdf, errorMessage.getCPtr())) {
	    MessageDialogs.showMessageDialog(parent,
                    errorMessage.first(),
                    "Open PDF",
                    JOptionPane.ERROR_MESSAGE);
	}
    }

    @Override
    public void openHTML(Component parent, String html) {
        if(ProjectSettings.isEnableUrlPrintout()) {
            HSystem.out(html);
        }
	StringVector errorMessage = new StringVector();
	// Same pattern as openPDF, using the native HTML opener.
	if(!utils.HUTDocUtils_openHTML(html, errorMessage.getCPtr())) {
	    MessageDialogs.showMessageDialog(parent,
                    errorMessage.first(),
                    "Open HTML",
                    JOptionPane.ERROR_MESSAGE);
	}
    }

    @Override
    public Instance getVersionGraphics() {
        // Returns the shared Instance rather than creating a graphics object.
        return Instance.getInstance();
    }
}

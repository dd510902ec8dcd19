package ui.utils.system;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.lang.management.ThreadInfo;
import java.nio.file.FileStore;
import java.nio.file.FileSystems;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

import ui.PlanAhead;
import ui.data.PAEnvUtils;
import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.system.memory.HMemoryUtils;

/**
 * Builds textual system information reports.
 */
public class HSystemInfo {

	/**
	 * Creates system information combining application, OS, memory and copyright
	 * details.
	 *
	 * @param isCompact the is compact
	 * @param html      the html
	 * @return the system info string
	 */
	public static String generateInfo(boolean isCompact, boolean html) {
		// 800 is only the starting capacity; the builder grows past it if the sections are longer.
		StringBuilder sb = new StringBuilder(800);

		sb.append(generateApplicationInfo(html));

		appendLine(sb, html);

		sb.append(generateOSInfo(html));

		// In SDx mode the memory section is left out, and so is the line break that would separate
		// it.
		if (!HSystem.isSDXMode()) {
			appendLine(sb, html);
			sb.append(generateMemoryInfo(isCompact, false, html));
		}

		String copyRight = HSystem.ms_envUtils != null ? HSystem.ms_envUtils.getCopyRight() : "";
		if (Strings.isValid(copyRight)) {
			appendLine(sb, html);
			sb.append(copyRight);
			appendLine(sb, html);
		}

		return sb.toString();
	}
	
	/**
	 * Generate application info.
	 *
	 * @param html the html
	 * @return the string
	 */
	public static String generateApplicationInfo(boolean html) {
		// Each version string falls back to an empty string when the env utility is null, so the
		// header still prints, as just "Xilinx ".
		PAEnvUtils paEnvUtils = HSystem.getPAEnvUtils();

		String fullProductVerStr = paEnvUtils != null ? paEnvUtils.getFullProductVersionStr() : "";
		String fullBuildStr 	 = paEnvUtils != null ? paEnvUtils.getFullBuildStr() : "";
		String fullIPBuildStr 	 = paEnvUtils != null ? paEnvUtils.getFullIPBuildStr() : "";
		
		StringBuilder sb = new StringBuilder(300);
		
		appendLine(sb, html);
		sb.append("Xilinx " + fullProductVerStr);
		
		// The Major/Minor bracket needs the env utility itself, not just its strings, so it shares
		// the same null guard.
		if (paEnvUtils != null) {
			sb.append(" [Major: " + paEnvUtils.getProductMajorVersion());
			sb.append(", Minor: " + paEnvUtils.getProductMinorVersion() + "]");
		}
				
		appendLine(sb, html);
		sb.append(fullBuildStr);
		
		if (Strings.isValid(fullIPBuildStr)) {
			appendLine(sb, html);
			sb.append(fullIPBuildStr);
		}
					
		appendLine(sb, html);
		
		// Two appendLine calls in a row leave a blank line that separates the version block from
		// the process block.
		appendLine(sb, html);
		sb.append("Process ID (PID): ");
		sb.append(HSystem.getPid());
		
		appendLine(sb, html);
		sb.append("License: ");
		sb.append(HSystem.isDebugLicensed() ? "Debug" : "Customer");
		
		appendLine(sb, html);
		
		appendLine(sb, html);
		sb.append("Current time: \t" + TimeUtils.getCurrentTimePretty());

		appendLine(sb, html);
		sb.append("Time zone: \t");
		// Prints the default zone's display name followed by its ID, for example "Coordinated
		// Universal Time (UTC)" for the UTC zone.
		sb.append(
				TimeZone.getDefault().getDisplayName() + " (" + TimeZone.getDefault().getID() + ")");

		appendLine(sb, html);
		
		return sb.toString();
	}
	
	/**
	 * Generate OS info.
	 *
	 * @param html the html
	 * @return the string
	 */
	public static String generateOSInfo(boolean html) {
		// Used later, with no null check, for the SDx workspace lines and the engine temp
		// directory.
		PAEnvUtils paEnvUtils = HSystem.getPAEnvUtils();

		StringBuilder sb = new StringBuilder(200);

		sb.append("OS: ");
		sb.append(HSystem.getOSNameVerbose());

		appendLine(sb, html);
		sb.append("OS Version: ");
		sb.append(HSystem.getOSVersion());

		appendLine(sb, html);

		sb.append("OS Architecture: ");
		sb.append(HSystem.getOSArch());

		appendLine(sb, html);

		sb.append("Available processors (cores): ");
		sb.append(HSystem.getOSProcessors());

		appendLine(sb, html);
		appendLine(sb, html);

		// The display line is added only on Linux; the host name also needs regression mode.
		if (HSystem.isLinux()) {
			sb.append("Display: ");
			sb.append(HSystem.getDisplay());
			appendLine(sb, html);

			if (HSystem.isRegressionMode()) {
				sb.append("Host name: ");
				sb.append(HSystem.getLocalHostName());
				appendLine(sb, html);
			}

		}

		Dimension dim = SwingUtils.getScreenSize();
		sb.append("Screen size: " + dim.width + "x" + dim.height);

		appendLine(sb, html);
		sb.append("Screen resolution (DPI): " + SwingUtils.getOSScaling());
		appendLine(sb, html);

		// GraphicsEnvironment throws HeadlessException when no display is available; the catch
		// drops only the screen-count line and the rest of the report carries on.
		try {
			GraphicsDevice[] screenDevices = GraphicsEnvironment.getLocalGraphicsEnvironment()
					.getScreenDevices();
			sb.append("Available screens: " + screenDevices.length);
			appendLine(sb, html);
		} catch (Exception e) {
			// do nothing here
		}

		sb.append("Available disk space: "
				+ HUtils.bytesToGBString(HUtils.getAvailableDiskSpaceInBytes(), true));

		appendLine(sb, html);
		
		// When the font's string contains brackets, only the text between the first '[' and the
		// first ']' is kept, so "X[family=Dialog,size=12]" becomes "family=Dialog,size=12".
		String defaultFont= SwingUtils.getDefaultFont().toString();
		if(Strings.isValid(defaultFont) && defaultFont.contains("[") && defaultFont.contains("]")) {
			defaultFont = defaultFont.substring(defaultFont.indexOf('[')+1,defaultFont.indexOf(']'));
		}
		
		if (!HSystem.isSDXMode()) {
			sb.append("Default font: " + defaultFont);
			appendLine(sb, html);
		}

		appendLine(sb, html);

		sb.append("Java version: \t");
		// sun.arch.data.model reports the JVM's data model, such as 64, which is printed with a
		// "-bit" suffix.
		sb.append(System.getProperty("java.version") + " " + System.getProperty("sun.arch.data.model") + "-bit");
		
		appendLine(sb, html);
		sb.append("Java home: \t" + HFileUtils.getOSIndependentPath(System.getProperty("java.home")));

		appendLine(sb, html);
		sb.append("Java executable location: \t" + HUtils.getJVMExecutableLocation());

		appendLine(sb, html);
		// The JVM memory block is embedded here without its title, so it reads as part of the Java
		// lines.
		sb.append(generateJVMMemoryInfo(false, html));		
		
		// SDx mode adds library and class paths; LD_LIBRARY_PATH is added only when it is set.
		if (HSystem.isSDXMode()) {
			appendLine(sb, html);
			sb.append("Java library paths: " + HSystem.getJavaLibraryPaths());
			
			appendLine(sb, html);
			appendLine(sb, html);
			sb.append("Java class paths: " + HSystem.getJavaClassPaths());
			
			String ldLibraryPath = HSystem.getLdLibraryPath();
			if(Strings.isValid(ldLibraryPath)) {
				appendLine(sb, html);
				sb.append("LD_LIBRARY_PATH: " + ldLibraryPath);				
			}
		}
		
		appendLine(sb, html);

		appendLine(sb, html);
		sb.append("User name: \t" + HSystem.getUserName());
		
		appendLine(sb, html);
		sb.append("User home directory: " + HSystem.getHomeDir());
		
		appendLine(sb, html);
		sb.append("User working directory: " + HSystem.getWorkingDir());
		
		appendLine(sb, html);
		sb.append("User country: \t" + System.getProperty("user.country"));
		
		appendLine(sb, html);
		sb.append("User language: \t" + System.getProperty("user.language"));
		
		appendLine(sb, html);
		sb.append("User locale: \t" + HSystem.getLocale());
		
		appendLine(sb, html);
		
		appendLine(sb, html);

		// Each root-directory line is written only when its value is valid, so missing variables
		// leave no empty labels.
		String rdiRoot = HSystem.getRdiRootDir();
		if (Strings.isValid(rdiRoot)) {
			sb.append("RDI_ROOT: " + rdiRoot);
			appendLine(sb, html);
		}

		String rdiBaseRoot = HSystem.getRdiBaseRootDir();
		if (Strings.isValid(rdiBaseRoot)) {
			sb.append("RDI_BASEROOT: " + rdiBaseRoot);
			appendLine(sb, html);
		}

		String hdiApproot = HSystem.getHdiAppRootDir();
		if (Strings.isValid(hdiApproot)) {
			sb.append("HDI_APPROOT: " + hdiApproot);
			appendLine(sb, html);
		}

		String rdiDataDir = HSystem.getRdiDataDir();
		if (Strings.isValid(rdiDataDir)) {
			sb.append("RDI_DATADIR: " + rdiDataDir);
			appendLine(sb, html);
		}
		
		String rdiBinDir = HSystem.getRdiBinRootDir();
		if (Strings.isValid(rdiBinDir)) {
			sb.append("RDI_BINDIR: " + rdiBinDir);
		}

		// If we're in regression mode info
		if (HSystem.isRegressionMode()) {

			String regressionFolder = HSystem.getRdiRegressionTestWorkingDir();

			// If specified then display this info
			if (Strings.isValid(regressionFolder)) {
				appendLine(sb, html);
				sb.append("RDI Regression GUI Directory: " + HSystem.getRegressionGuiDir());

				String testFolder = HSystem.getRdiRegressionTestWorkingDir();
				if (Strings.isValid(testFolder)) {
					appendLine(sb, html);
					sb.append("RDI Regression Test Working Directory: " + testFolder);
				}
			}
		}

		appendLine(sb, html);

		// Vivado mode lists preference, layout, jar, log and journal locations; SDx mode lists its
		// preferences plus the workspace directory and log file when they are valid.
		if (!HSystem.isSDXMode()) {
			appendLine(sb, html);
			sb.append("Vivado preferences file location: ");
			sb.append(HSystem.getUserPreferencesFilePath());

			appendLine(sb, html);
			sb.append("Vivado preferences directory: " + HSystem.getPreferencesDirectoryPath());

			appendLine(sb, html);
			sb.append("Vivado layouts directory: " + HSystem.getLayoutDirectory());

			appendLine(sb, html);
			sb.append("PlanAhead jar file location: \t" + HUtils.getJarLocation(PlanAhead.class));

			appendLine(sb, html);
			sb.append("Vivado log file location: \t" + HSystem.getLogFilePath());

			appendLine(sb, html);
			sb.append("Vivado journal file location: \t" + HSystem.getJournalFilePath());

			appendLine(sb, html);

		} else {
			// SDx-specific information
			// =========================
			appendLine(sb, html);
			sb.append("SDx preferences directory: " + HSystem.getPreferencesDirectoryPath());

			appendLine(sb, html);

			String workspaceDir = paEnvUtils.getSDXWorkspaceDirectoryLocation();
			if (Strings.isValid(workspaceDir)) {
				sb.append("SDx workspace directory: ");
				sb.append(workspaceDir);

				appendLine(sb, html);
			}

			String log4jFileLoc = paEnvUtils.getSDXWorkspaceLogFileLocation();
			if (Strings.isValid(log4jFileLoc)) {
				sb.append("SDx workspace log file location: ");
				sb.append(log4jFileLoc);

				appendLine(sb, html);
			}
		}
		
		// engine tmp directory

		try {
			// Any exception while reading the engine temp directory drops this one line instead of
			// failing the whole report.
			sb.append("Engine tmp dir: \t" + paEnvUtils.getTmpDirectory());
			appendLine(sb, html);
		} catch (Exception e) {

		}

		appendLine(sb, html);
		sb.append("Xilinx Environment Variables");
		appendLine(sb, html);
		sb.append("----------------------------");

		appendLine(sb, html);

		// Keeps environment variables whose names contain XILINX, SDX, VIVADO or SDK as a
		// case-sensitive substring. A key such as MY_SDK_HOME therefore matches. The kept entries
		// are sorted by key and written one "KEY: value" per line.
		HSystem.getAllEnvironmentVariables().entrySet().stream().filter(e -> {
			return e.getKey().contains("XILINX") || e.getKey().contains("SDX")
					|| e.getKey().contains("VIVADO") || e.getKey().contains("SDK");
		}).sorted(Map.Entry.comparingByKey()).forEach(e -> {
			sb.append(String.format("%s: %s", e.getKey(), e.getValue()));
			appendLine(sb, html);
		});
		
		appendLine(sb, html);

		return sb.toString();
	}	
	
	/**
	 * Generate thread info, covering live threads and swing workers.
	 *
	 * @return the thread info
	 */
	public static String generateThreadInfo(boolean includeTitle, boolean html) {
		ThreadInfo[] threadInfo = HSystem.getAllLiveThreads();
		// The capacity guess allows about 30 characters per live thread.
		StringBuilder sb = new StringBuilder(threadInfo.length * 30);

		if (includeTitle) {
			sb.append("Threads:");
			appendLine(sb, html);
			sb.append("---------------");
			appendLine(sb, html);
		}
		
		for (ThreadInfo info : threadInfo) {
			// The tab indent is used only when titles are shown, so the untitled form is a flat
			// list.
			if (includeTitle) {
				sb.append("\t");
			}
			sb.append(info.getThreadName() + " (" + info.getThreadState() + ")");
			appendLine(sb, html);
		}

		// Swing workers come after the live threads, and their section header appears only when at
		// least one worker exists.
		ArrayList<HSwingWorker> allWorkers = HSwingWorker.getAllWorkers();
		if (!allWorkers.isEmpty()) {

			if (includeTitle) {
				appendLine(sb, html);
				sb.append("Swing Workers:");
				appendLine(sb, html);
				sb.append("---------------");
				appendLine(sb, html);
			} 

			for (HSwingWorker worker : allWorkers) {
				if (includeTitle) {
					sb.append("\t");
				}
				// A worker with no thread is printed with its own toString; otherwise its thread's
				// name and state are printed.
				if (worker.getThread() == null) {
					sb.append(worker);
				} else {
					sb.append(worker.getThread().getName() + " (" + worker.getThread().getState() + ")");
				}

				appendLine(sb, html);
			}
		}

		return sb.toString();
	}

	/**
	 * Generate JVM memory Info.
	 *
	 * @return the string
	 */
	public static String generateJVMMemoryInfo(boolean includeTitle, boolean html) {
		
		StringBuilder sb = new StringBuilder(150);
		
		long jvmInitMem = HSystem.getJVMInitMemory();
		long jvmMaxMem = HSystem.getJVMMaxMemory();		
		
		if (includeTitle) {
			sb.append("Java Memory:");
			appendLine(sb, html);			
			sb.append("---------------");
			appendLine(sb, html);			
		}
		
		appendTabbed(sb, "Java initial memory (-Xms): ");
		sb.append(HUtils.bytesToMBString(jvmInitMem, true));
		
		appendLine(sb, html);
		
		// The tab is part of the literal here rather than added through appendTabbed.
		sb.append("Java maximum memory (-Xmx):\t ");
		
		// 1024*1024*1024 is 1073741824, which fits in an int. Above that, the size is shown in GB,
		// so 2147483648 becomes a GB string; exactly 1 GiB or less stays in MB.
		if(jvmMaxMem > 1024*1024*1024) {
			sb.append(HUtils.bytesToGBString(jvmMaxMem, true));			
		}else {
			sb.append(HUtils.bytesToMBString(jvmMaxMem, true));	
		}			
		
		appendLine(sb, html);
		
		return sb.toString();
	}
	
	/**
		 * Generate memory info.
		 *
		 * @param isCompact    the is compact
		 * @param includeTitle the include title
		 * @param html         the html
		 * @return the string
		 */
	public static String generateMemoryInfo(boolean isCompact, boolean includeTitle, boolean html) {
		StringBuilder sb = new StringBuilder(150);

		// The maximum, allocated and free figures are read once so the values used for the
		// free-memory sum below come from the same snapshot.
		long guiMaxMem = HMemoryUtils.getMaxGUIMemory();
		long guiTotalMem = HMemoryUtils.getTotalGUIMemory();
		long guiFreeMem = HMemoryUtils.getFreeGUIMemory();

		if (includeTitle) {
			sb.append("Memory:");
			appendLine(sb, html);
			sb.append("---------------");
			appendLine(sb, html);
		}

		appendTabbed(sb, "GUI allocated memory:");
		sb.append(HUtils.bytesToMBString(guiTotalMem, true));

		appendLine(sb, html);

		// Compact mode leaves out the percent used, peak, total free and thread lines; allocated,
		// max and engine memory always appear.
		if (!isCompact) {

			sb.append("GUI allocated memory percent used: ");
			sb.append(HMemoryUtils.getGUIMemoryPercentageUsedString());

			appendLine(sb, html);

			sb.append("GUI peak memory used: ");
			sb.append(HMemoryUtils.getPeakUsedGUIMemoryInMBAsString());

			appendLine(sb, html);

			appendTabbed(sb, "GUI total free memory:");
			// Total free counts the free space inside the allocated heap plus the headroom not yet
			// allocated. With max 4096 MB, allocated 1024 MB and free 200 MB, this gives 200 +
			// (4096 - 1024) = 3272 MB.
			sb.append(HUtils.bytesToMBString(guiFreeMem + (guiMaxMem - guiTotalMem), true));

			appendLine(sb, html);

			appendTabbed(sb, "GUI threads:");

			appendLine(sb, html);
			// getThreadDisplay is cast to a List of strings, and each entry is written on its own
			// tab-indented line.
			for (String s : (java.util.List<String>) HUtils.getThreadDisplay()) {
				sb.append('\t').append(s);
				
				appendLine(sb, html);
			}
		}

		appendTabbed(sb, "GUI max memory:\t");
		sb.append(HUtils.bytesToMBString(guiMaxMem, true));

		appendLine(sb, html);
		sb.append("Engine allocated memory: ");
		sb.append(HMemoryUtils.getEngineHeapSizeInMBAsString());

		appendLine(sb, html);

		return sb.toString();
	}

	/**
	 * Generate disk info.
	 *
	 * @param html the html
	 * @return the string
	 */
	public static String generateDiskInfo(boolean html) {
		StringBuilder sb = new StringBuilder(200);
		// Any exception ends the loop, but stores already appended stay in the returned text.
		try {
			for (FileStore fileStore : FileSystems.getDefault().getFileStores()) {

				long totalBytes = fileStore.getTotalSpace();
				// Used space is total minus unallocated, while free uses usable space, which can
				// be smaller than unallocated. With total 500, unallocated 120 and usable 100,
				// used is 380 and free is 100, so the two need not add up to the total.
				long usedBytes = fileStore.getTotalSpace() - fileStore.getUnallocatedSpace();
				long freeBytes = fileStore.getUsableSpace();

				sb.append("File root: ");
				sb.append(fileStore);

				appendLine(sb, html);
				appendTabbed(sb, "Total space:");

				sb.append(HUtils.bytesToGBString(totalBytes, true));

				appendLine(sb, html);
				appendTabbed(sb, "Used space:");
				sb.append(HUtils.bytesToGBString(usedBytes, true));

				appendLine(sb, html);
				appendTabbed(sb, "Free space:");
				sb.append(HUtils.bytesToGBString(freeBytes, true));

				appendLine(sb, html);
			}
		} catch (Exception ex) {
			// do nothing here
		}
		return sb.toString();
	}

	/**
	 * Padding and tab layout are decided by Strings.appendWithTabs; this helper only shortens the
	 * calls.
	 */
	private static void appendTabbed(StringBuilder sb, String s) {
		Strings.appendWithTabs(sb, s);
	}

	/**
	 * The html flag is passed on so Strings.appendNewLine can choose the line-break form, which
	 * keeps every generator format-neutral.
	 */
	private static void appendLine(StringBuilder sb, boolean html) {
		Strings.appendNewLine(sb, html);
	}
}

package ui.utils.sdx.rtlkernel;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.PlanAhead;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.containers.containersi;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;

/**
 * Static helpers for the RTL kernel flow: they locate kernel projects by the "/vivado_rtl_kernel/"
 * path segment, build Tcl scripts for batch Vivado runs, and copy the generated .xo and host
 * example into the SDX source tree.
 */
public class HRTLKernelUtils
{
    /**
     * The slashes on both sides let contains() match a whole path segment, so a folder such as
     * "my_vivado_rtl_kernel_x" does not match.
     */
    public static final String SDX_RTL_KERNEL_ROOT_DIRECTORY_NAME = "/sdx_rtl_kernel/";

    public static final String SDX_RTL_KERNEL_PROJECT_NAME = "sdx_rtl_kernel";

    public static final String VIVADO_RTL_KERNEL_ROOT_DIRECTORY_NAME = "/vivado_rtl_kernel/";

    public static final String VIVADO_RTL_KERNEL_PROJECT_NAME = "vivado_rtl_kernel";

    public static final String SDX_IMPORTS_ROOT_DIRECTORY_NAME = "/sdx_imports/";

    public static final String RTL_KERNEL_WIZARD_ONLINE_DOCS_URL = "https://docs.example/html_docs/rtl_kernel_wizard.html";

    public static final String RTL_KERNEL_GENERATED_MESSAGE = "*** RTL Kernel has been generated successfully.";

    protected static final String DIALOG_TITLE = "Generate RTL Kernel";

    protected static final String PROGRESS_DIALOG_TITLE = "Generating RTL Kernel";

    // ------------------------------------------------------------------------

    /**
     * Gets the kernel folder name.
     * In case of examples, trim "_ex" suffix.
     *
     * @param project the project
     * @return the kernel folder name
     */
    public static String getKernelFolderName(final Project project)
    {
        // Removes only a trailing "_ex", so "vadd_ex" becomes "vadd", while "vadd_example" and
        // "vadd" stay as they are.
        String result = project.getName();
        if (result.endsWith("_ex")) {
            result = result.substring(0, result.length() - 3);
        }
        return result;
    }

    /**
     * Gets the SDX kernel folder path.
     *
     * @param project the project
     * @return the SDX kernel folder path
     */
    public static String getSDXKernelFolderPath(final Project project)
    {
        // Returns null when the project is not under a vivado_rtl_kernel folder, and callers must
        // check for that.
        String result = null;
        
        String projectDirectory = project.getDirectoryName();
        if (!projectDirectory.contains(VIVADO_RTL_KERNEL_ROOT_DIRECTORY_NAME)) {
            return result;
        }
        
        String kernelFolderName = getKernelFolderName(project);
        
        // Every occurrence of the segment is replaced. For example,
        // ".../ws/vivado_rtl_kernel/vadd_ex" becomes ".../ws/src/sdx_rtl_kernel/vadd_ex", and the
        // next line turns that into ".../ws/src/sdx_rtl_kernel/vadd".
        result = Strings.substituteString(projectDirectory, VIVADO_RTL_KERNEL_ROOT_DIRECTORY_NAME, "/src" + SDX_RTL_KERNEL_ROOT_DIRECTORY_NAME);
        result = HFileUtils.getParentPath(result) + "/" + kernelFolderName;
        return result;
    }

    /**
     * Copy RTL kernel to SDX project.
     *
     * @param project the project
     */
    public static void copyRTLKernelToSDXProject(final Project project)
    {
        String projectDirectory = project.getDirectoryName();
        if (!projectDirectory.contains(VIVADO_RTL_KERNEL_ROOT_DIRECTORY_NAME)) {
            return;
        }
        
        String kernelFolderName = getKernelFolderName(project);
        
        String sdxKernelFolderPath = getSDXKernelFolderPath(project);
        if (!Strings.isValid(sdxKernelFolderPath)) {
            return;
        }
        
        // The source .xo path is built from the un-suffixed kernel name, so for project "vadd_ex"
        // it is "<projectDir>/sdx_imports/vadd.xo".
        String importsKernelFolderPath = projectDirectory + SDX_IMPORTS_ROOT_DIRECTORY_NAME + kernelFolderName;
        String xoSrcPath = HFileUtils.addExtension(importsKernelFolderPath, "xo");
        String xoTargetPath = HFileUtils.addExtension(sdxKernelFolderPath + "/" + kernelFolderName, "xo");
        
        String hostExampleSrcPath = projectDirectory + SDX_IMPORTS_ROOT_DIRECTORY_NAME + "src/host_example.cpp";
        String hostExampleTargetPath = sdxKernelFolderPath + "/host_example.cpp";
        
        // The target folder is wiped before copying so that files from an earlier generation do
        // not survive. Because failures here are ignored, a partial delete still goes on to the
        // copy.
        try {
            HFileUtils.deleteDir(new File(sdxKernelFolderPath));
        } catch(final Exception ex) {
            // nothing
        }
        
        try {
            HFileUtils.makeDirectories(new File(sdxKernelFolderPath));
        } catch(final Exception ex) {
            // nothing
        }
        
        // If the .xo copy throws, the host example copy is skipped as well, and the error is only
        // printed.
        try {
            HFileUtils.copyFile(new File(xoSrcPath), new File(xoTargetPath));
            HFileUtils.copyFile(new File(hostExampleSrcPath), new File(hostExampleTargetPath));
        } catch(final Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Process end task.
     *
     * @param status the status
     * @param parent the parent
     * @param project the project
     */
    protected static void processEndTask(final int status, final Component parent, final Project project)
    {
        // On failure nothing is copied and the exit prompt is not shown.
        if (status == TaskStatus.FAILED) {
            MessageDialogs.showMessageDialog(parent, "Errors encountered. Please see the Tcl Console or the Messages for details.", DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        PlanAhead.sharedInstance().bringTclConsoleToFront(null, true);

        copyRTLKernelToSDXProject(project);

        final String sdxKernelFolderPath = getSDXKernelFolderPath(project);
        if (Strings.isValid(sdxKernelFolderPath)
                && (!new File(HFileUtils.addExtension(sdxKernelFolderPath + "/" + getKernelFolderName(project), "xo")).isFile()
                || !new File(sdxKernelFolderPath + "/host_example.cpp").isFile())) {
            MessageDialogs.showMessageDialog(parent, "The generated RTL kernel could not be copied to " + sdxKernelFolderPath + ".", DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
            return;
        }

        HSystem.out(RTL_KERNEL_GENERATED_MESSAGE);

        int answer = MessageDialogs.showConfirmDialog(parent, "RTL Kernel has been generated successfully. Would you like to exit Vivado?",
                DIALOG_TITLE, 0, 3);
        // 0 is taken as the "yes" answer. Exit is attempted even if closing the project throws.
        if (answer == 0) {
            try {
                HSystem.tclCloseProject(false, false);
                HSystem.tclExit(0, false, true, true);
            } catch (final Exception ex) {
                HSystem.tclExit(0, false, true, true);
            }
        }
    }

    /**
     * Process RTL kernel wizard task done.
     *
     * @param project the project
     * @param ipName the ip name
     * @param simulation the simulation
     * @param skipLaunch flag that forces echoing of the Tcl commands
     */
    public static void processRTLKernelWizardTaskDone(final Project project, final String ipName, final boolean simulation,
            final boolean skipLaunch)
    {
        // With no project, xci files are searched for in the working directory instead.
        final File projectDir = (project != null) ? project.getParentDirectory() : HSystem.getWorkingDirFile();
        
        List<File> xciFiles = new ArrayList<>();
        HFileUtils.findAllFilesWithExtension(projectDir, "xci", xciFiles);
        
        // The search runs before the ipName check, so an invalid ipName still costs a full
        // directory scan before returning.
        if (!HCollectionUtils.isValid(xciFiles) || !Strings.isValid(ipName)) {
            return;
        }
        
        // The first file found is used unless several exist and one is named exactly
        // "<ipName>.xci". If none matches, the first file is still used.
        String targetXciFilePath = HFileUtils.getCanonicalPath(xciFiles.get(0)); // default file path
        
        if (xciFiles.size() > 1) { // we have more RTL kernels imported
            // get the ipFile that matches the kernel's name
            String xciNeededName = HFileUtils.addExtension(ipName, "xci");
            for (File xciFile : xciFiles) {
                if (xciFile.getName().equals(xciNeededName)) {
                    targetXciFilePath = HFileUtils.getCanonicalPath(xciFile);
                    break;
                }
            }
        }
        
        // Echoing is on when the caller asks for it or for debug-licensed sessions with the
        // kreymer flag set.
        final boolean echoCmdInTCLConsole = skipLaunch || (HSystem.isDebugLicensed() && HSystem.kreymer());
        
        // The order matters. The instantiation template is generated first, then synth checkpoint
        // generation is turned off before all targets are generated, so the IP is built without
        // its own checkpoint.
        final String cmdString1 = "generate_target {instantiation_template} [get_files {" + targetXciFilePath + "}]";
        CommandsProcessor.sharedInstance().execTclCommand(cmdString1, echoCmdInTCLConsole);
        if (echoCmdInTCLConsole) {
            HSystem.out(cmdString1);
        }
        
        final String cmdString2 = "set_property generate_synth_checkpoint false [get_files {" + targetXciFilePath + "}]";
        CommandsProcessor.sharedInstance().execTclCommand(cmdString2, echoCmdInTCLConsole);
        if (echoCmdInTCLConsole) {
            HSystem.out(cmdString2);
        }
        
        final String cmdString3 = "generate_target all [get_files {" + targetXciFilePath + "}]";
        CommandsProcessor.sharedInstance().execTclCommand(cmdString3, echoCmdInTCLConsole);
        if (echoCmdInTCLConsole) {
            HSystem.out(cmdString3);
        }
        
        final String cmdString4 = "export_ip_user_files -of_objects [get_files {" + targetXciFilePath + "}] -no_script -sync -force -quiet";
        CommandsProcessor.sharedInstance().execTclCommand(cmdString4, echoCmdInTCLConsole);
        if (echoCmdInTCLConsole) {
            HSystem.out(cmdString4);
        }
        
        final String cmdString5 = "start_gui";
        CommandsProcessor.sharedInstance().execTclCommand(cmdString5, echoCmdInTCLConsole);
        if (echoCmdInTCLConsole) {
            HSystem.out(cmdString5);
        }
        
        // Top-level windows are hidden before the example project opens and the session exits.
        for(final Window w : HSystem.getAllTopLevelWindows()) {
            w.setVisible(false);
        }
        
        // The project directory is brace-quoted so that a path containing spaces stays one Tcl
        // argument.
        final String cmdString6 = "open_example_project -force -dir {" + projectDir + "} [get_ips " + ipName + "]";
        CommandsProcessor.sharedInstance().execTclCommand(cmdString6, echoCmdInTCLConsole);
        if (echoCmdInTCLConsole) {
            HSystem.out(cmdString6);
        }
        
        final String cmdString7 = "exit";
        CommandsProcessor.sharedInstance().execTclCommand(cmdString7, echoCmdInTCLConsole);
        if (echoCmdInTCLConsole) {
            HSystem.out(cmdString7);
        }
    }

    /**
     * Create customize RTL kernel TCL temp file.
     *
     * @param projectDirectory the project directory
     * @param dsaName the dsa name
     * @param xpfmPath the xpfm path
     * @param xprPath the xpr path
     * @param hwPart the hw part
     * @param echoCmdInTCLConsole flag that forces printing of the generated Tcl script
     * @return the file
     */
    public static File createCustomizeRTLKernelTclTempFile(final String projectDirectory, final String dsaName, final String xpfmPath,
                final String xprPath, final String hwPart, final boolean echoCmdInTCLConsole)
    {
        // An invalid directory yields null. constructCustomizeRTLKernelExecCmdLine then passes
        // that null on to getCanonicalPath.
        if (!Strings.isValid(projectDirectory)) {
            return null;
        }
        
        final String newProjectPath = projectDirectory + VIVADO_RTL_KERNEL_ROOT_DIRECTORY_NAME + VIVADO_RTL_KERNEL_PROJECT_NAME;
                
        // The parent of ".../vivado_rtl_kernel/vivado_rtl_kernel" is the "vivado_rtl_kernel"
        // folder, which is created here so that create_project has somewhere to write.
        final File projectDirectoryFile = new File(newProjectPath).getParentFile(); // get the final directory => /vivado_rtl_kernel/
        try {
            Files.createDirectories(Paths.get(HFileUtils.getCanonicalPath(projectDirectoryFile)));
        } catch (final Exception ex) {
            // nothing
        }
        
        StringBuilder tclScriptStringBuilder = new StringBuilder(100);
        // An existing xpr is reopened. Otherwise a new project is created, and it is forced over
        // any existing one.
        if (Strings.isValid(xprPath)) {
            tclScriptStringBuilder.append("open_project {" + xprPath + "}");
        } else {
            tclScriptStringBuilder.append("create_project -force {" + newProjectPath + "} -part " + hwPart);
        }
        
        appendDsaAndPlatformTcl(tclScriptStringBuilder, dsaName, xpfmPath);
        
        tclScriptStringBuilder.append(HFileUtils.SYSTEM_LINE_SEPARATOR);
        tclScriptStringBuilder.append("start_ip_gui -vlnv xilinx.com:ip:sdx_kernel_wizard:1.0");
        tclScriptStringBuilder.append(HFileUtils.SYSTEM_LINE_SEPARATOR);
        tclScriptStringBuilder.append("exit");
        
        if (echoCmdInTCLConsole || (HSystem.isDebugLicensed() && HSystem.kreymer())) {
            HSystem.out(tclScriptStringBuilder);
        }
        
        File result = null;
        try {
            // Returns null if the temp file cannot be written.
            result = HFileUtils.createTempFile(tclScriptStringBuilder.toString(), true);
        } catch (final Exception ex) {
            // nothing
        }
        
        return result;
    }

    /**
     * Create recustomize RTL kernel interfaces TCL temp file.
     *
     * @param xprFile the xpr file
     * @param xciFile the xci file
     * @param dsaName the dsa name
     * @param xpfmPath the xpfm path
     * @return the file
     */
    public static File createRecustomizeRTLKernelInterfacesTclTempFile(final File xprFile, final File xciFile, final String dsaName, final String xpfmPath)
    {
        final String xprFilePath = HFileUtils.getCanonicalPath(xprFile);
        final String xciFileName = HFileUtils.getNameWithoutExtension(xciFile);
        
        StringBuilder tclScriptStringBuilder = new StringBuilder(100);
        tclScriptStringBuilder.append("open_project {"+ xprFilePath + "}");
        
        appendDsaAndPlatformTcl(tclScriptStringBuilder, dsaName, xpfmPath);
        
        tclScriptStringBuilder.append(HFileUtils.SYSTEM_LINE_SEPARATOR);
        tclScriptStringBuilder.append("start_ip_gui -ip [get_ips " + xciFileName + "] -vlnv xilinx.com:ip:sdx_kernel_wizard:1.0");
        tclScriptStringBuilder.append(HFileUtils.SYSTEM_LINE_SEPARATOR);
        tclScriptStringBuilder.append("exit");
        
        // This script is echoed only in debug sessions, unlike the customize script, which also
        // takes a caller flag.
        if (HSystem.isDebugLicensed() && HSystem.kreymer()) {
            HSystem.out(tclScriptStringBuilder);
        }
        
        File result = null;
        try {
            result = HFileUtils.createTempFile(tclScriptStringBuilder.toString(), true);
        } catch (final Exception ex) {
            // nothing
        }
        
        return result;
    }

    /**
     * Gets the RTL kernel xci file.
     *
     * @param sourceDirectory the source directory
     * @param kernelXCOExecPath the kernel xco exec path
     * @return the RTL kernel xci file
     */
    public static File getRTLKernelXciFile(final File sourceDirectory, final String kernelXCOExecPath)
    {
        if (sourceDirectory == null) {
            return null;
        }
        
        // Matching compares the xci base name with kernelXCOExecPath exactly, and the first match
        // wins.
        final List<File> xciFiles = getRTLKernelXciFiles(sourceDirectory);
        if (!HCollectionUtils.isValid(xciFiles)) {
            return null;
        }
        
        for (final File xciFile : xciFiles) {
            if (HFileUtils.getNameWithoutExtension(xciFile).equals(kernelXCOExecPath)) {
                return xciFile;
            }
        }
        
        return null;
    }

    /**
     * Gets the RTL kernel xpr files.
     *
     * @param sourceDirectory the source directory
     * @return the RTL kernel xpr files
     */
    public static List getRTLKernelXprFiles(final File sourceDirectory)
    {
        if (sourceDirectory == null) {
            return new ArrayList<>();
        }
        
        final List<File> xprFiles = HFileUtils.getAllXprFiles(sourceDirectory);
        if (!HCollectionUtils.isValid(xprFiles)) {
            return new ArrayList<>();
        }
        
        List<File> sdxKernelXprFiles = new ArrayList<>(xprFiles.size());
        
        for (final File xciFile : xprFiles) {
            // Paths are normalized to forward slashes so that the "/vivado_rtl_kernel/" test also
            // works on Windows paths.
            final String canonicalPath = HFileUtils.getLinuxCompatiblePath(HFileUtils.getCanonicalPath(xciFile));
            if (canonicalPath.contains(VIVADO_RTL_KERNEL_ROOT_DIRECTORY_NAME)) {
                sdxKernelXprFiles.add(xciFile);
            }
        }
        
        return sdxKernelXprFiles;
    }

    /**
     * Gets the RTL kernel xci files.
     *
     * @param sourceDirectory the source directory
     * @return the RTL kernel xci files
     */
    public static List getRTLKernelXciFiles(final File sourceDirectory)
    {
        if (sourceDirectory == null) {
            return new ArrayList<>();
        }
        
        List<File> xprFiles = new ArrayList<>();
        HFileUtils.findAllFilesWithExtension(sourceDirectory, "xci", xprFiles);

        if (!HCollectionUtils.isValid(xprFiles)) {
            return new ArrayList<>();
        }
        
        List<File> sdxKernelXciFiles = new ArrayList<>(xprFiles.size());
        
        for (final File xciFile : xprFiles) {
            final String canonicalPath = HFileUtils.getLinuxCompatiblePath(HFileUtils.getCanonicalPath(xciFile));
            if (!canonicalPath.contains(VIVADO_RTL_KERNEL_ROOT_DIRECTORY_NAME)) {
                continue;
            }
            
            final String xciFileName = HFileUtils.getNameWithoutExtension(xciFile);
            // The last occurrence is used, so the sibling "<name>_ex" folder is looked up under
            // the innermost vivado_rtl_kernel directory.
            final int lastIndex = canonicalPath.lastIndexOf(VIVADO_RTL_KERNEL_ROOT_DIRECTORY_NAME);
            
            // An xci counts only if a matching "<name>_ex" folder holding an .xpr exists next to
            // it.
            final File exampleXprFile = new File(canonicalPath.substring(0, lastIndex) + VIVADO_RTL_KERNEL_ROOT_DIRECTORY_NAME + xciFileName + "_ex");
            if (!HFileUtils.containsFilesWithExtension(exampleXprFile, "xpr")) {
                continue;
            }
            
            // Base names are kept unique, and the first file found with a given name wins.
            boolean nameFound = false;
            for (final File mustBeUniqueXciFile : sdxKernelXciFiles) {
                if (HFileUtils.getNameWithoutExtension(mustBeUniqueXciFile).equals(xciFileName)) {
                    nameFound = true;
                    break;
                }
            }
            
            if (!nameFound) {
                sdxKernelXciFiles.add(xciFile);
            }
        }
        
        return sdxKernelXciFiles;
    }

    /**
     * Gets the RTL kernel xpr file.
     *
     * @param xciFile the xci file
     * @return the RTL kernel xpr file
     */
    public static File getRTLKernelXprFile(final File xciFile)
    {
        if (xciFile == null) {
            return null;
        }
        
        final String canonicalPath = HFileUtils.getLinuxCompatiblePath(HFileUtils.getCanonicalPath(xciFile));
        if (!canonicalPath.contains(VIVADO_RTL_KERNEL_ROOT_DIRECTORY_NAME)) {
            return null;
        }
        
        final String xciFileName = HFileUtils.getNameWithoutExtension(xciFile);
        final int lastIndex = canonicalPath.lastIndexOf(VIVADO_RTL_KERNEL_ROOT_DIRECTORY_NAME);
        
        final File exampleDir = new File(canonicalPath.substring(0, lastIndex) + VIVADO_RTL_KERNEL_ROOT_DIRECTORY_NAME + xciFileName + "_ex");
        final List<File> xprFiles = HFileUtils.getAllXprFiles(exampleDir);
        
        if (!HCollectionUtils.isValid(xprFiles)) {
            return null;
        }
        
        // When the example folder holds several .xpr files, the first one returned is used.
        return xprFiles.get(0);
    }

    /**
     * Gets the RTL kernel top xpr file.
     *
     * @param sourceDirectory the source directory
     * @return the RTL kernel top xpr file
     */
    public static File getRTLKernelTopXprFile(final File sourceDirectory)
    {
        if (sourceDirectory == null) {
            return null;
        }
        
        final List<File> xprFiles = getRTLKernelXprFiles(sourceDirectory);
        if (!HCollectionUtils.isValid(xprFiles)) {
            return null;
        }
        
        for (final File xprFile : xprFiles) {
            // Only the top project, whose base name is exactly "vivado_rtl_kernel", is returned.
            if (HFileUtils.getNameWithoutExtension(xprFile).equals(VIVADO_RTL_KERNEL_PROJECT_NAME)) {
                return xprFile;
            }
        }
        
        return null;
    }

    /**
     * Open RTL kernel online help.
     */
    public static void openRTLKernelOnlineHelp()
    {
        // Queued on the event thread rather than run in the caller's context.
        SwingUtilities.invokeLater(() -> HUtils.openExternalBrowser(RTL_KERNEL_WIZARD_ONLINE_DOCS_URL));
    }

    /**
     * Construct customize RTL kernel exec cmd line.
     *
     * @param projectDirectory the project directory
     * @param dsaName the dsa name
     * @param xpfmPath the xpfm path
     * @param xprPath the xpr path
     * @param hwPart the hw part
     * @param echoCmdInTCLConsole flag that forces printing of the generated Tcl script
     * @return the string[]
     */
    public static String[] constructCustomizeRTLKernelExecCmdLine(final String projectDirectory, final String dsaName,
                final String xpfmPath, final String xprPath, final String hwPart, final boolean echoCmdInTCLConsole)
    {
        final File file = createCustomizeRTLKernelTclTempFile(projectDirectory, dsaName, xpfmPath, xprPath, hwPart,
                echoCmdInTCLConsole);
        final String canonicalPath = HFileUtils.getCanonicalPath(file);
        final String cmdLine = "vivado -mode batch -source " + canonicalPath + " -notrace";
        
        // Element 0 is the script path and element 1 is the full batch command line.
        return new String[] { canonicalPath, cmdLine };
    }

    /**
     * Construct recustomize RTL kernel exec cmd line.
     *
     * @param projectDirectory the project directory
     * @param kernelXCOExecPath the kernel xco exec path
     * @param dsaName the dsa name
     * @param xpfmPath the xpfm path
     * @return the string[]
     */
    public static String[] constructRecustomizeRTLKernelExecCmdLine(final String projectDirectory, final String kernelXCOExecPath,
                final String dsaName, final String xpfmPath)
    {
        // Either lookup may return null, and that null is passed straight into the script builder.
        final File xciFile = getRTLKernelXciFile(new File(projectDirectory), kernelXCOExecPath);
        final File xprFile = getRTLKernelTopXprFile(new File(projectDirectory));
        final File file = createRecustomizeRTLKernelInterfacesTclTempFile(xprFile, xciFile, dsaName, xpfmPath);
        
        final String canonicalPath = HFileUtils.getCanonicalPath(file);
        final String cmdLine = "vivado -mode batch -source " + canonicalPath + " -notrace";
        
        return new String[] { canonicalPath, cmdLine };
    }

    /**
     * Gets the info as json.
     *
     * @param xoPath the xo path
     * @param kernelInfo the kernel info
     * @param emptyVector the empty vector
     * @return the info as json
     */
    public static boolean getInfoAsJson(final String xoPath, final StringVector kernelInfo, final StringVector emptyVector)
    {
        return containersi.getInfoAsJson(xoPath, kernelInfo.getCPtr(), emptyVector.getCPtr());
    }

    /**
     * Gets the info as txt.
     *
     * @param xoPath the xo path
     * @param emptyVector the empty vector
     * @param dataVector the data vector
     * @return the info as txt
     */
    public static boolean getInfoAsTxt(final String xoPath, final StringVector emptyVector, final StringVector dataVector)
    {
        return containersi.getInfoAsTxt(xoPath, emptyVector.getCPtr(), dataVector.getCPtr());
    }

    /**
     * Read file in XO.
     *
     * @param xoPath the xo path
     * @param fileName the file name
     * @param emptyVector the empty vector
     * @param dataVector the data vector
     * @return true, if successful
     */
    public static boolean readFileInXO(final String xoPath, final String fileName, final StringVector emptyVector, final StringVector dataVector)
    {
        return containersi.readFileInXO(xoPath, fileName, emptyVector.getCPtr(), dataVector.getCPtr());
    }

    /**
     * Extract kernel from XO.
     *
     * @param xoPath the xo path
     * @param kernelName the kernel name
     * @param kernelFolderPath the kernel folder path
     * @param resultVector the result vector
     * @return true, if successful
     */
    public static boolean extractKernelFromXO(final String xoPath, final String kernelName, final String kernelFolderPath, final StringVector resultVector)
    {
        return containersi.extractKernelFromXO(xoPath, kernelName, kernelFolderPath, resultVector.getCPtr());
    }

    /**
     * Unzip XO.
     *
     * @param kernelName the kernel name
     * @param xoFile the xo file
     * @param vivadoWorkspace the vivado workspace
     * @return true, if successful
     */
    public static boolean unzipXO(String kernelName, String xoFile, String vivadoWorkspace) {
        String xoFolderPath = delateXOFolder(kernelName, vivadoWorkspace, false);
		// Returns true whatever the extraction result, because the result of extractKernelFromXO
		// is ignored.
		extractKernelFromXO(xoFile, kernelName, xoFolderPath, new StringVector());
		return true;
    }

    /**
     * Delate XO folder.
     *
     * @param kernelName the kernel name
     * @param vivadoWorkspace the vivado workspace
     * @param onlyCreate if true, the folder is only deleted and not created again
     * @return the string
     */
    public static String delateXOFolder(String kernelName, String vivadoWorkspace, Boolean onlyCreate) {
        // The folder path is "<workspace>/.tmpXO/<kernelName>". It is deleted if present and
        // recreated unless onlyCreate is true, despite its name.
        String xoFolderPath = vivadoWorkspace + "/.tmpXO/" + kernelName;
		File dir = new File(xoFolderPath);	
        if ( dir.exists()) {
			try {
				HFileUtils.deleteDir(dir); 	
			} catch (Exception e) {	
				e.printStackTrace();
			} 
		}
        // A Boolean null here would throw on unboxing. mkdir fails silently if ".tmpXO" does not
        // exist yet.
        if(!onlyCreate)
        	dir.mkdir();
        
        return xoFolderPath;
    }

    /**
     * Gets the XOJSON.
     *
     * @param xoFile the xo file
     * @return the XOJSON
     */
    public static String getXOJSON(String xoFile) {
        final StringVector kernelInfo = new StringVector();
        final StringVector emptyVector = new StringVector();
        getInfoAsJson(xoFile, kernelInfo, emptyVector);
        // Returns the first JSON entry, or empty if the query produced nothing.
        return kernelInfo.firstOrEmpty();
    }

    /**
     * Append dsa and platform TCL.
     *
     * @param tclScriptStringBuilder the tcl script string builder
     * @param dsaName the dsa name
     * @param xpfmPath the xpfm path
     * @return the string builder
     */
    private static StringBuilder appendDsaAndPlatformTcl(StringBuilder tclScriptStringBuilder,
			String dsaName, String xpfmPath) {
		if(Strings.isValid(dsaName)) {
			tclScriptStringBuilder.append(HFileUtils.SYSTEM_LINE_SEPARATOR);
	        tclScriptStringBuilder.append("set_property rtlkernel.dsa_name " + dsaName + " [current_project]");
		}
		
		//Append platform TCl command to the script
		if(Strings.isValid(xpfmPath)) {
			tclScriptStringBuilder.append(HFileUtils.SYSTEM_LINE_SEPARATOR);
			tclScriptStringBuilder.append("set xpfm_path " + xpfmPath);
			tclScriptStringBuilder.append(HFileUtils.SYSTEM_LINE_SEPARATOR);
			tclScriptStringBuilder.append("set kernel_wizard_dict [get_param sdx_kernel_wizard.features]");
			tclScriptStringBuilder.append(HFileUtils.SYSTEM_LINE_SEPARATOR);
			// An odd-length list cannot be a Tcl dict, so it is replaced with a new dict.
			// Otherwise xpfm_path is set in the existing features dict.
			tclScriptStringBuilder.append("if {[expr [llength $kernel_wizard_dict] % 2]} {");
			tclScriptStringBuilder.append(HFileUtils.SYSTEM_LINE_SEPARATOR);
			tclScriptStringBuilder.append("set kernel_wizard_dict [dict create xpfm_path $xpfm_path]");
			tclScriptStringBuilder.append(HFileUtils.SYSTEM_LINE_SEPARATOR);
			tclScriptStringBuilder.append("} else {");
			tclScriptStringBuilder.append(HFileUtils.SYSTEM_LINE_SEPARATOR);
			tclScriptStringBuilder.append("dict set kernel_wizard_dict xpfm_path $xpfm_path");
			tclScriptStringBuilder.append(HFileUtils.SYSTEM_LINE_SEPARATOR);
			tclScriptStringBuilder.append("}");
			tclScriptStringBuilder.append(HFileUtils.SYSTEM_LINE_SEPARATOR);
			tclScriptStringBuilder.append("set_param sdx_kernel_wizard.features [dict get $kernel_wizard_dict]");
		}
		
		return tclScriptStringBuilder;
	}
}

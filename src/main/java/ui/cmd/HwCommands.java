/*
 * Static entry points that turn hardware-manager and project actions into engine work by one of
 * two routes: some build a Tcl command string and hand it to the shared CommandsProcessor, while
 * the rest call native bindings in ltcmdsi, saltcmdsi, saltprojecti or ltrtdatai, passing each
 * wrapper object's getCPtr handle instead of the object. The only shared state touched lives in
 * LabTools: the current target, the current device, and a destroying flag. Opening, reopening,
 * auto-connecting and refreshing targets, servers or device states clear that flag. Every hardware
 * close path sets it and calls resetAllProbes before the native close. Several methods depend on
 * call order, making a target current before a Tcl command that names no target, or making each
 * device current before refreshing it. Where a LabDevice is optional, a null device is sent as
 * handle 0 rather than stopping the call.
 */
package ui.cmd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeVector;
import ui.data.common.collections.BooleanVector;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.device.DeviceInfo2;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabDeviceIterator;
import ui.data.labtools.LabTools;
import ui.data.labtools.LabtoolItem;
import ui.data.labtools.LinkKey;
import ui.data.labtools.ProbeOptions;
import ui.data.labtools.ltcmdsi;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.mig.CalibrationData;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.SioLinkGroupVector;
import ui.data.labtools.siolink.SioLinkVector;
import ui.data.labtools.siolink.SioSweepVector;
import ui.data.labtools.siolink.ScanVector;
import ui.data.labtools.siolink.SioTxVector;
import ui.data.labtools.siolink.RxVector;
import ui.data.labtools.siolink.PllVector;
import ui.data.labtools.siolink.SioIbertVector;
import ui.data.labtools.siolink.SioGtVector;
import ui.data.labtools.siolink.SioGtCommonVector;
import ui.data.labtools.siolink.SioGtCommon;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.virtualio.HardwareVioVector;
import ui.data.labtools.virtualio.VioSelectable;
import ui.data.labtoolsRT.ltrtdatai;
import ui.dlg.common.TaskDialog;
import ui.frmwork.saltcmdsi;
import ui.frmwork.saltprojecti;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;

/**
 * Holds no fields and every method is static, so callers share nothing here beyond the engine
 * state and the LabTools state that the methods reach.
 */
public class HwCommands
{
    public static void openHardware()
    {
        // The destroying flag is cleared before the native open, so a flag left set by an earlier
        // close is already reset when the engine starts opening hardware.
        LabTools.setDestroying(false);
        ltcmdsi.LTTTCommands_openHardware();
    }

    public static void closeHardware()
    {
        // The flag is set and every probe is reset before the native close runs, not after it;
        // closeTarget and closeServerCommand keep this same three-step order.
        LabTools.setDestroying(true);
        LabTools.resetAllProbes();
        ltcmdsi.LTTTCommands_closeHardware();
    }

    public static boolean archiveProject(String archivePath, String tempDir, boolean includeConfig, boolean includeRuns)
    {
        // Success is reported only when the native archive call returns exactly 0; any other
        // return value, positive or negative, gives false.
        return saltcmdsi.SALTCmds_archiveProject(archivePath, tempDir, includeConfig, includeRuns) == 0;
    }

    public static void closeProject()
    {
        saltcmdsi.SALTCmds_closeProject(false);
    }

    public static void createProject(String projectName, String projectDir)
    {
        LabTools.setDestroying(false);
        // A project is created only in standalone lab-tools mode, with two zero handles as the
        // last arguments; outside that mode the method does nothing beyond clearing the destroying
        // flag.
        if (HSystem.isLabtoolsStandaloneMode())
        {
            saltcmdsi.SALTCmds_createProject(projectName, projectDir, 0L, 0L);
            LabTools.setDestroying(false);
        }
    }

    public static DesignIndex getFileManager(Project project)
    {
        // Stays null, and is returned as null, when the project is dead or the native file manager
        // handle is 0. Otherwise a new DesignIndex tied to the project wraps the handle, so each
        // call yields a fresh wrapper.
        DesignIndex designIndex = null;
        if (!project.isDead())
        {
            long fileMgrPtr = saltprojecti.SALTProject_getFileMgr(project.getCPtr());
            if (fileMgrPtr != 0L)
            {
                designIndex = new DesignIndex(fileMgrPtr, project);
            }
        }
        return designIndex;
    }

    public static DesignGroup getDefaultSrcSet(Project project)
    {
        // Follows the same null rules as getFileManager, but the DesignGroup wrapper is built from
        // the handle alone, without the project.
        DesignGroup designGroup = null;
        if (!project.isDead())
        {
            long srcSetPtr = saltprojecti.SALTProject_getDefaultSrcSet(project.getCPtr());
            if (srcSetPtr != 0L)
            {
                designGroup = new DesignGroup(srcSetPtr);
            }
        }
        return designGroup;
    }

    public static void addFiles(Project project, Collection collection, boolean copyIntoProject)
    {
        // Every file goes in as a braced absolute path, so a path with spaces stays one Tcl word.
        // Two files give add_files followed by both braced paths in iteration order, and an empty
        // collection sends add_files with no file at all.
        String command = "add_files ";
        for (Iterator iterator = collection.iterator(); iterator.hasNext();)
        {
            // Each element must be a java.io.File, or this cast throws ClassCastException before
            // any command is sent.
            File file = (File)iterator.next();
            command = command + " {" + file.getAbsolutePath() + "}";
        }
        CommandsProcessor.sharedInstance().execTclCommand(command);
    }

    public static void removeSource(Project project, DesignGroup designGroup, StringVector stringVector, boolean deleteFromDisk)
    {
        // Each name is appended as a braced word. For entries a.v and b.v the list becomes " {a.v}
        // {b.v}" and trims to "{a.v} {b.v}".
        String fileList = "";
        for (Iterator iterator = stringVector.toList().iterator(); iterator.hasNext();)
        {
            String fileName = (String)iterator.next();
            fileList = fileList + " {" + fileName + "}";
        }

        String files = fileList.trim();
        String command = "remove_files ";
        // Several files are passed to the command as one Tcl list
        if (stringVector.size() > 1)
        {
            command = command + "{";
        }
        // Trace: with a.v and b.v the command is remove_files {{a.v} {b.v}}; with only a.v it is
        // remove_files {a.v}, since the outer braces are added only for more than one entry.
        command = command + files;
        if (stringVector.size() > 1)
        {
            command = command + "}";
        }
        CommandsProcessor.sharedInstance().execTclCommand(command);
        if (deleteFromDisk)
        {
            // Deletion on disk runs only after remove_files has been sent. It reuses the trimmed
            // list without the outer braces, so each file is a separate argument, for example file
            // delete -force {a.v} {b.v}.
            CommandsProcessor.sharedInstance().execTclCommand("file delete -force " + files);
        }
    }

    public static void importFiles(Project project, Collection collection, boolean recursive, boolean force)
    {
        String command = "import_files ";
        if (force)
        {
            // The -force switch goes right after the command name, ahead of any file, so it is
            // read as an option and not as a path.
            command = command + "-force ";
        }
        for (Iterator iterator = collection.iterator(); iterator.hasNext();)
        {
            File file = (File)iterator.next();
            // Files are braced absolute paths, as in addFiles; the extra space after import_files
            // or -force is ignored by Tcl.
            command = command + " {" + file.getAbsolutePath() + "}";
        }

        // Without explicit files, all project files are imported
        if (collection.size() == 0)
        {
            command = command + " [get_files]";
        }
        CommandsProcessor.sharedInstance().execTclCommand(command);
    }

    public static void importAllSources(Project project, boolean recursive, boolean force)
    {
        // An empty list makes importFiles send import_files [get_files], so every file the project
        // lists is imported; recursive and force are passed through unchanged.
        importFiles(project, new ArrayList(), recursive, force);
    }

    public static void deleteProbes(ProbeVector probeVector)
    {
        // Only the vector's native handle crosses to the engine, so the ProbeVector must still
        // hold a valid handle while the call runs; the probe methods below follow the same
        // pattern.
        ltcmdsi.LTTTCommands_deleteProbes(probeVector.getCPtr());
    }

    public static void addProbes(String probeSetName, ProbeVector probeVector)
    {
        // The probe set is named by string, and the probes to add travel as one vector handle
        // rather than one call per probe.
        ltcmdsi.LTTTCommands_addProbes(probeSetName, probeVector.getCPtr());
    }

    public static void openWaveformForIla(String ilaName)
    {
        // The ILA is identified by name only; no wrapper object or handle is needed to open its
        // waveform.
        ltcmdsi.LTTTCommands_openWaveformForILA(ilaName);
    }

    public static void addProbesToWaveform(ProbeVector probeVector, ProbeOptions probeOptions)
    {
        // Two handles go to the engine together: the probes and the options that go with them.
        ltcmdsi.LTTTCommands_addProbesToWaveform(probeVector.getCPtr(), probeOptions.getCPtr());
    }

    public static boolean hasCurrentWaveformConfig()
    {
        // Returns the native answer directly, with no caching, so each call asks the engine again.
        return ltcmdsi.LTTTCommands_haveCurrentWcfg();
    }

    public static void removeProbes(String probeSetName, ProbeVector probeVector)
    {
        ltcmdsi.LTTTCommands_removeProbes(probeSetName, probeVector.getCPtr());
    }

    public static void setActiveProbeSet(String probeSetName)
    {
        ltcmdsi.LTTTCommands_setActiveProbeSet(probeSetName);
    }

    public static void configProbe(DebugProbe prop, ArrayList settings)
    {
        // The settings list is converted into a StringVector first, because the native call takes
        // a string-vector handle rather than a Java list.
        StringVector stringVector = new StringVector(settings);
        ltcmdsi.LTTTCommands_configProbe(prop.getCPtr(), stringVector.getCPtr());
    }

    public static void createProbeSet(String probeSetName, ProbeVector probeVector)
    {
        // The new probe set gets its name and its initial probes in one native call.
        ltcmdsi.LTTTCommands_createProbeSet(probeSetName, probeVector.getCPtr());
    }

    public static void deleteProbeSets(ArrayList probeSetNames)
    {
        String probeSetName;
        // The delete call sits in the loop's update clause, so it runs once per name right after
        // that name is read, in list order. An empty list makes no calls, and each element must be
        // a String.
        for (Iterator iterator = probeSetNames.iterator(); iterator.hasNext(); ltcmdsi.LTTTCommands_deleteProbeSet(probeSetName))
        {
            probeSetName = (String)iterator.next();
        }

    }

    public static void setProbeCustomName(DebugProbe prop, String customName)
    {
        ltcmdsi.LTTTCommands_setProbeCustomName(prop.getCPtr(), customName);
    }

    public static void setProbeDisplayType(ProbeVector probeVector, int displayType)
    {
        // One display type is applied to the whole vector in a single call.
        ltcmdsi.LTTTCommands_setProbeDisplayType(probeVector.getCPtr(), displayType);
    }

    public static void addProbeEnum(DebugProbe prop, String displayName, String value)
    {
        ltcmdsi.LTTTCommands_addProbeEnum(prop.getCPtr(), displayName, value);
    }

    public static void addProbeEnumDict(DebugProbe prop, ArrayList items)
    {
        // Both vectors grow together: the display name is pushed in the loop body and the value in
        // the update clause. Entry i of one therefore pairs with entry i of the other; items
        // (Idle, 0) and (Busy, 1) give [Idle, Busy] and [0, 1].
        StringVector displayNames = new StringVector();
        StringVector values = new StringVector();
        LabtoolItem item;
        for (Iterator iterator = items.iterator(); iterator.hasNext(); values.pushBack(item.getValueString()))
        {
            // Each element must be a LabtoolItem; a list of another type fails here before the
            // native call is reached.
            item = (LabtoolItem)iterator.next();
            displayNames.pushBack(item.getDisplayName());
        }

        ltcmdsi.LTTTCommands_addProbeEnumDict(prop.getCPtr(), displayNames.getCPtr(), values.getCPtr());
    }

    public static void removeProbeEnums(DebugProbe prop, StringVector enumNames)
    {
        // The enums to remove are named in a string vector, and all of them are removed in one
        // call.
        ltcmdsi.LTTTCommands_removeProbeEnums(prop.getCPtr(), enumNames.getCPtr());
    }

    public static void setTargetFrequency(String targetName, String frequency)
    {
        // The frequency is passed as text; no parsing or range check happens on the Java side.
        ltcmdsi.LTTTCommands_setTargetFrequency(targetName, frequency);
    }

    public static void connectServer(String serverUrl)
    {
        // Unlike openTarget, this leaves the destroying flag as it is.
        ltcmdsi.LTTTCommands_connectServer(serverUrl);
    }

    public static void openTarget(String targetName, String linkKey, String serverName, ArrayList properties)
    {
        LabTools.setDestroying(false);
        if (properties == null)
        {
            // A null property list becomes an empty one, so a StringVector can always be built and
            // a valid handle is passed.
            properties = new ArrayList();
        }
        StringVector stringVector = new StringVector(properties);
        // The link key text is parsed by LinkKey.fromString before the call, and that parsed key,
        // not the raw string, reaches the engine.
        ltcmdsi.LTTTCommands_openTarget(targetName, LinkKey.fromString(linkKey), serverName, stringVector.getCPtr());
    }

    public static void setAsCurrentTarget(HwTarget target)
    {
        HwTarget currenttarget = LabTools.getCurrentTarget();
        // The native call is skipped when the given target already equals the current one, so
        // repeated calls cost nothing. When no target is current, the call always goes through, by
        // the target's name.
        if (currenttarget == null || !currenttarget.equals(target))
        {
            ltcmdsi.LTTTCommands_setAsCurrentTarget(target.getName());
        }
    }

    public static void refreshTarget(String targetName)
    {
        LabTools.setDestroying(false);
        ltcmdsi.LTTTCommands_refreshTarget(targetName);
    }

    public static void closeTarget(String targetName)
    {
        // Same ordering as closeHardware: flag, then probe reset, then the native close of the
        // named target.
        LabTools.setDestroying(true);
        LabTools.resetAllProbes();
        ltcmdsi.LTTTCommands_closeTarget(targetName);
    }

    public static void closeServer(String serverName)
    {
        // Delegates with source-command wrapping turned off, so the close runs as a plain native
        // call.
        closeServerCommand(serverName, false);
    }

    public static void closeServerCommand(String serverName, boolean asSourceCommand)
    {
        LabTools.setDestroying(true);
        LabTools.resetAllProbes();
        // Wrap the close in a source command so it is processed as one unit
        if (asSourceCommand)
        {
            CommandsProcessor.sharedInstance().startSourceCommand();
            // The finally block pairs finishSourceCommand with startSourceCommand even when the
            // native close throws, so the processor is never left inside an open source command.
            try
            {
                // The wrapping flag is also handed to the engine, so both sides see whether the
                // close runs as a source command.
                ltcmdsi.LTTTCommands_closeServer(serverName, asSourceCommand);
            }
            finally
            {
                CommandsProcessor.sharedInstance().finishSourceCommand();
            }
        }
        else
        {
            ltcmdsi.LTTTCommands_closeServer(serverName, asSourceCommand);
        }
    }

    public static void refreshServer(String serverName)
    {
        // Refreshing a server clears the destroying flag, as opening does, so a refresh after a
        // close starts from the cleared state.
        LabTools.setDestroying(false);
        ltcmdsi.LTTTCommands_refreshServer(serverName);
    }

    public static void reopenTarget(String targetName)
    {
        LabTools.setDestroying(false);
        ltcmdsi.LTTTCommands_reopenTarget(targetName);
    }

    public static void autoConnectTarget()
    {
        LabTools.setDestroying(false);
        ltcmdsi.LTTTCommands_autoConnectTarget();
    }

    public static void scanJtagChain(String targetName)
    {
        // Only the target name is passed; the chain scan acts on whatever target the engine finds
        // under that name.
        ltcmdsi.LTTTCommands_scanJtagChain(targetName);
    }

    public static void setProgrammingFile(LabDevice device, String filePath)
    {
        // A null device is sent as handle 0 instead of being rejected here; setProbesFile and the
        // other optional-device methods below use the same defaulting.
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        ltcmdsi.LTTTCommands_setProgrammingFile(devicePtr, filePath);
    }

    public static void setProbesFile(LabDevice device, String filePath)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        ltcmdsi.LTTTCommands_setProbesFile(devicePtr, filePath);
    }

    public static void setDeviceBitFile(LabDevice device, String filePath)
    {
        // Unlike setProgrammingFile, this goes through Tcl and picks the device by its position in
        // the get_hw_devices list, which lindex counts from 0. For index 2 and top.bit the command
        // is set_property HWX.FILE {top.bit} [lindex [get_hw_devices] 2]; the device must not be
        // null.
        String command = "set_property HWX.FILE {" + filePath + "} [lindex [get_hw_devices] " + device.getIndex() + "]";
        CommandsProcessor.sharedInstance().execTclCommand(command);
    }

    public static void setDefaultProbesProgramFiles()
    {
        ltcmdsi.LTTTCommands_setDefaultProbesProgramFiles();
    }

    public static void programFpga(LabDevice device, String programFile, boolean verify)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        // The verify flag and file path are passed through as given; a null device defaults to
        // handle 0.
        ltcmdsi.LTTTCommands_programFpga(devicePtr, programFile, verify);
    }

    public static void verifyDevice(LabDevice device, String programFile, String maskFile)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        // Both the program file and the mask file are passed as paths, with no existence check on
        // the Java side.
        ltcmdsi.LTTTCommands_verifyDevice(devicePtr, programFile, maskFile);
    }

    public static void programHwDevices(LabDevice device, boolean eosCheck)
    {
        // When eosCheck is false the -disable_eos_check switch is inserted; when it is true an
        // empty string leaves only extra spaces, which Tcl ignores. Index 0 with eosCheck false
        // gives program_hw_devices -disable_eos_check [lindex [get_hw_devices] 0].
        String command = "program_hw_devices " + (!eosCheck ? "-disable_eos_check" : "") + " [lindex [get_hw_devices] " + device.getIndex() + "]";
        CommandsProcessor.sharedInstance().execTclCommand(command);
    }

    public static void setAsCurrentDevice(LabDevice device)
    {
        // Unlike the optional-device methods, this reads getCPtr directly, so the device must not
        // be null.
        ltcmdsi.LTTTCommands_setAsCurrentDevice(device.getCPtr());
    }

    /**
     * Makes the device current, then gives it the configuration memory part.
     */
    public static void setAsCurrentDevice(LabDevice device, CfgMemPart cfgMemPart)
    {
        setAsCurrentDevice(device);
        setCfgMemPart(device, cfgMemPart);
    }

    /**
     * Writes out the hardware changes still held by the engine, such as stored GUI info entries.
     */
    public static void flushPendingChanges()
    {
        ltcmdsi.LTTTCommands_flushPendingChanges();
    }

    public static void refreshDevice(LabDevice device, boolean fullRefresh)
    {
        // refreshDeviceStates picks fullRefresh from the device's own needsFullRefresh answer.
        ltcmdsi.LTTTCommands_refreshDevice(device.getCPtr(), fullRefresh);
    }

    public static void writeHwSvf(HwTarget target, String svfFile)
    {
        // Makes the target current before writing, so write_hw_svf records that target's chain.
        // -force overwrites an existing file. The path is braced to survive spaces.
        setAsCurrentTarget(target);
        String command = "write_hw_svf -force {" + svfFile + "}";
        CommandsProcessor.sharedInstance().execTclCommand(command);
    }

    public static void runIla(ArrayList ilaNames, boolean immediate, boolean upload, ArrayList extraArgs)
    {
        // Null argument and name lists are replaced by empty lists, so two valid vector handles
        // always reach the engine; an empty name list is passed through unchanged.
        if (extraArgs == null)
        {
            extraArgs = new ArrayList();
        }
        if (ilaNames == null)
        {
            ilaNames = new ArrayList();
        }
        StringVector extraArgsVector = new StringVector(extraArgs);
        StringVector ilaNamesVector = new StringVector(ilaNames);
        ltcmdsi.LTTTCommands_runIla(ilaNamesVector.getCPtr(), immediate, upload, extraArgsVector.getCPtr());
    }

    /**
     * Compiles the trigger state machine of each named ILA core.
     */
    public static void compileTsm(ArrayList ilaNames)
    {
        StringVector ilaNamesVector = new StringVector(ilaNames);
        ltcmdsi.LTTTCommands_compileTsm(ilaNamesVector.getCPtr());
    }

    /**
     * Null lists are handled as in runIla. The mode and upload flag go to the engine as given,
     * with no range check on mode.
     */
    public static void stopUploadIla(ArrayList ilaNames, int mode, ArrayList extraArgs, boolean upload)
    {
        if (extraArgs == null)
        {
            extraArgs = new ArrayList();
        }
        if (ilaNames == null)
        {
            ilaNames = new ArrayList();
        }
        StringVector extraArgsVector = new StringVector(extraArgs);
        StringVector ilaNamesVector = new StringVector(ilaNames);
        ltcmdsi.LTTTCommands_stopUploadIla(ilaNamesVector.getCPtr(), mode, extraArgsVector.getCPtr(), upload);
    }

    public static void configIla(DeviceOptions deviceOptions, ArrayList settings)
    {
        // The settings become a string vector, and the device options travel as a handle.
        StringVector stringVector = new StringVector(settings);
        ltcmdsi.LTTTCommands_configIla(deviceOptions.getCPtr(), stringVector.getCPtr());
    }

    public static void configVio(VioSelectable viosel, ArrayList settings)
    {
        // Same conversion as configIla, but aimed at the VIO selection handle.
        StringVector stringVector = new StringVector(settings);
        ltcmdsi.LTTTCommands_configVio(viosel.getCPtr(), stringVector.getCPtr());
    }

    public static void setDeviceIrLengths(ArrayList irLengths)
    {
        // A null list returns at once without calling the engine.
        if (irLengths == null)
        {
            return;
        }
        Pair pair;
        // Each element must be a Pair whose first and second are Strings. Each pair becomes one
        // native call, made from the loop's update clause right after the pair is read.
        for (Iterator iterator = irLengths.iterator(); iterator.hasNext(); ltcmdsi.LTTTCommands_setDeviceIRLength((String)pair.getFirst(), (String)pair.getSecond()))
        {
            pair = (Pair)iterator.next();
        }

    }

    public static void refreshDeviceStates()
    {
        // Refreshes every refreshable device on the current target and then restores which device
        // is current. With no current target, or no iterator, it only clears the destroying flag.
        LabTools.setDestroying(false);
        LabDevice currentDevice = LabTools.getCurrentDevice();
        LabDevice firstDevice = null;
        HwTarget target = LabTools.getCurrentTarget();
        if (target != null)
        {
            LabDeviceIterator deviceIterator = target.createDeviceIterator();
            if (deviceIterator != null)
            {
                while (deviceIterator.hasNext())
                {
                    LabDevice device = deviceIterator.nextDevice();
                    // Devices that are not refreshable are skipped entirely: they are neither made
                    // current nor counted as the first device.
                    if (device.isRefreshable())
                    {
                        if (firstDevice == null)
                        {
                            firstDevice = device;
                        }
                        // Each device is made current before its refresh, so after the loop the
                        // current device is the last refreshed one, not the one the caller had.
                        setAsCurrentDevice(device);
                        refreshDevice(device, device.needsFullRefresh());
                    }
                }
                // Restore the previously current device, or fall back to the first refreshed one
                if (currentDevice == null)
                {
                    currentDevice = firstDevice;
                }
                // Trace: with devices A, B and C, where B and C are refreshable and A is current
                // at the start, the loop leaves C current and A is set current again. With no
                // device current at the start, B is chosen. The equals check skips the call when
                // the wanted device is already current.
                if (currentDevice != null && !currentDevice.equals(LabTools.getCurrentDevice()))
                {
                    setAsCurrentDevice(currentDevice);
                }
            }
        }
    }

    public static void removeLinks(SioLinkVector sioLinkVector)
    {
        // Removal is done by vector handle, so all links in the vector go in one call; removeScans
        // and removeSweeps below work the same way.
        ltcmdsi.LTTTCommands_removeLinks(sioLinkVector.getCPtr());
    }

    public static void removeScans(ScanVector scanVector)
    {
        ltcmdsi.LTTTCommands_removeScans(scanVector.getCPtr());
    }

    public static void removeSweeps(SioSweepVector sweepvector)
    {
        ltcmdsi.LTTTCommands_removeSweeps(sweepvector.getCPtr());
    }

    public static void deleteHwTargets(Collection collection)
    {
        // Builds delete_hw_target around a get_hw_target lookup. The names are space-separated and
        // wrapped in braces only when more than one target is given.
        String command = "delete_hw_target [get_hw_target ";
        if (collection.size() > 1)
        {
            command = command + "{";
        }
        for (Iterator iterator = collection.iterator(); iterator.hasNext();)
        {
            HwTarget target = (HwTarget)iterator.next();
            // Each element must be an HwTarget; the name alone goes into the Tcl text, with no
            // braces around the individual name.
            command = command + target.getName() + " ";
        }

        // The trim removes the space after the last name, so the brace or bracket follows it
        // directly. Two targets t1 and t2 give delete_hw_target [get_hw_target {t1 t2}]; an empty
        // collection gives delete_hw_target [get_hw_target].
        command = command.trim();
        if (collection.size() > 1)
        {
            command = command + "}";
        }
        command = command + "]";
        CommandsProcessor.sharedInstance().execTclCommand(command);
    }

    public static void removeLinkGroups(SioLinkGroupVector sioLinkGroupVector)
    {
        ltcmdsi.LTTTCommands_removeLinkGroups(sioLinkGroupVector.getCPtr());
    }

    public static void createLinks(StringVector stringVector, SioTxVector siochannel, RxVector sioendpoint, BooleanVector booleanVector, boolean createGroup, String groupName)
    {
        // Only native handles of the four vectors cross to the engine, together with the group
        // choice; groupName is passed even when createGroup is false.
        ltcmdsi.LTTTCommands_createLinks(stringVector.getCPtr(), siochannel.getCPtr(), sioendpoint.getCPtr(), booleanVector.getCPtr(), createGroup, groupName);
    }

    public static void autoDetectLinks()
    {
        // Takes no arguments and needs no handle from Java; detection runs wholly on the native
        // side.
        ltcmdsi.LTTTCommands_autoDetectLinks();
    }

    public static void applyLinkSettings(HwSioScan hwSioScan)
    {
        // The scan handle is passed whole; which link settings it carries is read on the native
        // side.
        ltcmdsi.LTTTCommands_applyLinkSettings(hwSioScan.getCPtr());
    }

    public static void createLinkGroup(String groupName, SioLinkVector sioLinkVector)
    {
        // The group name and its member links are passed in one call.
        ltcmdsi.LTTTCommands_createLinkGroup(groupName, sioLinkVector.getCPtr());
    }

    public static void commitSioObjects(SioIbertVector sioobject, SioGtVector siogtgroup, SioGtCommonVector siogtinstance, SioTxVector siochannel, RxVector sioendpoint, PllVector sioblock, 
            SioLinkVector sioLinkVector, SioLinkGroupVector sioLinkGroupVector)
    {
        // Passes all eight vector handles in a fixed order. refreshSioObjects below takes the same
        // parameters in the same order, so the two lists must stay in step.
        ltcmdsi.LTTTCommands_commitSioObjects(sioobject.getCPtr(), siogtgroup.getCPtr(), siogtinstance.getCPtr(), siochannel.getCPtr(), sioendpoint.getCPtr(), sioblock.getCPtr(), sioLinkVector.getCPtr(), sioLinkGroupVector.getCPtr());
    }

    public static void refreshSioObjects(SioIbertVector sioobject, SioGtVector siogtgroup, SioGtCommonVector siogtinstance, SioTxVector siochannel, RxVector sioendpoint, PllVector sioblock, 
            SioLinkVector sioLinkVector, SioLinkGroupVector sioLinkGroupVector)
    {
        ltcmdsi.LTTTCommands_refreshSioObjects(sioobject.getCPtr(), siogtgroup.getCPtr(), siogtinstance.getCPtr(), siochannel.getCPtr(), sioendpoint.getCPtr(), sioblock.getCPtr(), sioLinkVector.getCPtr(), sioLinkGroupVector.getCPtr());
    }

    public static void refreshLinks(SioLinkVector sioLinkVector)
    {
        ltcmdsi.LTTTCommands_refreshLinks(sioLinkVector.getCPtr());
    }

    public static void updateSelection(SioGtVector sioGtVector, SioGtCommonVector sioGtCommonVector, boolean unselect)
    {
        // One flag decides the direction: true unselects, false selects the GTs and commons in
        // both vectors.
        ltcmdsi.LTTTCommands_updateSelection(sioGtVector.getCPtr(), sioGtCommonVector.getCPtr(), unselect);
    }

    public static void refreshGTs(SioGtVector siogtgroup, SioGtCommonVector siogtinstance, boolean recursive)
    {
        // The recursive flag is passed through, and both vectors are refreshed in one native call.
        ltcmdsi.LTTTCommands_refreshGTs(siogtgroup.getCPtr(), siogtinstance.getCPtr(), recursive);
    }

    public static void resetLinkProperty(Link link, String propertyName)
    {
        // Resetting takes only the property name; no value is given, unlike setLinkProperty below.
        ltcmdsi.LTTTCommands_resetLinkProperty(link.getCPtr(), propertyName);
    }

    public static void resetLinkGroupProperty(LinkGroup linkGroup, String propertyName)
    {
        ltcmdsi.LTTTCommands_resetLinkGroupProperty(linkGroup.getCPtr(), propertyName);
    }

    public static void setLinkProperty(Link link, String propertyName, String value)
    {
        ltcmdsi.LTTTCommands_setLinkProperty(link.getCPtr(), propertyName, value);
    }

    public static void setLinkGroupProperty(LinkGroup linkGroup, String propertyName, String value)
    {
        ltcmdsi.LTTTCommands_setLinkGroupProperty(linkGroup.getCPtr(), propertyName, value);
    }

    public static void setIbertProperty(IbertSelectable ibertSelectable, String propertyName, String value)
    {
        // Property name and value are both passed as strings, with no conversion here.
        ltcmdsi.LTTTCommands_setIBERTProperty(ibertSelectable.getCPtr(), propertyName, value);
    }

    public static void resetSioGtProperty(LabtoolPlot labToolPlot, String propertyName)
    {
        ltcmdsi.LTTTCommands_resetSioGtProperty(labToolPlot.getCPtr(), propertyName);
    }

    public static void resetSioGtCommonProperty(SioGtCommon sioGtCommon, String propertyName)
    {
        ltcmdsi.LTTTCommands_resetSioGtCommonProperty(sioGtCommon.getCPtr(), propertyName);
    }

    public static void createScan(int scanType, boolean display, Link link, String scanName, String horizontalIncrement, String horizontalRange, String verticalIncrement, 
            String verticalRange, boolean dwellEnabled, String dwell, int dwellValue)
    {
        // Default values are passed as empty strings; scan type 0 takes no vertical settings
        if (horizontalIncrement.equalsIgnoreCase(HwSioScan.getDefaultHorizontalIncrement()))
        {
            horizontalIncrement = "";
        }
        if (horizontalRange.equalsIgnoreCase(HwSioScan.getDefaultHorizontalRange()))
        {
            horizontalRange = "";
        }
        // Trace: with scanType 0, any vertical increment or range is sent as empty, whether or not
        // it equals the default.
        if (verticalIncrement.equalsIgnoreCase(HwSioScan.getDefaultVerticalIncrement()) || scanType == 0)
        {
            verticalIncrement = "";
        }
        if (verticalRange.equalsIgnoreCase(HwSioScan.getDefaultVerticalRange()) || scanType == 0)
        {
            verticalRange = "";
        }
        if (dwell.equalsIgnoreCase(HwSioScan.getDefaultDwell()))
        {
            dwell = "";
        }
        // On this path the third native argument is fixed to false and the last to an empty
        // string; the native sweep call below takes neither.
        ltcmdsi.LTTTCommands_createScan(scanType, display, false, link.getCPtr(), scanName, horizontalIncrement, horizontalRange, verticalIncrement, verticalRange, dwellEnabled, dwell, dwellValue, "");
    }

    public static void createSweep(int scanType, boolean display, Link link, String scanName, String horizontalIncrement, String horizontalRange, String verticalIncrement, 
            String verticalRange, boolean dwellEnabled, String dwell, int dwellValue, ArrayList sweepProperties, boolean autoRun)
    {
        // Default values are passed as empty strings; scan type 0 takes no vertical settings
        if (horizontalIncrement.equalsIgnoreCase(HwSioScan.getDefaultHorizontalIncrement()))
        {
            horizontalIncrement = "";
        }
        if (horizontalRange.equalsIgnoreCase(HwSioScan.getDefaultHorizontalRange()))
        {
            horizontalRange = "";
        }
        if (verticalIncrement.equalsIgnoreCase(HwSioScan.getDefaultVerticalIncrement()) || scanType == 0)
        {
            verticalIncrement = "";
        }
        if (verticalRange.equalsIgnoreCase(HwSioScan.getDefaultVerticalRange()) || scanType == 0)
        {
            verticalRange = "";
        }
        if (dwell.equalsIgnoreCase(HwSioScan.getDefaultDwell()))
        {
            dwell = "";
        }
        // The sweep properties become a string vector; unlike runIla, a null list is not replaced
        // first, and autoRun is passed through as given.
        StringVector stringVector = new StringVector(sweepProperties);
        ltcmdsi.LTTTCommands_createSweep(scanType, display, link.getCPtr(), scanName, horizontalIncrement, horizontalRange, verticalIncrement, verticalRange, dwellEnabled, dwell, dwellValue, stringVector.getCPtr(), autoRun);
    }

    public static void runScan(HwSioScan hwSioScan)
    {
        // Running acts on the scan handle; runSweep below instead takes the group that holds the
        // sweep.
        ltcmdsi.LTTTCommands_runScan(hwSioScan.getCPtr());
    }

    public static void runSweep(Group group)
    {
        ltcmdsi.LTTTCommands_runSweep(group.getCPtr());
    }

    public static void writeScan(HwSioScan hwSioScan, String filePath)
    {
        // The scan is written to the given path by handle; readScan below needs only a path and no
        // existing scan object.
        ltcmdsi.LTTTCommands_writeScan(hwSioScan.getCPtr(), filePath);
    }

    public static void readScan(String filePath)
    {
        ltcmdsi.LTTTCommands_readScan(filePath);
    }

    public static void displayScan(HwSioScan hwSioScan, boolean show)
    {
        // The show flag is passed through, so the same call can show or hide the scan display.
        ltcmdsi.LTTTCommands_displayScan(hwSioScan.getCPtr(), show);
    }

    public static void stopScans(ScanVector scanVector)
    {
        ltcmdsi.LTTTCommands_stopScans(scanVector.getCPtr());
    }

    public static void stopSweeps(SioSweepVector sweepvector)
    {
        ltcmdsi.LTTTCommands_stopSweeps(sweepvector.getCPtr());
    }

    public static void refreshInputs(HardwareVioVector viogroup)
    {
        // Only inputs are refreshed here; refreshBothInputsOutputs below refreshes outputs as
        // well, in one call.
        ltcmdsi.LTTTCommands_refreshInputs(viogroup.getCPtr());
    }

    public static void refreshBothInputsOutputs(HardwareVioVector viogroup)
    {
        ltcmdsi.LTTTCommands_refreshBothInputsOutputs(viogroup.getCPtr());
    }

    public static void commitOutputs(HardwareVioVector viogroup, ProbeVector probeVector)
    {
        // The output commit takes both the VIO group and a probe vector, so the caller picks which
        // probes within the group are committed.
        ltcmdsi.LTTTCommands_commitOutputs(viogroup.getCPtr(), probeVector.getCPtr());
    }

    public static void resetActivity(HardwareVioVector viogroup)
    {
        ltcmdsi.LTTTCommands_resetActivity(viogroup.getCPtr());
    }

    public static void resetOutputs(HardwareVioVector viogroup)
    {
        ltcmdsi.LTTTCommands_resetOutputs(viogroup.getCPtr());
    }

    public static void setVioOutputValue(DebugProbe prop, String value)
    {
        // The value is passed as text; setNCommitVioOutputValue below uses a separate native entry
        // point with the same arguments.
        ltcmdsi.LTTTCommands_setVIOOutputValue(prop.getCPtr(), value);
    }

    public static void setNCommitVioOutputValue(DebugProbe prop, String value)
    {
        ltcmdsi.LTTTCommands_setNCommitVIOOutputValue(prop.getCPtr(), value);
    }

    public static void setVioInputValueRadix(DebugProbe prop, String radix)
    {
        // Radix is passed as a string, with no check against any set of allowed names on the Java
        // side.
        ltcmdsi.LTTTCommands_setVIOInputValueRadix(prop.getCPtr(), radix);
    }

    public static void setVioOutputValueRadix(DebugProbe prop, String radix)
    {
        ltcmdsi.LTTTCommands_setVIOOutputValueRadix(prop.getCPtr(), radix);
    }

    public static void setActivityPersistence(DebugProbe prop, String persistence)
    {
        // Persistence is passed as a string and applied to the single probe given.
        ltcmdsi.LTTTCommands_setActivityPersistence(prop.getCPtr(), persistence);
    }

    public static void createCfgMem(LabDevice device, String partName)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        // A null device becomes handle 0; the part is named by string, not by a CfgMemPart handle
        // as in setCfgMemPart.
        ltcmdsi.LTTTCommands_createCfgMem(devicePtr, partName);
    }

    public static void deleteCfgMem(LabDevice device)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        ltcmdsi.LTTTCommands_deleteCfgMem(devicePtr);
    }

    public static void deleteCfgMems(ArrayList cfgMems)
    {
        CfgMemDevice cfgMem;
        // Each element must be a CfgMemDevice. The update clause deletes using
        // getDeviceHandle().getCPtr() of that element, so a list of N entries makes N native calls
        // in order.
        for (Iterator iterator = cfgMems.iterator(); iterator.hasNext(); ltcmdsi.LTTTCommands_deleteCfgMem(cfgMem.getDeviceHandle().getCPtr()))
        {
            cfgMem = (CfgMemDevice)iterator.next();
        }

    }

    public static void setCfgMemFile(LabDevice device, String filePath, int fileIndex)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        // The file index is passed as given, with no range check.
        ltcmdsi.LTTTCommands_setCfgMemFile(devicePtr, filePath, fileIndex);
    }

    public static void setCfgMemPart(LabDevice device, CfgMemPart cfgMemPart)
    {
        long devicePtr = 0L;
        // Both handles default to 0 on their own, so a null device, a null part, or both still
        // reach the engine.
        long partPtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        if (cfgMemPart != null)
        {
            partPtr = cfgMemPart.getCPtr();
        }
        ltcmdsi.LTTTCommands_setCfgMemPart(devicePtr, partPtr);
    }

    public static void setCfgMemFiles(LabDevice device, int fileIndex, ArrayList files)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        // Unlike setCfgMemFile, no native call is made when the list is null or empty.
        if (files != null && files.size() > 0)
        {
            StringVector stringVector = new StringVector(files);
            ltcmdsi.LTTTCommands_setCfgMemFiles(devicePtr, fileIndex, stringVector.getCPtr());
        }
    }

    public static void setZynqFsblFile(LabDevice device, String filePath)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        ltcmdsi.LTTTCommands_setZynqFsblFile(devicePtr, filePath);
    }

    public static void setCfgMemPrmFile(LabDevice device, String filePath)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        ltcmdsi.LTTTCommands_setCfgMemPrmFile(devicePtr, filePath);
    }

    public static void setCfgMemPrmFiles(LabDevice device, int fileIndex, ArrayList files)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        // Same rule as setCfgMemFiles: a null or empty list means no native call for that index.
        if (files != null && files.size() > 0)
        {
            StringVector stringVector = new StringVector(files);
            ltcmdsi.LTTTCommands_setCfgMemPrmFiles(devicePtr, fileIndex, stringVector.getCPtr());
        }
    }

    public static void setCfgMemMode(LabDevice device, boolean programMode)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        // The mode is a single flag passed through unchanged; a null device becomes handle 0.
        ltcmdsi.LTTTCommands_setCfgMemMode(devicePtr, programMode);
    }

    public static void setCfgMemProgramOptions(LabDevice device, boolean erase, boolean blankCheck, boolean program, boolean verify, boolean checksum)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        // All five programming steps go across as separate flags in one call, in the order erase,
        // blank check, program, verify, checksum.
        ltcmdsi.LTTTCommands_setCfgMemProgramOptions(devicePtr, erase, blankCheck, program, verify, checksum);
    }

    public static void setCfgMemRsPins(LabDevice device, String rsPins)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        ltcmdsi.LTTTCommands_setCfgMemRsPins(devicePtr, rsPins);
    }

    public static void setBinOffset(LabDevice device, String offset)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        ltcmdsi.LTTTCommands_setBinOffset(devicePtr, offset);
    }

    public static void setIoTerminationChoice(LabDevice device, String choice)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        ltcmdsi.LTTTCommands_setIOTerminationChoice(devicePtr, choice);
    }

    public static void setEmmcClockFreq(LabDevice device, String frequency)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        ltcmdsi.LTTTCommands_setEmmcClockFreq(devicePtr, frequency);
    }

    public static void setEmmcPartitionSize(LabDevice device, String size)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        ltcmdsi.LTTTCommands_setEmmcPartitionSize(devicePtr, size);
    }

    public static void readbackCfgMem(LabDevice device, String filePath, boolean readAll, boolean overwrite, String format, String startAddress, String length)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        // Format, start address and length stay as strings, with no parsing or range check on the
        // Java side.
        ltcmdsi.LTTTCommands_readbackCfgMem(devicePtr, filePath, readAll, overwrite, format, startAddress, length);
    }

    public static void programCfgMem(LabDevice device)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        // Takes no settings of its own; it relies on the file, part, mode and option calls above
        // having been made for the same device.
        ltcmdsi.LTTTCommands_programCfgMem(devicePtr);
    }

    public static void bootFromCfgMem(LabDevice device, boolean force)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        // The force flag goes to the engine as given; a null device becomes handle 0.
        ltcmdsi.LTTTCommands_bootFrCfgMem(devicePtr, force);
    }

    public static void programBbr(LabDevice device, boolean protect, String keyFile)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        // The key file path is passed as given, together with the protect flag.
        ltcmdsi.LTTTCommands_programBBR(devicePtr, protect, keyFile);
    }

    public static void programEFuse(LabDevice device, boolean enableSecurity, String aesKeyFile, String userKey, String userKey128, String rsaKeyHash, String controlValue, boolean readBack, boolean disableJtag, String securityValue, boolean dryRun, boolean force)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        // This overload takes a device handle and security settings. The overload below also takes
        // a target handle, and both default null objects to handle 0.
        ltcmdsi.LTTTCommands_programEFuse(devicePtr, enableSecurity, aesKeyFile, userKey, userKey128, rsaKeyHash, controlValue, readBack, disableJtag, securityValue, dryRun, force);
    }

    public static void programEFuse(LabDevice device, HwTarget target, String key, String userCode, String wideUserCode, String analogBits, String securityBits, boolean keyFlag, boolean maskedKey, String option, boolean optionSelected, boolean extraOptionSelected)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        long targetPtr = 0L;
        if (target != null)
        {
            targetPtr = target.getCPtr();
        }
        // Device and target handles default to 0 independently, so either may be null on its own.
        ltcmdsi.LTTTCommands_programEFuse(devicePtr, targetPtr, key, userCode, wideUserCode, analogBits, securityBits, keyFlag, maskedKey, option, optionSelected, extraOptionSelected);
    }

    public static void createSvfFile(LabDevice device, boolean append, boolean overwrite, String svfFile)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        // Append and overwrite are separate flags, both passed through; nothing here stops both
        // being true.
        ltcmdsi.LTTTCommands_createSvfFile(devicePtr, append, overwrite, svfFile);
    }

    public static void clearBbrKey(LabDevice device)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        ltcmdsi.LTTTCommands_clearBBRkey(devicePtr);
    }

    public static void setDpaProtect(LabDevice device, boolean protect)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        // DPA protection, count and mode are set by three separate native calls, each defaulting a
        // null device to handle 0.
        ltcmdsi.LTTTCommands_setDpaProtect(devicePtr, protect);
    }

    public static void setDpaCount(LabDevice device, int count)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        ltcmdsi.LTTTCommands_setDpaCount(devicePtr, count);
    }

    public static void setDpaMode(LabDevice device, String mode)
    {
        long devicePtr = 0L;
        if (device != null)
        {
            devicePtr = device.getCPtr();
        }
        ltcmdsi.LTTTCommands_setDpaMode(devicePtr, mode);
    }

    public static void saveHwSession()
    {
        ltcmdsi.LTTTHWSessionUtil_saveHWSession(0L);
    }

    public static void setSysMonRefreshRate(LabConfig labConfig, String rate)
    {
        if (labConfig != null)
        {
            // A null LabConfig makes this call do nothing, rather than sending handle 0 as the
            // device methods do; the other sysmon, aux and HBM methods follow the same rule.
            ltcmdsi.LTTTCommands_setSysMonRefreshRate(labConfig.getCPtr(), rate);
        }
    }

    public static void refreshSysMon(LabConfig labConfig)
    {
        if (labConfig != null)
        {
            ltcmdsi.LTTTCommands_refreshSysMon(labConfig.getCPtr());
        }
    }

    public static void commitSysMon(LabConfig labConfig)
    {
        if (labConfig != null)
        {
            ltcmdsi.LTTTCommands_commitSysMon(labConfig.getCPtr());
        }
    }

    public static void autoRefreshMig(boolean enable)
    {
        // Applies to automatic refresh in general; autoRefreshSpecificMig below limits it to one
        // calibration data handle.
        ltcmdsi.LTTTCommands_autoRefreshMig(enable);
    }

    public static void autoRefreshSpecificMig(boolean enable, CalibrationData calibrationData)
    {
        // Unlike the sysmon methods, this reads getCPtr directly, so calibrationData must not be
        // null.
        ltcmdsi.LTTTCommands_autoRefreshSpecificMig(enable, calibrationData.getCPtr());
    }

    public static void disconnectHWServer(long serverPtr)
    {
        // Takes a raw server handle and goes through ltrtdatai. Unlike closeServer, it leaves the
        // destroying flag and the probes untouched.
        ltrtdatai.disconnectHWServer(serverPtr);
    }

    public static void closeHWTarget(long targetPtr)
    {
        // Same as disconnectHWServer, but for a raw target handle; LabTools state is left as it
        // is.
        ltrtdatai.closeHWTarget(targetPtr);
    }

    public static void createHwDeviceForDevice(HwTarget target, DeviceInfo2 deviceInfo)
    {
        String partName = deviceInfo.getName();
        // Part names are given the "xc" prefix
        if (partName.startsWith("x"))
        {
            // A name that starts with x but not with xc has its first two characters replaced, so
            // xk100 becomes xc100; a name that already starts with xc is kept as it is.
            if (!partName.startsWith("xc"))
            {
                StringBuilder sb = (new StringBuilder()).append("xc");
                String originalName = partName;
                partName = sb.append(originalName.substring(2, originalName.length())).toString();
            }
        }
        else
        {
            // Any name that does not start with x gets xc in front, so 100t becomes xc100t.
            partName = "xc" + partName;
        }
        createHwDeviceByPart(target, partName);
    }

    public static void createHwDeviceByPart(HwTarget target, String partName)
    {
        // The target is made current first, because the command that follows names no target and
        // so runs with this one current.
        setAsCurrentTarget(target);
        String command = "create_hw_device -part " + partName;
        CommandsProcessor.sharedInstance().execTclCommand(command);
    }

    public static void createHwDeviceWithParams(HwTarget target, String partName, String idCode, String irLength, String mask)
    {
        setAsCurrentTarget(target);
        String command = "create_hw_device";
        // Each of idcode, irlength and mask is added only when its string is non-empty, always in
        // that order, and -part always ends the command. With only irLength 6 and part p, the
        // command is create_hw_device -irlength 6 -part p. The strings must not be null.
        if (idCode.length() > 0)
        {
            command = command + " -idcode " + idCode;
        }
        if (irLength.length() > 0)
        {
            command = command + " -irlength " + irLength;
        }
        if (mask.length() > 0)
        {
            command = command + " -mask " + mask;
        }
        command = command + " -part " + partName;
        CommandsProcessor.sharedInstance().execTclCommand(command);
    }

    public static void updateSmartLynq(String updateFile)
    {
        // Only the update file path is passed; no check is made on it here.
        ltcmdsi.LTTTCommands_updateSmartLynq(updateFile);
    }

    public static void enableAuxChannels(LabConfig labConfig)
    {
        if (labConfig != null)
        {
            ltcmdsi.LTTTCommands_enableAuxChannels(labConfig.getCPtr());
        }
    }

    public static void refreshHbm(HbmCell hbmCell)
    {
        if (hbmCell != null)
        {
            ltcmdsi.LTTTCommands_refreshHbm(hbmCell.getCPtr());
        }
    }

    public static void startHbmAmon(HbmCell hbmCell)
    {
        if (hbmCell != null)
        {
            ltcmdsi.LTTTCommands_startHbmAmon(hbmCell.getCPtr());
        }
    }

    public static void stopHbmAmon(HbmCell hbmCell)
    {
        if (hbmCell != null)
        {
            ltcmdsi.LTTTCommands_stopHbmAmon(hbmCell.getCPtr());
        }
    }

    public static void pauseHbmAmon(HbmCell hbmCell)
    {
        if (hbmCell != null)
        {
            ltcmdsi.LTTTCommands_pauseHbmAmon(hbmCell.getCPtr());
        }
    }

    public static void resumeHbmAmon(HbmCell hbmCell)
    {
        if (hbmCell != null)
        {
            ltcmdsi.LTTTCommands_resumeHbmAmon(hbmCell.getCPtr());
        }
    }

    public static void addHbmChannelSelector(HbmCell hbmCell, int stackIndex, int channelIndex)
    {
        if (hbmCell != null)
        {
            // Stack and channel indices are passed without range checks; a null cell skips the
            // call, as in the other HBM methods.
            ltcmdsi.LTTTCommands_addHbmChannelSelector(hbmCell.getCPtr(), stackIndex, channelIndex);
        }
    }

    public static void removeHbmChannelSelector(HbmCell hbmCell, int stackIndex, int channelIndex)
    {
        if (hbmCell != null)
        {
            ltcmdsi.LTTTCommands_removeHbmChannelSelector(hbmCell.getCPtr(), stackIndex, channelIndex);
        }
    }

    public static void runAsTask(Runnable runnable)
    {
        // Wraps the runnable in a RefreshDeviceTask, builds a TaskDialog around that task and
        // shows it in one step; neither object is kept after the call.
        RefreshDeviceTask refreshDeviceTask = new RefreshDeviceTask(runnable);
        (new TaskDialog(refreshDeviceTask)).showDialog();
    }
}

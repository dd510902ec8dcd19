/*
 * Builds the popup-menu items shown for hardware debug objects: servers and targets, devices,
 * probes, trigger cores, VIO values, serial I/O links and scans, system monitors, configuration
 * memory and HBM. setup() creates most items once and stores them in fields. Each is tied by a
 * CommandListener2 to one ActionCommand and enabled from that command's canRunCommand() at build
 * time. The getters hand these fields out and the grouping methods assemble them into submenus or
 * append them to a popup. A few items act when clicked, reading getData() and passing the matching
 * objects to HwCommands; others are built new on each call through createCommandItem or
 * createEngineItem. Item fields stay null until setup(), or for the name items initNameMenu, has
 * run; addSelectionMenu and addDashboardMenu work from the first selected object only.
 */
package ui.actions;

import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JPopupMenu;

import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.labtools.LabDevice;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.siolink.DeviceRef;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.LabtoolScan;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.SioLinkGroupVector;
import ui.data.labtools.siolink.SioLinkIter;
import ui.data.labtools.siolink.SioLinkVector;
import ui.data.labtools.siolink.SioManager;
import ui.data.labtools.siolink.LinkState;
import ui.data.labtools.siolink.LinkSubgroup;
import ui.data.labtools.siolink.SioGtCommon;
import ui.frmwork.ActionCommand;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.views.ViewContext2;
import ui.views.project.DashboardManager;
import ui.views.hwdashboard.HardwareDashboard;

public class ObjectPopupMenuBuilder extends SelectionMenu {
    /**
     * The same text serves as both the label and the action command of the check box built by
     * createAutoRefreshItem, so a listener shared with other items can recognise this one by
     * getActionCommand().
     */
    private static final String AUTO_REFRESH_TITLE = "Auto Refresh";

    /**
     * Probe items, filled by setup(). The trigger-setup, compare-setup and VIO-window items are
     * the only ones here whose visibility is also set, from canShowCommand(), so they can be
     * hidden outright rather than only greyed out.
     */
    private MenuItem addProbesToWaveform;
    private MenuItem addProbesToTriggerSetup;
    private MenuItem addProbesToCompareSetup;
    private MenuItem addProbesToVioWindow;

    /**
     * Server, target and device items. Like every item field they are null until setup() runs, and
     * each one's enabled state is a snapshot of canRunCommand() taken when setup() builds it.
     */
    private MenuItem openTargetWizard;
    private MenuItem closeServer;
    private MenuItem openTarget;
    private MenuItem closeTarget;
    private MenuItem addXvcTarget;
    private MenuItem programFpga;
    private MenuItem verifyDevice;
    private MenuItem refreshDevice;
    private MenuItem refreshServer;
    private MenuItem refreshTarget;
    private MenuItem runTrigger;
    private MenuItem stopTrigger;
    private MenuItem triggerImmediate;
    private MenuItem enableAutoRetrigger;
    private MenuItem disableAutoRetrigger;
    private MenuItem editProbeEnumeration;
    private MenuItem setProbeCustomName;

    /**
     * Unlike the other submenus, the name submenu and its group are built by the public
     * initNameMenu rather than by setup(), so getNameMenu and the four name getters return null
     * until a caller has run initNameMenu.
     */
    private SubMenu nameMenu;
    private ButtonGroup nameGroup;
    private RadioMenuItem shortName;
    private RadioMenuItem longName;
    private RadioMenuItem customName;
    /**
     * Member of nameGroup that is hidden and never added to nameMenu; initNameMenu shows how it is
     * used.
     */
    private RadioMenuItem dummyName;

    private MenuItem showBusPlot;

    // Menu items for the VIOs dashboards
    private MenuItem openHardwareDashboard;
    /**
     * Dashboard items. openHardwareDashboard loses its default icon under the look and feel that
     * isSyntheticaLNF() reports; the others keep theirs.
     */
    private MenuItem newHardwareDashboard;
    private MenuItem defaultHardwareDashboards;
    private MenuItem resetHardwareDashboards;
    private MenuItem closeHardwareDashboards;

    /**
     * VIO items, each forwarding to one ActionCommand through CommandListener2 and enabled from
     * that same command.
     */
    private MenuItem refreshVioInputs;
    private MenuItem refreshVioInputsOutputs;
    private MenuItem commitVioOutputs;
    private MenuItem resetVioActivity;
    private MenuItem resetVioOutputs;

    /**
     * Radix submenu and its group, filled by initRadixMenu while setup() runs; Binary starts
     * selected.
     */
    private SubMenu radixMenu;
    private ButtonGroup radixGroup;

    private RadioMenuItem binaryRadix;
    private RadioMenuItem octalRadix;
    private RadioMenuItem hexRadix;
    private RadioMenuItem unsignedDecimalRadix;
    private RadioMenuItem signedDecimalRadix;

    /**
     * Activity persistence submenu and its group, filled by initActivityPersistenceMenu while
     * setup() runs; Infinite starts selected.
     */
    private SubMenu activityPersistenceMenu;
    private ButtonGroup activityPersistenceGroup;

    private RadioMenuItem infiniteActivity;
    private RadioMenuItem longActivity;
    private RadioMenuItem shortActivity;

    /**
     * Group of the five VIO value-mode radios built in setup(), with Text selected at first. This
     * class puts none of the five into a menu; they are reached only through their getters and
     * getIoValueGroup.
     */
    private ButtonGroup ioValueGroup;
    private RadioMenuItem textValueMode;
    private RadioMenuItem ledValueMode;
    private RadioMenuItem activeHighValueMode;
    private RadioMenuItem activeLowValueMode;
    private RadioMenuItem toggleValueMode;

    /**
     * Serial I/O link items, all built in setup() with the same command-listener pattern.
     */
    private MenuItem configIbertGtr;
    private MenuItem createSioLinks;
    private MenuItem autoDetectSioLinks;
    private MenuItem createSioLinkGroup;
    private MenuItem applySioLinkSettings;
    private MenuItem hardwareSioLinksWindow;
    private MenuItem commitSioProperties;
    private MenuItem refreshSioObjects;

    /**
     * Serial I/O scan and sweep items plus the system monitor items.
     */
    private MenuItem createSioSweep;
    private MenuItem createSioScan;
    private MenuItem runSioSweepOrScan;
    private MenuItem writeSioScan;
    private MenuItem readSioScan;
    private MenuItem stopSioSweepOrScan;
    private MenuItem hardwareSioScansWindow;
    private MenuItem displaySioScans;
    private MenuItem hardwareSioRealTimeScansWindow;
    private MenuItem setSysmonSensorAlias;
    private MenuItem refreshSysmon;
    /**
     * Only the submenus are kept for the scan-rate and track-time choices; their radio items and
     * groups are locals of initJtagScanRateMenu and initTrackTimeMenu, so no getter exposes a
     * single choice.
     */
    private SubMenu jtagScanRateMenu;
    private SubMenu trackTimeMenu;

    // Menu items for ConfigMem device.
    private MenuItem addConfigMemory;
    /**
     * Configuration memory items; addConfigMemory drops its default icon under the same
     * look-and-feel check as programFpga.
     */
    private MenuItem programConfigMemory;
    private MenuItem readbackConfigMemory;
    private MenuItem bootDevice;
    private MenuItem bbrProgramming;
    private MenuItem clearBbrKey;
    private MenuItem efuseProgramming;

    // Menu items for HBM devices
    private MenuItem startAutoRefresh;
    /**
     * HBM items; samplesMenu holds the maximum-sample-count choices built by initSamplesMenu, none
     * of which starts selected.
     */
    private MenuItem stopAutoRefresh;
    private MenuItem refreshHbm;
    private SubMenu samplesMenu;


    /**
     * Only forwards the view context and selection to SelectionMenu; no item is created here, the
     * fields are filled when setup() runs.
     */
    public ObjectPopupMenuBuilder(ViewContext2 viewContext, Collection selection) {
        super(viewContext, selection);
    }


    /*********************************************************************************
     *
     * accessor methods
     *
     *********************************************************************************/

    public MenuItem getAddProbesToWaveform() {
        // Each getter returns the item stored by setup(), the same instance on every call, or null
        // if setup() has not run; the create methods and command-item wrappers among them build a
        // fresh item per call instead.
        return addProbesToWaveform;
    }

    public MenuItem getAddProbesToTriggerSetup() {
        return addProbesToTriggerSetup;
    }

    public MenuItem getAddProbesToCompareSetup() {
        return addProbesToCompareSetup;
    }

    public MenuItem getAddProbesToVioWindow() {
        return addProbesToVioWindow;
    }

    public MenuItem getOpenTargetWizard() {
        return openTargetWizard;
    }

    public MenuItem getCloseServer() {
        return closeServer;
    }

    public MenuItem getOpenTarget() {
        return openTarget;
    }

    public MenuItem getCloseTarget() {
        return closeTarget;
    }

    public MenuItem getAddXvcTarget() {
        return addXvcTarget;
    }

    public MenuItem createSvfTargetItem()
    {
        // Built anew on each call rather than kept in a field. Its enabled state comes from
        // canRunCommand() and its visibility from canShow(), both read once here when the item is
        // made.
        MenuItem menuItem = new MenuItem(ActionCommand.CREATE_SVF_TARGET);
        menuItem.addActionListener(new CommandListener2(this, ActionCommand.CREATE_SVF_TARGET));
        menuItem.setEnabled(wp.findCommand(ActionCommand.CREATE_SVF_TARGET).canRunCommand());
        menuItem.setVisible(wp.findCommand(ActionCommand.CREATE_SVF_TARGET).canShow());
        return menuItem;
    }

    public MenuItem getConfigIbertGtr() {
        return configIbertGtr;
    }

    public MenuItem getProgramFpga() {
        return programFpga;
    }

    public MenuItem getVerifyDevice() {
        return verifyDevice;
    }

    public MenuItem getRefreshDevice() {
        return refreshDevice;
    }

    public MenuItem getRefreshServer() {
        return refreshServer;
    }

    public MenuItem getRefreshTarget() {
        return refreshTarget;
    }

    public MenuItem getRunTrigger() {
        return runTrigger;
    }

    public MenuItem getStopTrigger() {
        return stopTrigger;
    }

    public MenuItem getTriggerImmediate() {
        return triggerImmediate;
    }

    public MenuItem getEnableAutoRetrigger() {
        return enableAutoRetrigger;
    }

    public MenuItem getDisableAutoRetrigger() {
        return disableAutoRetrigger;
    }

    public MenuItem createUserDefinedDebugProbeItem() {
        // Also a fresh item per call; only the enabled state is set here, so visibility stays at
        // whatever the MenuItem constructor leaves.
        MenuItem menuItem = new MenuItem(ActionCommand.CREATE_USER_DEFINED_DEBUG_PROBE);
        menuItem.addActionListener(new CommandListener2(this, ActionCommand.CREATE_USER_DEFINED_DEBUG_PROBE));
        menuItem.setEnabled(wp.findCommand(ActionCommand.CREATE_USER_DEFINED_DEBUG_PROBE).canRunCommand());
        return menuItem;
    }

    public MenuItem getEditProbeEnumeration() {
        return editProbeEnumeration;
    }

    public MenuItem getSetProbeCustomName() {
        return setProbeCustomName;
    }

    public SubMenu getNameMenu() {
        // Null until initNameMenu has been called; each later call of initNameMenu replaces the
        // submenu this returns.
        return nameMenu;
    }

    public RadioMenuItem getShortName() {
        return shortName;
    }

    public RadioMenuItem getLongName() {
        return longName;
    }

    public RadioMenuItem getCustomName() {
        return customName;
    }

    public RadioMenuItem getDummyName() {
        // The hidden radio of nameGroup; selecting it is how the group can show none of the
        // visible name choices checked.
        return dummyName;
    }

    public MenuItem getOpenHardwareDashboard() {
        return openHardwareDashboard;
    }

    public MenuItem getNewHardwareDashboard() {
        return newHardwareDashboard;
    }

    public MenuItem getResetHardwareDashboards() {
        return resetHardwareDashboards;
    }

    public MenuItem getCloseHardwareDashboards() {
        return closeHardwareDashboards;
    }

    public MenuItem getShowBusPlot() {
        return showBusPlot;
    }

    public MenuItem getRefreshVioInputs() {
        return refreshVioInputs;
    }

    public MenuItem getRefreshVioInputsOutputs() {
        return refreshVioInputsOutputs;
    }

    public MenuItem getCommitVioOutputs() {
        return commitVioOutputs;
    }

    public MenuItem getResetVioActivity() {
        return resetVioActivity;
    }

    public MenuItem getResetVioOutputs() {
        return resetVioOutputs;
    }

    public ButtonGroup getIoValueGroup() {
        return ioValueGroup;
    }

    public ButtonGroup getRadixGroup() {
        return radixGroup;
    }

    public ButtonGroup getActivityPersistenceGroup() {
        return activityPersistenceGroup;
    }

    public RadioMenuItem getTextValueMode() {
        return textValueMode;
    }

    public RadioMenuItem getLedValueMode() {
        return ledValueMode;
    }

    public RadioMenuItem getBinaryRadix() {
        return binaryRadix;
    }

    public SubMenu getRadixMenu() {
        return radixMenu;
    }

    public RadioMenuItem getOctalRadix() {
        return octalRadix;
    }

    public RadioMenuItem getHexRadix() {
        return hexRadix;
    }

    public RadioMenuItem getUnsignedDecimalRadix() {
        return unsignedDecimalRadix;
    }

    public RadioMenuItem getSignedDecimalRadix() {
        return signedDecimalRadix;
    }

    public SubMenu getActivityPersistenceMenu() {
        return activityPersistenceMenu;
    }

    public RadioMenuItem getInfiniteActivity() {
        return infiniteActivity;
    }

    public RadioMenuItem getLongActivity() {
        return longActivity;
    }

    public RadioMenuItem getShortActivity() {
        return shortActivity;
    }

    public RadioMenuItem getActiveHighValueMode() {
        return activeHighValueMode;
    }

    public RadioMenuItem getActiveLowValueMode() {
        return activeLowValueMode;
    }

    public RadioMenuItem getToggleValueMode() {
        return toggleValueMode;
    }

    public MenuItem getCreateSioLinks() {
        return createSioLinks;
    }

    public MenuItem getCreateSioLinkGroup() {
        return createSioLinkGroup;
    }

    public MenuItem getAutoDetectSioLinks() {
        return autoDetectSioLinks;
    }

    public MenuItem getApplySioLinkSettings() {
        return applySioLinkSettings;
    }

    public MenuItem getHardwareSioLinksWindow() {
        return hardwareSioLinksWindow;
    }

    public MenuItem getCommitSioProperties() {
        return commitSioProperties;
    }

    public MenuItem getRefreshSioObjects() {
        return refreshSioObjects;
    }

    public MenuItem getRunSioSweepOrScan() {
        return runSioSweepOrScan;
    }

    public MenuItem getWriteSioScan() {
        return writeSioScan;
    }

    public MenuItem getReadSioScan() {
        return readSioScan;
    }

    public MenuItem getStopSioSweepOrScan() {
        return stopSioSweepOrScan;
    }

    public MenuItem getCreateSioScan() {
        return createSioScan;
    }

    public MenuItem getCreateSioSweep() {
        return createSioSweep;
    }

    public MenuItem getHardwareSioScansWindow() {
        return hardwareSioScansWindow;
    }

    public MenuItem getDisplaySioScans() {
        return displaySioScans;
    }

    public MenuItem getHardwareSioRealTimeScansWindow() {
        return hardwareSioRealTimeScansWindow;
    }

    public MenuItem getSetSysmonSensorAlias() {
        return setSysmonSensorAlias;
    }

    public MenuItem getRefreshSysmon() {
        return refreshSysmon;
    }

    public SubMenu getJtagScanRateMenu() {
        return jtagScanRateMenu;
    }

    public SubMenu getTrackTimeMenu() {
        return trackTimeMenu;
    }

    public MenuItem getAddConfigMemory() {
        return addConfigMemory;
    }

    public MenuItem getProgramConfigMemory() {
        return programConfigMemory;
    }

    public MenuItem getReadbackConfigMemory() {
        return readbackConfigMemory;
    }

    public MenuItem getBootDevice() {
        return bootDevice;
    }

    public MenuItem getBbrProgramming() {
        return bbrProgramming;
    }

    public MenuItem getClearBbrKey() {
        return clearBbrKey;
    }

    public MenuItem getEfuseProgramming() {
        return efuseProgramming;
    }

    public MenuItem getStartAutoRefresh() {
        return startAutoRefresh;
    }

    public MenuItem getStopAutoRefresh() {
        return stopAutoRefresh;
    }

    public MenuItem getRefreshHbm() {
        return refreshHbm;
    }

    public MenuItem getDebugExportItem() {
        // createCommandItem gives a new export item each call, so every ILA submenu built by
        // getHardwareIlaMenu receives its own copy.
        return createCommandItem(ActionCommand.EXPORT_ILA_DATA);
    }

    public MenuItem getDebugImportItem() {
        // The import counterpart, also built new per call from its own ActionCommand.
        return createCommandItem(ActionCommand.IMPORT_ILA_DATA);
    }

    public SubMenu getSamplesMenu() {
        return samplesMenu;
    }

    /**
     * A disabled item naming the kind of the clicked object, placed at the top of the popup.
     */
    public MenuItem getTitleItem() {
        // With no cursor object the label is left blank instead of a type name; the item is
        // disabled, so it serves only as a heading and fires nothing.
        Selectable cursor = wp.getSelection().getCursor();
        MenuItem item = new MenuItem(cursor != null ? cursor.getTypeName() : "", (HResource) null);
        item.setEnabled(false);
        return item;
    }

    /**
     * The menu of the clicked object: a submenu named after its kind, with its properties item and
     * the Edit submenu.
     */
    public SubMenu buildMenu() {
        Selectable cursor = wp.getSelection().getCursor();
        // The properties item goes in first through the constructor and the Edit submenu is
        // appended after it, so properties sits above Edit; with no cursor the submenu's label is
        // blank.
        SubMenu menu = new SubMenu(cursor != null ? cursor.getTypeName() : "", null, createPropertiesItem());
        menu.add(getEditMenu());
        return menu;
    }

    public MenuItem getFindItem() {
        // A new Find item each call, so the Edit submenus never share one instance.
        return createCommandItem(WorkspaceCommand.FIND);
    }

    /**
     * The Edit submenu: copy the selected hardware objects, or find objects.
     */
    public SubMenu getEditMenu() {
        // Both entries are built fresh, so each call yields an independent Edit submenu.
        return new SubMenu("Edit", null, createCommandItem(WorkspaceCommand.COPY), getFindItem());
    }

    /**
     * Removes the selected virtual target through the delete command, which deletes the selected
     * hardware targets.
     */
    public MenuItem getRemoveTargetItem() {
        // Built new on each call; what DELETE removes is decided by that workspace command, not by
        // anything here.
        return createCommandItem(WorkspaceCommand.DELETE);
    }

    /**
     * Cuts the selected objects through the workspace cut command.
     */
    public MenuItem getCutAction() {
        // New per call, like the other createCommandItem wrappers.
        return createCommandItem(WorkspaceCommand.CUT);
    }

    /**
     * The ICE core items hand the selected cores to the engine, which runs, stops, steps, resets
     * or refreshes them.
     */
    public MenuItem getIceRunItem() {
        // Each ICE item pairs a label with a method reference on actionsi; the reference is bound
        // when the item is built, and createEngineItem decides when it runs and with which
        // objects.
        return createEngineItem("Run", actionsi::runIce);
    }

    public MenuItem getIceStopItem() {
        return createEngineItem("Stop", actionsi::stopIce);
    }

    public MenuItem getIceStepItem() {
        return createEngineItem("Step", actionsi::stepIce);
    }

    public MenuItem getIceResetItem() {
        return createEngineItem("Reset", actionsi::resetIce);
    }

    public MenuItem getIceRunToItem() {
        // Same label-plus-method pattern; the label is the only thing that tells this item apart
        // from Run in the menu.
        return createEngineItem("Run To", actionsi::runIceTo);
    }

    public MenuItem getIceRefreshItem() {
        return createEngineItem("Refresh", actionsi::refreshIce);
    }

    /**
     * The probe table's move items hand the selected debug probes to the engine.
     */
    public MenuItem getMoveToPinAction() {
        // Same pattern as the ICE items, applied to probe moves; each call builds a separate item.
        return createEngineItem("Move to Pin", actionsi::moveProbesToPin);
    }

    public MenuItem getMoveAction() {
        return createEngineItem("Move", actionsi::moveProbes);
    }

    /**
     * The probe watch and dashboard items hand the selected probes to the engine.
     */
    public MenuItem getAddToWatchItem() {
        // Watch and dashboard items follow the same pattern, one new item per call.
        return createEngineItem("Add to Watch", actionsi::addProbesToWatch);
    }

    public MenuItem getAddToDashboardItem() {
        return createEngineItem("Add to Dashboard", actionsi::addProbesToDashboard);
    }

    public MenuItem getRemoveFromDashboardItem() {
        return createEngineItem("Remove from Dashboard", actionsi::removeProbesFromDashboard);
    }

    /**
     * Clears the custom name of each selected probe, so its short or long name shows again.
     */
    public MenuItem getResetNameItem() {
        // The item carries only its literal label and no resource key.
        MenuItem item = new MenuItem("Reset Name", (HResource) null);
        // getData() is read when the item fires, not when it is built, so the objects acted on are
        // those held at click time.
        item.addActionListener(e -> {
            for (Object sel : getData()) {
                // Objects that are not DebugProbe are skipped, and with no probe among them
                // nothing is sent. Each probe gets its own HwCommands call, so three selected
                // probes mean three separate renames.
                if (sel instanceof DebugProbe) {
                    HwCommands.setProbeCustomName((DebugProbe) sel, "");
                }
            }
        });
        return item;
    }

    /**
     * Removes the selected serial I/O links.
     */
    public MenuItem removeLinkItem() {
        MenuItem item = new MenuItem("Remove Link", (HResource) null);
        item.addActionListener(e -> {
            // Links are gathered into one SioLinkVector and removed with a single removeLinks
            // call. Non-Link objects are skipped, and if none are links the call still runs, with
            // an empty vector.
            SioLinkVector links = new SioLinkVector();
            for (Object sel : getData()) {
                if (sel instanceof Link) {
                    links.add((Link) sel);
                }
            }
            HwCommands.removeLinks(links);
        });
        return item;
    }

    /**
     * Removes every serial I/O link.
     */
    public MenuItem removeAllLinksItem() {
        MenuItem item = new MenuItem("Remove All Links", (HResource) null);
        item.addActionListener(e -> {
            SioLinkVector links = new SioLinkVector();
            // Ignores getData() and walks every link SioManager's iterator yields. The vector is
            // filled completely before removeLinks runs, so nothing is removed while the iterator
            // is still walking.
            for (SioLinkIter it = SioManager.createLinkIter(); it.hasNext(); ) {
                links.add(it.nextLink());
            }
            HwCommands.removeLinks(links);
        });
        return item;
    }

    /**
     * Removes the selected link groups.
     */
    public MenuItem removeGroupItem() {
        MenuItem item = new MenuItem("Remove Link Group", (HResource) null);
        item.addActionListener(e -> {
            // Same batching as removeLinkItem, but for LinkGroup objects and removeLinkGroups; an
            // empty vector is still passed when no group is among the objects.
            SioLinkGroupVector groups = new SioLinkGroupVector();
            for (Object sel : getData()) {
                if (sel instanceof LinkGroup) {
                    groups.add((LinkGroup) sel);
                }
            }
            HwCommands.removeLinkGroups(groups);
        });
        return item;
    }

    /**
     * The group membership items hand the selected links to the engine.
     */
    public MenuItem addToGroupItem() {
        // Both group-membership items are built new on each call and route through
        // createEngineItem.
        return createEngineItem("Add to Link Group", actionsi::addLinksToGroup);
    }

    public MenuItem removeFromGroupItem() {
        return createEngineItem("Remove from Link Group", actionsi::removeLinksFromGroup);
    }

    /**
     * The export items of the selected links: the engine writes out the links' data.
     */
    public void addExportItems(JPopupMenu menu) {
        // Appends one export entry to the given popup at its current end, so the caller controls
        // placement by when it calls this.
        menu.add(createEngineItem("Export Links", actionsi::exportLinks));
    }

    /**
     * Reads the probes of each selected device again from its probes file.
     */
    public MenuItem getProbesFileItem() {
        MenuItem item = new MenuItem("Refresh Probes from File", (HResource) null);
        item.addActionListener(e -> {
            // Each LabDevice is handed its own current probes file back through setProbesFile: for
            // a device whose getProbesFile() returns p, the call is setProbesFile(device, p).
            // Other objects are skipped.
            for (Object sel : getData()) {
                if (sel instanceof LabDevice) {
                    HwCommands.setProbesFile((LabDevice) sel, ((LabDevice) sel).getProbesFile());
                }
            }
        });
        return item;
    }

    public MenuItem getVerifyCfgMemItem() {
        // The configuration memory verify item and the PCR item use the engine pattern, one new
        // item per call.
        return createEngineItem("Verify Configuration Memory Device", actionsi::verifyCfgMem);
    }

    public MenuItem getPcrItem() {
        return createEngineItem("Program PCR", actionsi::programPcr);
    }

    /**
     * Opens the dashboard of the selected system monitor.
     */
    public MenuItem getOpenConfigItem() {
        // Built by createCommandItem, so it is a separate item from the openHardwareDashboard
        // field, and the icon removal setup() applies to that field does not reach it.
        return createCommandItem(ActionCommand.OPEN_HARDWARE_DASHBOARD);
    }

    public MenuItem getFetchItem() {
        // Fetch and Clear route the calibration actions through createEngineItem, each call giving
        // a new item.
        return createEngineItem("Fetch", actionsi::fetchCalibration);
    }

    public MenuItem getClearItem() {
        return createEngineItem("Clear", actionsi::clearCalibration);
    }

    /**
     * The Edit submenu of editable calibration data: copy, and the properties where its values
     * are edited.
     */
    public SubMenu getCalibrationEditMenu() {
        // Same shape as getEditMenu, but the second entry is the properties item instead of Find.
        return new SubMenu("Edit", null, createCommandItem(WorkspaceCommand.COPY), createPropertiesItem());
    }

    /**
     * The configuration file items of a configuration memory device.
     */
    public SubMenu getConfigFilesMenu() {
        // Mixes a new write item with the shared readbackConfigMemory field, so setup() must have
        // run or the second entry is null.
        return new SubMenu("Configuration Files", null, createCommandItem(ActionCommand.WRITE_CONFIG_MEMORY_FILE), getReadbackConfigMemory());
    }

    /**
     * The probe items: add to waveform, rename, name type and enumeration.
     */
    public SubMenu getHardwareProbesMenu() {
        // Depends on initNameMenu having run; otherwise getNameMenu() is null when it is added.
        // The other three entries are fields from setup().
        SubMenu menu = new SubMenu("Probes", null, getAddProbesToWaveform(), getSetProbeCustomName(), getEditProbeEnumeration());
        menu.add(getNameMenu());
        return menu;
    }

    /**
     * The device items: program, verify and refresh the device.
     */
    public SubMenu getHardwareDeviceMenu() {
        // All three entries are the shared fields from setup(), in program, verify, refresh order.
        return new SubMenu("Device", null, getProgramFpga(), getVerifyDevice(), getRefreshDevice());
    }

    /**
     * The ILA items: run, stop and immediate trigger, auto re-trigger and data export.
     */
    public SubMenu getHardwareIlaMenu() {
        // Five shared trigger items followed by a newly built export item, in this display order.
        return new SubMenu("ILA", null, getRunTrigger(), getStopTrigger(), getTriggerImmediate(),
                getEnableAutoRetrigger(), getDisableAutoRetrigger(), getDebugExportItem());
    }

    /**
     * The items that act on the selected serial I/O scans and sweeps: run, stop, write and read
     * scan data, and display the scan plots.
     */
    public void addSioItems(JPopupMenu menu) {
        // Appends the shared scan items straight to the popup, in run, stop, write, read, display
        // order, with no submenu around them.
        menu.add(getRunSioSweepOrScan());
        menu.add(getStopSioSweepOrScan());
        menu.add(getWriteSioScan());
        menu.add(getReadSioScan());
        menu.add(getDisplaySioScans());
    }

    /**
     * The items that open the serial I/O views: links, scans and real-time scans.
     */
    public void addViewItems(JPopupMenu menu) {
        // Same direct-append approach for the three view-opening items.
        menu.add(getHardwareSioLinksWindow());
        menu.add(getHardwareSioScansWindow());
        menu.add(getHardwareSioRealTimeScansWindow());
    }

    /**
     * The trigger items of the selected debug cores that are not run or stop: trigger immediate
     * and the auto re-trigger switches.
     */
    public void addCoreItems(JPopupMenu menu) {
        // These three are the same instances getHardwareIlaMenu uses, since both methods hand out
        // the fields from setup().
        menu.add(getTriggerImmediate());
        menu.add(getEnableAutoRetrigger());
        menu.add(getDisableAutoRetrigger());
    }

    /********************************************************************************
     *
     * method to setup the menu
     *
     ********************************************************************************/

    @Override
    protected void setup() {
        // Read once and reused for the three items whose default icon is dropped: programFpga,
        // openHardwareDashboard and addConfigMemory.
        boolean syntheticaLNF = HLookAndFeel.isSyntheticaLNF();

        // Every item below follows one pattern: build it from an ActionCommand, attach a
        // CommandListener2 for that same command, then set enabled from that command's
        // canRunCommand(). The command must match in all three places, or the item's greyed state
        // would describe a different command than the one it runs.
        openTargetWizard = new MenuItem(ActionCommand.OPEN_TARGET_WIZARD);
        openTargetWizard.addActionListener(new CommandListener2(this, ActionCommand.OPEN_TARGET_WIZARD));
        openTargetWizard.setEnabled(wp.findCommand(ActionCommand.OPEN_TARGET_WIZARD).canRunCommand());

        closeServer = new MenuItem(ActionCommand.CLOSE_SERVER);
        closeServer.addActionListener(new CommandListener2(this, ActionCommand.CLOSE_SERVER));
        closeServer.setEnabled(wp.findCommand(ActionCommand.CLOSE_SERVER).canRunCommand());

        openTarget = new MenuItem(ActionCommand.OPEN_TARGET);
        openTarget.addActionListener(new CommandListener2(this, ActionCommand.OPEN_TARGET));
        openTarget.setEnabled(wp.findCommand(ActionCommand.OPEN_TARGET).canRunCommand());

        closeTarget = new MenuItem(ActionCommand.CLOSE_TARGET);
        closeTarget.addActionListener(new CommandListener2(this, ActionCommand.CLOSE_TARGET));
        closeTarget.setEnabled(wp.findCommand(ActionCommand.CLOSE_TARGET).canRunCommand());

        configIbertGtr = new MenuItem(ActionCommand.CONFIG_IBERT_GTR);
        configIbertGtr.addActionListener(new CommandListener2(this, ActionCommand.CONFIG_IBERT_GTR));
        configIbertGtr.setEnabled(wp.findCommand(ActionCommand.CONFIG_IBERT_GTR).canRunCommand());

        addXvcTarget = new MenuItem(ActionCommand.ADD_XVC_TARGET);
        addXvcTarget.addActionListener(new CommandListener2(this, ActionCommand.ADD_XVC_TARGET));
        addXvcTarget.setEnabled(wp.findCommand(ActionCommand.ADD_XVC_TARGET).canRunCommand());

        addProbesToWaveform = new MenuItem(ActionCommand.ADD_PROBES_TO_WAVEFORM);
        addProbesToWaveform.addActionListener(new CommandListener2(this, ActionCommand.ADD_PROBES_TO_WAVEFORM));
        addProbesToWaveform.setEnabled(wp.findCommand(ActionCommand.ADD_PROBES_TO_WAVEFORM).canRunCommand());

        // These three probe items also set visibility from canShowCommand() before enabling, so a
        // command that cannot be shown hides the item entirely instead of only disabling it.
        addProbesToTriggerSetup = new MenuItem(ActionCommand.ADD_PROBES_TO_BASIC_TRIGGER_SETUP);
        addProbesToTriggerSetup.addActionListener(new CommandListener2(this, ActionCommand.ADD_PROBES_TO_BASIC_TRIGGER_SETUP));
        addProbesToTriggerSetup.setVisible(wp.findCommand(ActionCommand.ADD_PROBES_TO_BASIC_TRIGGER_SETUP).canShowCommand());
        addProbesToTriggerSetup.setEnabled(wp.findCommand(ActionCommand.ADD_PROBES_TO_BASIC_TRIGGER_SETUP).canRunCommand());

        addProbesToCompareSetup = new MenuItem(ActionCommand.ADD_PROBES_TO_BASIC_COMPARE_SETUP);
        addProbesToCompareSetup.addActionListener(new CommandListener2(this, ActionCommand.ADD_PROBES_TO_BASIC_COMPARE_SETUP));
        addProbesToCompareSetup.setVisible(wp.findCommand(ActionCommand.ADD_PROBES_TO_BASIC_COMPARE_SETUP).canShowCommand());
        addProbesToCompareSetup.setEnabled(wp.findCommand(ActionCommand.ADD_PROBES_TO_BASIC_COMPARE_SETUP).canRunCommand());

        addProbesToVioWindow = new MenuItem(ActionCommand.ADD_PROBES_TO_VIO_WINDOW);
        addProbesToVioWindow.addActionListener(new CommandListener2(this, ActionCommand.ADD_PROBES_TO_VIO_WINDOW));
        addProbesToVioWindow.setVisible(wp.findCommand(ActionCommand.ADD_PROBES_TO_VIO_WINDOW).canShowCommand());
        addProbesToVioWindow.setEnabled(wp.findCommand(ActionCommand.ADD_PROBES_TO_VIO_WINDOW).canRunCommand());

        programFpga = new MenuItem(ActionCommand.PROGRAM_FPGA);
        // The icon is removed before the listener and enabled state are set; the check touches
        // only the icon.
        if( syntheticaLNF ) {
            // remove the default icon if using Synthetica
            programFpga.setIcon( null );
        }
        programFpga.addActionListener(new CommandListener2(this, ActionCommand.PROGRAM_FPGA));
        programFpga.setEnabled(wp.findCommand(ActionCommand.PROGRAM_FPGA).canRunCommand());

        verifyDevice = new MenuItem(ActionCommand.VERIFY_DEVICE);
        verifyDevice.addActionListener(new CommandListener2(this, ActionCommand.VERIFY_DEVICE));
        verifyDevice.setEnabled(wp.findCommand(ActionCommand.VERIFY_DEVICE).canRunCommand());

        refreshDevice = new MenuItem(ActionCommand.REFRESH_DEVICE);
        refreshDevice.addActionListener(new CommandListener2(this, ActionCommand.REFRESH_DEVICE));
        refreshDevice.setEnabled(wp.findCommand(ActionCommand.REFRESH_DEVICE).canRunCommand());

        refreshServer = new MenuItem(ActionCommand.REFRESH_SERVER);
        refreshServer.addActionListener(new CommandListener2(this, ActionCommand.REFRESH_SERVER));
        refreshServer.setEnabled(wp.findCommand(ActionCommand.REFRESH_SERVER).canRunCommand());

        refreshTarget = new MenuItem(ActionCommand.REFRESH_TARGET);
        refreshTarget.addActionListener(new CommandListener2(this, ActionCommand.REFRESH_TARGET));
        refreshTarget.setEnabled(wp.findCommand(ActionCommand.REFRESH_TARGET).canRunCommand());

        // Run and stop are separate items, each enabled from its own command, so their greyed
        // states are set independently.
        runTrigger = new MenuItem(ActionCommand.RUN_TRIGGER);
        runTrigger.addActionListener(new CommandListener2(this, ActionCommand.RUN_TRIGGER));
        runTrigger.setEnabled(wp.findCommand(ActionCommand.RUN_TRIGGER).canRunCommand());

        stopTrigger = new MenuItem(ActionCommand.STOP_TRIGGER);
        stopTrigger.addActionListener(new CommandListener2(this, ActionCommand.STOP_TRIGGER));
        stopTrigger.setEnabled(wp.findCommand(ActionCommand.STOP_TRIGGER).canRunCommand());

        triggerImmediate = new MenuItem(ActionCommand.TRIGGER_IMMEDIATE);
        triggerImmediate.addActionListener(new CommandListener2(this, ActionCommand.TRIGGER_IMMEDIATE));
        triggerImmediate.setEnabled(wp.findCommand(ActionCommand.TRIGGER_IMMEDIATE).canRunCommand());

        // The auto re-trigger switch is two items, enable and disable, each with its own command
        // and enabled state.
        enableAutoRetrigger = new MenuItem(ActionCommand.ENABLE_AUTO_RETRIGGER);
        enableAutoRetrigger.addActionListener(new CommandListener2(this, ActionCommand.ENABLE_AUTO_RETRIGGER));
        enableAutoRetrigger.setEnabled(wp.findCommand(ActionCommand.ENABLE_AUTO_RETRIGGER).canRunCommand());

        disableAutoRetrigger = new MenuItem(ActionCommand.DISABLE_AUTO_RETRIGGER);
        disableAutoRetrigger.addActionListener(new CommandListener2(this, ActionCommand.DISABLE_AUTO_RETRIGGER));
        disableAutoRetrigger.setEnabled(wp.findCommand(ActionCommand.DISABLE_AUTO_RETRIGGER).canRunCommand());

        editProbeEnumeration = new MenuItem(ActionCommand.EDIT_PROBE_ENUMERATION);
        editProbeEnumeration.addActionListener(new CommandListener2(this, ActionCommand.EDIT_PROBE_ENUMERATION));
        editProbeEnumeration.setVisible(wp.findCommand(ActionCommand.EDIT_PROBE_ENUMERATION).canShowCommand());
        editProbeEnumeration.setEnabled(wp.findCommand(ActionCommand.EDIT_PROBE_ENUMERATION).canRunCommand());

        setProbeCustomName = new MenuItem(ActionCommand.SET_PROBE_CUSTOM_NAME);
        setProbeCustomName.addActionListener(new CommandListener2(this, ActionCommand.SET_PROBE_CUSTOM_NAME));
        setProbeCustomName.setEnabled(wp.findCommand(ActionCommand.SET_PROBE_CUSTOM_NAME).canRunCommand());

        showBusPlot = new MenuItem(ActionCommand.SHOW_BUS_PLOT);
        showBusPlot.addActionListener(new CommandListener2(this, ActionCommand.SHOW_BUS_PLOT));
        showBusPlot.setEnabled(wp.findCommand(ActionCommand.SHOW_BUS_PLOT).canRunCommand());

        // Same icon treatment as programFpga.
        openHardwareDashboard = new MenuItem(ActionCommand.OPEN_HARDWARE_DASHBOARD);
        if( syntheticaLNF ) {
            // remove the default icon if using Synthetica
            openHardwareDashboard.setIcon(null);
        }
        openHardwareDashboard.addActionListener(new CommandListener2(this, ActionCommand.OPEN_HARDWARE_DASHBOARD));
        openHardwareDashboard.setEnabled(wp.findCommand(ActionCommand.OPEN_HARDWARE_DASHBOARD).canRunCommand());

        // This item also heads the dashboard submenu built by addDashboardMenu.
        newHardwareDashboard = new MenuItem(ActionCommand.NEW_HARDWARE_DASHBOARD);
        newHardwareDashboard.addActionListener(new CommandListener2(this, ActionCommand.NEW_HARDWARE_DASHBOARD));
        newHardwareDashboard.setEnabled(wp.findCommand(ActionCommand.NEW_HARDWARE_DASHBOARD).canRunCommand());

        defaultHardwareDashboards = new MenuItem(ActionCommand.DEFAULT_HARDWARE_DASHBOARDS);
        defaultHardwareDashboards.addActionListener(new CommandListener2(this, ActionCommand.DEFAULT_HARDWARE_DASHBOARDS));
        defaultHardwareDashboards.setEnabled(wp.findCommand(ActionCommand.DEFAULT_HARDWARE_DASHBOARDS).canRunCommand());

        resetHardwareDashboards = new MenuItem(ActionCommand.RESET_HARDWARE_DASHBOARDS);
        resetHardwareDashboards.addActionListener(new CommandListener2(this, ActionCommand.RESET_HARDWARE_DASHBOARDS));
        resetHardwareDashboards.setEnabled(wp.findCommand(ActionCommand.RESET_HARDWARE_DASHBOARDS).canRunCommand());

        closeHardwareDashboards = new MenuItem(ActionCommand.CLOSE_HARDWARE_DASHBOARDS);
        closeHardwareDashboards.addActionListener(new CommandListener2(this, ActionCommand.CLOSE_HARDWARE_DASHBOARDS));
        closeHardwareDashboards.setEnabled(wp.findCommand(ActionCommand.CLOSE_HARDWARE_DASHBOARDS).canRunCommand());

        // VIO refresh, commit and reset items, one command each.
        refreshVioInputs = new MenuItem(ActionCommand.REFRESH_VIO_INPUTS);
        refreshVioInputs.addActionListener(new CommandListener2(this, ActionCommand.REFRESH_VIO_INPUTS));
        refreshVioInputs.setEnabled(wp.findCommand(ActionCommand.REFRESH_VIO_INPUTS).canRunCommand());

        refreshVioInputsOutputs = new MenuItem(ActionCommand.REFRESH_VIO_INPUTS_OUTPUTS);
        refreshVioInputsOutputs.addActionListener(new CommandListener2(this, ActionCommand.REFRESH_VIO_INPUTS_OUTPUTS));
        refreshVioInputsOutputs.setEnabled(wp.findCommand(ActionCommand.REFRESH_VIO_INPUTS_OUTPUTS).canRunCommand());

        commitVioOutputs = new MenuItem(ActionCommand.COMMIT_VIO_OUTPUTS);
        commitVioOutputs.addActionListener(new CommandListener2(this, ActionCommand.COMMIT_VIO_OUTPUTS));
        commitVioOutputs.setEnabled(wp.findCommand(ActionCommand.COMMIT_VIO_OUTPUTS).canRunCommand());

        resetVioActivity = new MenuItem(ActionCommand.RESET_VIO_ACTIVITY);
        resetVioActivity.addActionListener(new CommandListener2(this, ActionCommand.RESET_VIO_ACTIVITY));
        resetVioActivity.setEnabled(wp.findCommand(ActionCommand.RESET_VIO_ACTIVITY).canRunCommand());

        resetVioOutputs = new MenuItem(ActionCommand.RESET_VIO_OUTPUTS);
        resetVioOutputs.addActionListener(new CommandListener2(this, ActionCommand.RESET_VIO_OUTPUTS));
        resetVioOutputs.setEnabled(wp.findCommand(ActionCommand.RESET_VIO_OUTPUTS).canRunCommand());

        // Link creation, detection, settings and window items, one command each.
        createSioLinks = new MenuItem(ActionCommand.CREATE_SIO_LINKS);
        createSioLinks.addActionListener(new CommandListener2(this, ActionCommand.CREATE_SIO_LINKS));
        createSioLinks.setEnabled(wp.findCommand(ActionCommand.CREATE_SIO_LINKS).canRunCommand());

        autoDetectSioLinks = new MenuItem(ActionCommand.AUTO_DETECT_SIO_LINKS);
        autoDetectSioLinks.addActionListener(new CommandListener2(this, ActionCommand.AUTO_DETECT_SIO_LINKS));
        autoDetectSioLinks.setEnabled(wp.findCommand(ActionCommand.AUTO_DETECT_SIO_LINKS).canRunCommand());

        applySioLinkSettings = new MenuItem(ActionCommand.APPLY_SIO_LINK_SETTINGS);
        applySioLinkSettings.addActionListener(new CommandListener2(this, ActionCommand.APPLY_SIO_LINK_SETTINGS));
        applySioLinkSettings.setEnabled(wp.findCommand(ActionCommand.APPLY_SIO_LINK_SETTINGS).canRunCommand());

        hardwareSioLinksWindow = new MenuItem(ActionCommand.HARDWARE_SIO_LINKS_WINDOW);
        hardwareSioLinksWindow.addActionListener(new CommandListener2(this, ActionCommand.HARDWARE_SIO_LINKS_WINDOW));
        hardwareSioLinksWindow.setEnabled(wp.findCommand(ActionCommand.HARDWARE_SIO_LINKS_WINDOW).canRunCommand());

        // build the ioValueGroup buttongroup
        ioValueGroup = new ButtonGroup();

        // Text is the only value mode built selected; the other four start unselected in
        // ioValueGroup. Each radio's enabled state comes from its own SET_VIO_VALUE command, so
        // modes can be greyed out independently.
        textValueMode = new RadioMenuItem("Text", ioValueGroup, true, PaResourceKeys.LabtoolsMenu_TEXT);
        textValueMode.addActionListener(new CommandListener2(this, ActionCommand.SET_VIO_VALUE_TEXT_MODE));
        textValueMode.setEnabled(wp.findCommand(ActionCommand.SET_VIO_VALUE_TEXT_MODE).canRunCommand());

        // The label carries an ellipsis, but the item fires SET_VIO_VALUE_LED_MODE through
        // CommandListener2 like the other modes.
        ledValueMode = new RadioMenuItem("LED...", ioValueGroup, false, PaResourceKeys.LabtoolsMenu_LED);
        ledValueMode.addActionListener(new CommandListener2(this, ActionCommand.SET_VIO_VALUE_LED_MODE));
        ledValueMode.setEnabled(wp.findCommand(ActionCommand.SET_VIO_VALUE_LED_MODE).canRunCommand());

        activeLowValueMode = new RadioMenuItem("Active-Low Button", ioValueGroup, false, PaResourceKeys.LabtoolsMenu_ACTIVE_LOW_BUTTON);
        activeLowValueMode.addActionListener(new CommandListener2(this, ActionCommand.SET_VIO_VALUE_ACTIVE_LOW_MODE));
        activeLowValueMode.setEnabled(wp.findCommand(ActionCommand.SET_VIO_VALUE_ACTIVE_LOW_MODE).canRunCommand());

        activeHighValueMode = new RadioMenuItem("Active-High Button", ioValueGroup, false, PaResourceKeys.LabtoolsMenu_ACTIVE_HIGH_BUTTON);
        activeHighValueMode.addActionListener(new CommandListener2(this, ActionCommand.SET_VIO_VALUE_ACTIVE_HIGH_MODE));
        activeHighValueMode.setEnabled(wp.findCommand(ActionCommand.SET_VIO_VALUE_ACTIVE_HIGH_MODE).canRunCommand());

        toggleValueMode = new RadioMenuItem("Toggle Button", ioValueGroup, false, PaResourceKeys.LabtoolsMenu_TOGGLE_BUTTON);
        toggleValueMode.addActionListener(new CommandListener2(this, ActionCommand.SET_VIO_VALUE_TOGGLE_MODE));
        toggleValueMode.setEnabled(wp.findCommand(ActionCommand.SET_VIO_VALUE_TOGGLE_MODE).canRunCommand());

        // create radix menus
        initRadixMenu();

        // create activity persistence menu
        initActivityPersistenceMenu();

        // Runs after the radix and activity persistence submenus are built just above; none of
        // these builders reads a field set by another, so their relative order only decides which
        // fields exist at each point.
        createSioLinkGroup = new MenuItem(ActionCommand.CREATE_SIO_LINK_GROUP);
        createSioLinkGroup.addActionListener(new CommandListener2(this, ActionCommand.CREATE_SIO_LINK_GROUP));
        createSioLinkGroup.setEnabled(wp.findCommand(ActionCommand.CREATE_SIO_LINK_GROUP).canRunCommand());

        commitSioProperties = new MenuItem(ActionCommand.COMMIT_SIO_PROPERTIES);
        commitSioProperties.addActionListener(new CommandListener2(this, ActionCommand.COMMIT_SIO_PROPERTIES));
        commitSioProperties.setEnabled(wp.findCommand(ActionCommand.COMMIT_SIO_PROPERTIES).canRunCommand());

        refreshSioObjects = new MenuItem(ActionCommand.REFRESH_SIO_OBJECTS);
        refreshSioObjects.addActionListener(new CommandListener2(this, ActionCommand.REFRESH_SIO_OBJECTS));
        refreshSioObjects.setEnabled(wp.findCommand(ActionCommand.REFRESH_SIO_OBJECTS).canRunCommand());

        createSioScan = new MenuItem(ActionCommand.CREATE_SIO_SCAN);
        createSioScan.addActionListener(new CommandListener2(this, ActionCommand.CREATE_SIO_SCAN));
        createSioScan.setEnabled(wp.findCommand(ActionCommand.CREATE_SIO_SCAN).canRunCommand());

        // Run, write, read and stop scan items; addSioItems appends them in a different order than
        // they are built here.
        runSioSweepOrScan = new MenuItem(ActionCommand.RUN_SIO_SWEEP_OR_SCAN);
        runSioSweepOrScan.addActionListener(new CommandListener2(this, ActionCommand.RUN_SIO_SWEEP_OR_SCAN));
        runSioSweepOrScan.setEnabled(wp.findCommand(ActionCommand.RUN_SIO_SWEEP_OR_SCAN).canRunCommand());

        writeSioScan = new MenuItem(ActionCommand.WRITE_SIO_SCAN);
        writeSioScan.addActionListener(new CommandListener2(this, ActionCommand.WRITE_SIO_SCAN));
        writeSioScan.setEnabled(wp.findCommand(ActionCommand.WRITE_SIO_SCAN).canRunCommand());

        readSioScan = new MenuItem(ActionCommand.READ_SIO_SCAN);
        readSioScan.addActionListener(new CommandListener2(this, ActionCommand.READ_SIO_SCAN));
        readSioScan.setEnabled(wp.findCommand(ActionCommand.READ_SIO_SCAN).canRunCommand());

        stopSioSweepOrScan = new MenuItem(ActionCommand.STOP_SIO_SWEEP_OR_SCAN);
        stopSioSweepOrScan.addActionListener(new CommandListener2(this, ActionCommand.STOP_SIO_SWEEP_OR_SCAN));
        stopSioSweepOrScan.setEnabled(wp.findCommand(ActionCommand.STOP_SIO_SWEEP_OR_SCAN).canRunCommand());

        createSioSweep = new MenuItem(ActionCommand.CREATE_SIO_SWEEP);
        createSioSweep.addActionListener(new CommandListener2(this, ActionCommand.CREATE_SIO_SWEEP));
        createSioSweep.setEnabled(wp.findCommand(ActionCommand.CREATE_SIO_SWEEP).canRunCommand());

        hardwareSioScansWindow = new MenuItem(ActionCommand.HARDWARE_SIO_SCANS_WINDOW);
        hardwareSioScansWindow.addActionListener(new CommandListener2(this, ActionCommand.HARDWARE_SIO_SCANS_WINDOW));
        hardwareSioScansWindow.setEnabled(wp.findCommand(ActionCommand.HARDWARE_SIO_SCANS_WINDOW).canRunCommand());

        displaySioScans = new MenuItem(ActionCommand.DISPLAY_SIO_SCANS);
        displaySioScans.addActionListener(new CommandListener2(this, ActionCommand.DISPLAY_SIO_SCANS));
        displaySioScans.setEnabled(wp.findCommand(ActionCommand.DISPLAY_SIO_SCANS).canRunCommand());

        hardwareSioRealTimeScansWindow = new MenuItem(ActionCommand.HARDWARE_SIO_REAL_TIME_SCANS_WINDOW);
        hardwareSioRealTimeScansWindow.addActionListener(new CommandListener2(this, ActionCommand.HARDWARE_SIO_REAL_TIME_SCANS_WINDOW));
        hardwareSioRealTimeScansWindow.setEnabled(wp.findCommand(ActionCommand.HARDWARE_SIO_REAL_TIME_SCANS_WINDOW).canRunCommand());

        // System monitor refresh and sensor alias items.
        refreshSysmon = new MenuItem(ActionCommand.REFRESH_SYSMON);
        refreshSysmon.addActionListener(new CommandListener2(this, ActionCommand.REFRESH_SYSMON));
        refreshSysmon.setEnabled(wp.findCommand(ActionCommand.REFRESH_SYSMON).canRunCommand());

        setSysmonSensorAlias = new MenuItem(ActionCommand.SET_SYSMON_SENSOR_ALIAS);
        setSysmonSensorAlias.addActionListener(new CommandListener2(this, ActionCommand.SET_SYSMON_SENSOR_ALIAS));
        setSysmonSensorAlias.setEnabled(wp.findCommand(ActionCommand.SET_SYSMON_SENSOR_ALIAS).canRunCommand());

        // These three submenus read no item field, so they can be built at any point in setup();
        // each keeps only the submenu, not its radio items.
        initJtagScanRateMenu();
        initTrackTimeMenu();
        initSamplesMenu();

        // Configuration memory, boot, BBR and eFUSE items, one command each.
        addConfigMemory = new MenuItem(ActionCommand.ADD_CONFIG_MEMORY);
        if( syntheticaLNF ) {
            // remove the default icon if using Synthetica
            addConfigMemory.setIcon(null);
        }
        addConfigMemory.addActionListener(new CommandListener2(this, ActionCommand.ADD_CONFIG_MEMORY));
        addConfigMemory.setEnabled(wp.findCommand(ActionCommand.ADD_CONFIG_MEMORY).canRunCommand());

        programConfigMemory = new MenuItem(ActionCommand.PROGRAM_CONFIG_MEMORY);
        programConfigMemory.addActionListener(new CommandListener2(this, ActionCommand.PROGRAM_CONFIG_MEMORY));
        programConfigMemory.setEnabled(wp.findCommand(ActionCommand.PROGRAM_CONFIG_MEMORY).canRunCommand());

        readbackConfigMemory = new MenuItem(ActionCommand.READBACK_CONFIG_MEMORY);
        readbackConfigMemory.addActionListener(new CommandListener2(this, ActionCommand.READBACK_CONFIG_MEMORY));
        readbackConfigMemory.setEnabled(wp.findCommand(ActionCommand.READBACK_CONFIG_MEMORY).canRunCommand());

        bootDevice = new MenuItem(ActionCommand.BOOT_DEVICE);
        bootDevice.addActionListener(new CommandListener2(this, ActionCommand.BOOT_DEVICE));
        bootDevice.setEnabled(wp.findCommand(ActionCommand.BOOT_DEVICE).canRunCommand());

        bbrProgramming = new MenuItem(ActionCommand.BBR_PROGRAMMING);
        bbrProgramming.addActionListener(new CommandListener2(this, ActionCommand.BBR_PROGRAMMING));
        bbrProgramming.setEnabled(wp.findCommand(ActionCommand.BBR_PROGRAMMING).canRunCommand());

        clearBbrKey = new MenuItem(ActionCommand.CLEAR_BBR_KEY);
        clearBbrKey.addActionListener(new CommandListener2(this, ActionCommand.CLEAR_BBR_KEY));
        clearBbrKey.setEnabled(wp.findCommand(ActionCommand.CLEAR_BBR_KEY).canRunCommand());

        efuseProgramming = new MenuItem(ActionCommand.EFUSE_PROGRAMMING);
        efuseProgramming.addActionListener(new CommandListener2(this, ActionCommand.EFUSE_PROGRAMMING));
        efuseProgramming.setEnabled(wp.findCommand(ActionCommand.EFUSE_PROGRAMMING).canRunCommand());

        // Start and stop auto refresh are both built every time; each one's enabled state decides
        // which can be chosen.
        startAutoRefresh = new MenuItem(ActionCommand.START_AUTO_REFRESH);
        startAutoRefresh.addActionListener(new CommandListener2(this, ActionCommand.START_AUTO_REFRESH));
        startAutoRefresh.setEnabled(wp.findCommand(ActionCommand.START_AUTO_REFRESH).canRunCommand());

        stopAutoRefresh = new MenuItem(ActionCommand.STOP_AUTO_REFRESH);
        stopAutoRefresh.addActionListener(new CommandListener2(this, ActionCommand.STOP_AUTO_REFRESH));
        stopAutoRefresh.setEnabled(wp.findCommand(ActionCommand.STOP_AUTO_REFRESH).canRunCommand());

        refreshHbm = new MenuItem(ActionCommand.REFRESH_HBM);
        refreshHbm.addActionListener(new CommandListener2(this, ActionCommand.REFRESH_HBM));
        refreshHbm.setEnabled(wp.findCommand(ActionCommand.REFRESH_HBM).canRunCommand());
    }

    public void initNameMenu(boolean shortSelected, boolean longSelected,
                              boolean customSelected, boolean dummySelected) {
        // Each call builds a new submenu and group, replacing any built earlier, so items from an
        // earlier call are no longer reachable through the getters.
        nameMenu = new SubMenu("Name", PaResourceKeys.LabtoolsMenu_NAME);
        nameGroup = new ButtonGroup();

        // The four flags set each radio's initial selected state; for example (true, false, false,
        // false) starts with Short checked.
        shortName = new RadioMenuItem("Short", nameGroup, shortSelected, PaResourceKeys.LabtoolsMenu_SHORT);
        shortName.addActionListener(new CommandListener2(this, ActionCommand.DISPLAY_SHORT_NAME));
        shortName.setEnabled(wp.findCommand(ActionCommand.DISPLAY_SHORT_NAME).canRunCommand());

        longName = new RadioMenuItem("Long", nameGroup, longSelected, PaResourceKeys.LabtoolsMenu_LONG);
        longName.addActionListener(new CommandListener2(this, ActionCommand.DISPLAY_LONG_NAME));
        longName.setEnabled(wp.findCommand(ActionCommand.DISPLAY_LONG_NAME).canRunCommand());

        customName = new RadioMenuItem("Custom", nameGroup, customSelected, PaResourceKeys.LabtoolsMenu_CUSTOM);
        customName.addActionListener(new CommandListener2(this, ActionCommand.DISPLAY_CUSTOM_NAME));
        customName.setEnabled(wp.findCommand(ActionCommand.DISPLAY_CUSTOM_NAME).canRunCommand());

        // Dummy has no command and no resource key. It is built with nameGroup but is hidden and
        // never added to nameMenu, so passing dummySelected true and the rest false lets the
        // submenu show with none of Short, Long and Custom checked.
        dummyName = new RadioMenuItem("Dummy", nameGroup, dummySelected, (HResource) null);
        dummyName.setEnabled(true);
        dummyName.setVisible(false);

        // Only the three visible choices are added, in this display order.
        nameMenu.add(shortName);
        nameMenu.add(longName);
        nameMenu.add(customName);
    }

    /**
     * Binary starts selected; the add order at the end is the display order.
     */
    private void initRadixMenu() {
        radixMenu = new SubMenu("Radix", PaResourceKeys.LabtoolsMenu_RADIX);
        radixGroup = new ButtonGroup();

        binaryRadix = new RadioMenuItem("Binary", radixGroup, true, PaResourceKeys.LabtoolsMenu_BINARY);
        binaryRadix.addActionListener(new CommandListener2(this, ActionCommand.SET_VIO_BINARY_RADIX));
        binaryRadix.setEnabled(wp.findCommand(ActionCommand.SET_VIO_BINARY_RADIX).canRunCommand());

        octalRadix = new RadioMenuItem("Octal", radixGroup, false, PaResourceKeys.LabtoolsMenu_OCTAL);
        octalRadix.addActionListener(new CommandListener2(this, ActionCommand.SET_VIO_OCTAL_RADIX));
        octalRadix.setEnabled(wp.findCommand(ActionCommand.SET_VIO_OCTAL_RADIX).canRunCommand());

        hexRadix = new RadioMenuItem("Hex", radixGroup, false, PaResourceKeys.LabtoolsMenu_HEX);
        hexRadix.addActionListener(new CommandListener2(this, ActionCommand.SET_VIO_HEX_RADIX));
        hexRadix.setEnabled(wp.findCommand(ActionCommand.SET_VIO_HEX_RADIX).canRunCommand());

        unsignedDecimalRadix = new RadioMenuItem("Unsigned Decimal", radixGroup, false, PaResourceKeys.LabtoolsMenu_UNSIGNED_DECIMAL);
        unsignedDecimalRadix.addActionListener(new CommandListener2(this, ActionCommand.SET_VIO_UNSIGNED_DECIMAL_RADIX));
        unsignedDecimalRadix.setEnabled(wp.findCommand(ActionCommand.SET_VIO_UNSIGNED_DECIMAL_RADIX).canRunCommand());

        signedDecimalRadix = new RadioMenuItem("Signed Decimal", radixGroup, false, PaResourceKeys.LabtoolsMenu_SIGNED_DECIMAL);
        signedDecimalRadix.addActionListener(new CommandListener2(this, ActionCommand.SET_VIO_SIGNED_DECIMAL_RADIX));
        signedDecimalRadix.setEnabled(wp.findCommand(ActionCommand.SET_VIO_SIGNED_DECIMAL_RADIX).canRunCommand());

        // attach the menu items to the menu
        radixMenu.add(binaryRadix);
        radixMenu.add(octalRadix);
        radixMenu.add(hexRadix);
        radixMenu.add(unsignedDecimalRadix);
        radixMenu.add(signedDecimalRadix);
    }

    /**
     * Infinite starts selected. The labels state the sample counts, but the commands take no count
     * argument, so each count is fixed by its command.
     */
    private void initActivityPersistenceMenu() {
        activityPersistenceMenu = new SubMenu("Activity Persistence", PaResourceKeys.LabtoolsMenu_ACTIVITY_PERSISTENCE);
        activityPersistenceGroup = new ButtonGroup();

        infiniteActivity = new RadioMenuItem("Infinite", activityPersistenceGroup, true, PaResourceKeys.LabtoolsMenu_INFINITE);
        infiniteActivity.addActionListener(new CommandListener2(this, ActionCommand.SET_VIO_INFINITE_ACTIVITY_PERSISTENCE));
        infiniteActivity.setEnabled(wp.findCommand(ActionCommand.SET_VIO_INFINITE_ACTIVITY_PERSISTENCE).canRunCommand());

        // Long and Short differ only in label, resource key and command.
        longActivity = new RadioMenuItem("Long (80 Samples)", activityPersistenceGroup, false, PaResourceKeys.LabtoolsMenu_LONG_80_SAMPLES);
        longActivity.addActionListener(new CommandListener2(this, ActionCommand.SET_VIO_LONG_ACTIVITY_PERSISTENCE));
        longActivity.setEnabled(wp.findCommand(ActionCommand.SET_VIO_LONG_ACTIVITY_PERSISTENCE).canRunCommand());

        shortActivity = new RadioMenuItem("Short (8 Samples)", activityPersistenceGroup, false, PaResourceKeys.LabtoolsMenu_SHORT_8_SAMPLES);
        shortActivity.addActionListener(new CommandListener2(this, ActionCommand.SET_VIO_SHORT_ACTIVITY_PERSISTENCE));
        shortActivity.setEnabled(wp.findCommand(ActionCommand.SET_VIO_SHORT_ACTIVITY_PERSISTENCE).canRunCommand());

        // attach the menu items to the menu
        activityPersistenceMenu.add(infiniteActivity);
        activityPersistenceMenu.add(longActivity);
        activityPersistenceMenu.add(shortActivity);
    }

    /**
     * The radio group is local, so only the submenu holds these choices; 1s starts selected.
     */
    private void initJtagScanRateMenu() {
        jtagScanRateMenu = new SubMenu("JTAG Scan Rate", PaResourceKeys.LabtoolsMenu_JTAG_SCAN_RATE);

        ButtonGroup group = new ButtonGroup();

        RadioMenuItem rate;

        rate = new RadioMenuItem("1s", group, true, PaResourceKeys.LabtoolsMenu_1S);
        rate.addActionListener(new CommandListener2(this, ActionCommand.SET_1S_JTAG_SCAN_RATE));
        rate.setEnabled(wp.findCommand(ActionCommand.SET_1S_JTAG_SCAN_RATE).canRunCommand());
        jtagScanRateMenu.add(rate);

        rate = new RadioMenuItem("5s", group, false, PaResourceKeys.LabtoolsMenu_5S);
        rate.addActionListener(new CommandListener2(this, ActionCommand.SET_5S_JTAG_SCAN_RATE));
        rate.setEnabled(wp.findCommand(ActionCommand.SET_5S_JTAG_SCAN_RATE).canRunCommand());
        jtagScanRateMenu.add(rate);

        rate = new RadioMenuItem("10s", group, false, PaResourceKeys.LabtoolsMenu_10S);
        rate.addActionListener(new CommandListener2(this, ActionCommand.SET_10S_JTAG_SCAN_RATE));
        rate.setEnabled(wp.findCommand(ActionCommand.SET_10S_JTAG_SCAN_RATE).canRunCommand());
        jtagScanRateMenu.add(rate);

        rate = new RadioMenuItem("30s", group, false, PaResourceKeys.LabtoolsMenu_30S);
        rate.addActionListener(new CommandListener2(this, ActionCommand.SET_30S_JTAG_SCAN_RATE));
        rate.setEnabled(wp.findCommand(ActionCommand.SET_30S_JTAG_SCAN_RATE).canRunCommand());
        jtagScanRateMenu.add(rate);

        // The 60s choice fires SET_1M_JTAG_SCAN_RATE; 60 seconds and one minute are the same rate.
        rate = new RadioMenuItem("60s", group, false, PaResourceKeys.LabtoolsMenu_60S);
        rate.addActionListener(new CommandListener2(this, ActionCommand.SET_1M_JTAG_SCAN_RATE));
        rate.setEnabled(wp.findCommand(ActionCommand.SET_1M_JTAG_SCAN_RATE).canRunCommand());
        jtagScanRateMenu.add(rate);

        rate = new RadioMenuItem("Manual", group, false, PaResourceKeys.LabtoolsMenu_MANUAL);
        rate.addActionListener(new CommandListener2(this, ActionCommand.SET_MANUAL_JTAG_SCAN));
        rate.setEnabled(wp.findCommand(ActionCommand.SET_MANUAL_JTAG_SCAN).canRunCommand());
        jtagScanRateMenu.add(rate);

        // Other is disabled and has no listener, so the user cannot pick it; it can only become
        // selected from code.
        rate = new RadioMenuItem("Other", group, false, PaResourceKeys.LabtoolsMenu_OTHER);
        rate.setEnabled(false);
        jtagScanRateMenu.add(rate);
    }

    private void initTrackTimeMenu() {
        // 1m starts selected; the four choices fire the 1, 5, 10 and 20 minute tracker-time
        // commands.
        trackTimeMenu = new SubMenu("Track Time", PaResourceKeys.LabtoolsMenu_TRACK_TIME);

        ButtonGroup group = new ButtonGroup();
        RadioMenuItem rate;

        rate = new RadioMenuItem("1m", group, true, PaResourceKeys.LabtoolsMenu_1M);
        rate.addActionListener(new CommandListener2(this, ActionCommand.SET_1M_TRACKER_TIME));
        rate.setEnabled(wp.findCommand(ActionCommand.SET_1M_TRACKER_TIME).canRunCommand());
        trackTimeMenu.add(rate);

        rate = new RadioMenuItem("5m", group, false, PaResourceKeys.LabtoolsMenu_5M);
        rate.addActionListener(new CommandListener2(this, ActionCommand.SET_5M_TRACKER_TIME));
        rate.setEnabled(wp.findCommand(ActionCommand.SET_5M_TRACKER_TIME).canRunCommand());
        trackTimeMenu.add(rate);

        rate = new RadioMenuItem("10m", group, false, PaResourceKeys.LabtoolsMenu_10M);
        rate.addActionListener(new CommandListener2(this, ActionCommand.SET_10M_TRACKER_TIME));
        rate.setEnabled(wp.findCommand(ActionCommand.SET_10M_TRACKER_TIME).canRunCommand());
        trackTimeMenu.add(rate);

        rate = new RadioMenuItem("20m", group, false, PaResourceKeys.LabtoolsMenu_20M);
        rate.addActionListener(new CommandListener2(this, ActionCommand.SET_20M_TRACKER_TIME));
        rate.setEnabled(wp.findCommand(ActionCommand.SET_20M_TRACKER_TIME).canRunCommand());
        trackTimeMenu.add(rate);
    }

    private void initSamplesMenu() {
        // No choice starts selected, so until something selects one the submenu shows all four
        // unchecked; each label is the bare count.
        samplesMenu = new SubMenu("Samples to Display", (HResource)null);
        ButtonGroup group = new ButtonGroup();

        String title50 = "50 samples maximum";
        RadioMenuItem maxCount50Command =
            new RadioMenuItem("50", group, false, (HResource)null);
        maxCount50Command.addActionListener(new CommandListener2(this, ActionCommand.SET_HBM_MAX_COUNT_50));
        maxCount50Command.setEnabled(wp.findCommand(ActionCommand.SET_HBM_MAX_COUNT_50).canRunCommand());

        String title100 = "100 samples maximum";
        RadioMenuItem maxCount100Command =
            new RadioMenuItem("100", group, false, (HResource)null);
        maxCount100Command.addActionListener(new CommandListener2(this, ActionCommand.SET_HBM_MAX_COUNT_100));
        maxCount100Command.setEnabled(wp.findCommand(ActionCommand.SET_HBM_MAX_COUNT_100).canRunCommand());

        String title500 = "500 samples maximum";
        RadioMenuItem maxCount500Command =
            new RadioMenuItem("500", group, false, (HResource)null);
        maxCount500Command.addActionListener(new CommandListener2(this, ActionCommand.SET_HBM_MAX_COUNT_500));
        maxCount500Command.setEnabled(wp.findCommand(ActionCommand.SET_HBM_MAX_COUNT_500).canRunCommand());

        String title1000 = "1000 samples maximum";
        RadioMenuItem maxCount1000Command =
            new RadioMenuItem("1000", group, false, (HResource)null);
        maxCount1000Command.addActionListener(new CommandListener2(this, ActionCommand.SET_HBM_MAX_COUNT_1000));
        maxCount1000Command.setEnabled(wp.findCommand(ActionCommand.SET_HBM_MAX_COUNT_1000).canRunCommand());

        // The add order is the display order: 50, 100, 500, 1000.
        samplesMenu.add(maxCount50Command);
        samplesMenu.add(maxCount100Command);
        samplesMenu.add(maxCount500Command);
        samplesMenu.add(maxCount1000Command);
    }

/*********************************************
 *
 * Adds a Select submenu listing the objects
 * related to the current selection.
 *
 *********************************************/
    public void addSelectionMenu(JPopupMenu menu) {
        // Only the first selected object matters; any others in the selection are ignored.
        SubMenu submenu = new SubMenu("Select", PaResourceKeys.LabtoolsMenu_SELECT);
        Selectable s = m_selection.getFirst();

        // Each branch adds the objects related to that kind in a fixed order, and a null relative
        // adds nothing because addSelectableItem returns early on null. If getFirst() gives null,
        // every instanceof test fails and no branch runs.
        if (s instanceof IbertSelectable) {
            IbertSelectable q = (IbertSelectable) s;

            // Core first, then core wrapper.
            addSelectableItem(q.getCore(), submenu);
            addSelectableItem(q.getCoreWrapper(), submenu);

        } else if (s instanceof Link) {
            Link l = (Link) s;

            // A link lists its transmit side, receive side and group, in that order.
            addSelectableItem(l.getTx(), submenu);
            addSelectableItem(l.getRx(), submenu);
            addSelectableItem(l.getLinkGroup(), submenu);
        } else if (s instanceof HwSioScan) {
            HwSioScan hwScan = (HwSioScan)s;
            DeviceRef device = hwScan.getRx();
            Link link = hwScan.getLink();
            // With a link, up to four entries appear: the link, its group, its transmit side, then
            // the scan's receive device. Without a link only the device remains, since the other
            // three are skipped.
            addSelectableItem(link, submenu);
            if( link != null ) addSelectableItem(link.getLinkGroup(), submenu);
            if( link != null ) addSelectableItem(link.getTx(), submenu);
            addSelectableItem(device, submenu);
        } else if (s instanceof SioGtCommon) {
            // SioGtCommon and LabtoolPlot both reach getIbert() through their group; with no group
            // nothing is added.
            LabtoolScan g = ((SioGtCommon) s).getGroup();

            if (g != null)
                addSelectableItem(g.getIbert(), submenu);
        } else if (s instanceof LabtoolPlot) {
            LabtoolScan g = ((LabtoolPlot) s).getGroup();

            if (g != null)
                addSelectableItem(g.getIbert(), submenu);
        } else if (s instanceof LinkSubgroup) {
            LinkSubgroup l = (LinkSubgroup) s;

            // Lists the group test and link, then the getIbert() object of the group test's group
            // when that group exists.
            addSelectableItem(l.getGroupTest(), submenu);
            addSelectableItem(l.getLink(), submenu);

            LabtoolScan g = l.getGroupTest().getGroup();
            if (g != null)
                addSelectableItem(g.getIbert(), submenu);
        } else if (s instanceof DeviceRef) {
            DeviceRef d = (DeviceRef) s;

            // Lists the getGt() object and link of the device reference, then the getIbert()
            // object of that GT's group when the group exists.
            addSelectableItem(d.getGt(), submenu);
            addSelectableItem(d.getLink(), submenu);

            LabtoolScan g = d.getGt().getGroup();
            if (g != null)
                addSelectableItem(g.getIbert(), submenu);
        } else if (s instanceof LinkState) {
            LinkState l = (LinkState) s;

            // Lists the getGt() and getGtCommon() objects of the link state.
            addSelectableItem(l.getGt(), submenu);
            addSelectableItem(l.getGtCommon(), submenu);
        }

        // The submenu is attached only when at least one item was added, so an object with no
        // related objects, or a kind matched by no branch, leaves the popup without a Select
        // entry.
        if (submenu.getItemCount() > 0)
            menu.add(submenu);
    }

    private void addSelectableItem(Selectable s, SubMenu m) {
        // Null relatives are dropped here, which lets callers pass getters whose result may be
        // null.
        if (s == null)
            return;

        // An icon is looked up for the object; when none is found the item keeps its default.
        Icon ico = wp.getIconForObject(s, true);
        String objName = s.getName();
        String typeName = s.getTypeName();

        String name = objName;
        // Prefixes the type name unless the object name already equals it or contains it followed
        // by a space. For example type "Link" with name "L0" gives "Link L0", while name "Link 3"
        // stays "Link 3".
        if (!objName.equals(typeName) && !objName.contains(typeName + " "))
            name = typeName + " " + objName;

        // The label is passed through Strings.truncate with a limit of 64, and the tooltip
        // receives that same result rather than the full name.
        name = Strings.truncate(name, 64);

        MenuItem item = new MenuItem(name, (HResource) null);
        HToolTipUtils.setToolTipText(item, name);

        // Without an icon the item keeps whatever icon the MenuItem constructor gave it.
        if (ico != null)
            item.setIcon(ico);
        m.add(item);

        // The listener is given the builder and the object this item stands for.
        item.addActionListener(new SelectionRemoveListener(this, s));
    }

    public void addDashboardMenu(JPopupMenu menu) {
        // gtk holds the same isSyntheticaLNF() check as setup(); when true, the submenu and every
        // dashboard entry get no icon.
        boolean gtk = HLookAndFeel.isSyntheticaLNF();

        Selectable s = m_selection.getFirst();
        // The project workspace is cast to DashboardManager, so it must be one or the cast throws
        // ClassCastException; getViewsFor is asked for the views of the first selected object.
        DashboardManager dm = (DashboardManager)wp.getProjectWorkspace();
        Collection dashboards = dm.getViewsFor( s );

        ActionCommand createMenu = ActionCommand.CREATE_HARDWARE_DASHBOARDS;
        // The submenu takes its label, resource and, unless gtk is true, its small icon from
        // CREATE_HARDWARE_DASHBOARDS.
        SubMenu createDashboardMenu = new SubMenu(createMenu.getShortName(true), createMenu.getResource());
        createDashboardMenu.setIcon( gtk ? null : createMenu.getIconSpec().getSmallIcon());
        // The new-dashboard item is added first and always, so the submenu is never empty even
        // when no dashboard is returned.
        createDashboardMenu.add(getNewHardwareDashboard());

        // The separator appears only when at least one dashboard follows it; with two dashboards
        // the submenu reads: new item, separator, then the two titles.
        if( dashboards.size() > 0 ) {
            createDashboardMenu.addSeparator();
            // add each individual dashboard to this menu
            for (HardwareDashboard dashboard : (Collection<HardwareDashboard>) dashboards) {
                // The loop casts the raw collection, so every element must be a HardwareDashboard
                // or a ClassCastException occurs when it is reached. Each entry is labelled with
                // the dashboard's title and, unless gtk is true, the dashboard icon.
                MenuItem item = new MenuItem(dashboard.getTitle(), gtk ? null : HIcon.DASHBOARD, (HResource) null);
                // Each entry gets its own ViewSelectListener built from the builder alone; the
                // dashboard itself is not passed in.
                item.addActionListener( new ViewSelectListener(this) );
                createDashboardMenu.add(item);
            }
        }
        
        // The submenu is added to the popup whether or not any dashboard was found.
        menu.add(createDashboardMenu);
    }


    /**
     * Static, so it needs no builder instance; the caller supplies the initial checked state and
     * the listener that reacts to it.
     */
    public static ResourceCheckBoxMenuItem createAutoRefreshItem(boolean selected, ActionListener listener){
    	String shortName = "Automatically Refresh";
    	String title = AUTO_REFRESH_TITLE;
    	// No resource key; the check box shows the AUTO_REFRESH_TITLE text and starts checked only
    	// when selected is true.
    	ResourceCheckBoxMenuItem item = new ResourceCheckBoxMenuItem(title, selected, (HResource)null);
    	item.addActionListener(listener);
    	// The action command is set to that same title, giving the listener a fixed string to
    	// match on.
    	item.setActionCommand(title);
    	return item;
    }
}

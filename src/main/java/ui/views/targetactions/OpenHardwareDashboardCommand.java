/*
 * Opens or focuses a dashboard for each selected hardware object: ILA, VIO, system monitor or
 * sensor, MIG, HBM, device, debug probe or probe bit. If any ILA, VIO, system monitor or HBM
 * object has no dashboard yet, the new-dashboard command runs once after the loop. The selection
 * is copied first and set back at the end. The static buildDashboardMenu builds menu items for the
 * IBERT and memory cores of each device on the current server, grouped under device items when
 * more than one device has such cores.
 */
package ui.views.targetactions;

import java.util.ArrayList;
import java.util.Collection;

import ui.actions.MenuItem;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.common.ProjectSettings;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwTargetIterator;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabDeviceIterator;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.data.labtools.ProbeInfo;
import ui.data.labtools.ProbeIterator;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.mig.CalibrationData;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.sysmon.Sensor;
import ui.data.labtools.virtualio.LabToolsField;
import ui.data.labtools.virtualio.VioSelectable;
import ui.dlg.clockdomain.ProbeBit;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.utils.collection.couples.Pair;
import ui.views.BaseView;
import ui.views.PlanAheadTab2;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.dashboard.mig.MigDashboardView;
import ui.views.project.DashboardManager;

public class OpenHardwareDashboardCommand extends ViewCommand {

    /**
     * The view context cast to the project tab. The constructor throws ClassCastException if cp is
     * not a PlanAheadTab2.
     */
    private PlanAheadTab2 projectView;

    /**
     * Set by the ILA, VIO, system monitor and HBM helpers when no dashboard exists. It is reset at
     * the start of each run and read after the loop.
     */
    private boolean needsNewDashboard = false;

    public OpenHardwareDashboardCommand(ViewContext2 cp) {
        super(cp);
        this.projectView = (PlanAheadTab2) cp;
    }

    @Override
    public boolean canRun() {
        return canShow();
    }

    @Override
    public boolean canShow() {

        // The object kinds checked against the selection to decide visibility; canRun uses the
        // same rule.
        ArrayList<ResourceItem> filterTypes = new ArrayList<ResourceItem>(5);

        filterTypes.add(ObjectType.HW_ILA);
        filterTypes.add(ObjectType.HW_VIO);
        filterTypes.add(ObjectType.HW_IBERT);
        filterTypes.add(ObjectType.HW_MIG);
        filterTypes.add(ObjectType.HW_HBM);
        filterTypes.add(ObjectType.HW_DEVICE);
        filterTypes.add(ObjectType.DEBUG_PROBE);
        filterTypes.add(ObjectType.HW_SYSMON);
        filterTypes.add(ObjectType.HW_SYSMON_SENSOR);

        return (projectView.getSelection().containsKinds(filterTypes, false, false));
    }

    @Override
    public synchronized void run() {

        // Reset so a flag left by an earlier run does not start the new-dashboard command again.
        needsNewDashboard = false;

        // Grab a copy of the current selection before opening dashboards.

        ArrayList<Selectable> selection = new ArrayList<Selectable>();
        // Copied into a new list, so the loop and the final restore work from a snapshot and not
        // from the live selection object.
        for (Selectable current : (Collection<Selectable>) projectView.getSelection().getSelectedObjects()) {
            selection.add(current);
        }

        // Dashboard content depends on selected items.

        for (Selectable current : selection) {

            ResourceItem kind = current.getKind();
            // The branches test the kind first, then the Java type for devices, debug probes and
            // probe bits. The first match wins, so an object whose kind matches is never handled
            // by its type.
            if (kind == ObjectType.HW_ILA) {
                showIlaDashboard((DeviceOptions) current);
            } else if (kind == ObjectType.HW_VIO) {
                showVioDashboard((VioSelectable) current);
            } else if (kind == ObjectType.HW_SYSMON) {
                showSysmonDashboard((LabConfig) current);
            } else if (kind == ObjectType.HW_MIG) {
                // A skipped MIG neither opens a view nor sets needsNewDashboard.
                CalibrationData cal = (CalibrationData) current;

                // Only executable MIGs get a dashboard.

                if (!cal.isDisabled() && cal.isExecutable()) {
                    showMigDashboard((CalibrationData) current);
                }
            } else if (kind == ObjectType.HW_HBM) {
                showHbmDashboard((HbmCell) current);
            } else if (kind == ObjectType.HW_SYSMON_SENSOR) {
                // A sensor is sent to the dashboard of the system monitor it belongs to.
                showSysmonDashboard(((Sensor) current).getHwSysMon());
            } else if (current instanceof LabDevice) {
                LabDevice device = (LabDevice) current;
                // Each ILA, VIO or MIG core on the device is shown; cores that are none of these
                // are passed over here.
                if (device.hasDebugCores()) {
                    ProbeIterator iter = device.createXsdbCoreIter();
                    while (iter.hasNext()) {
                        ProbeInfo probe = iter.nextCore();
                        if (probe.isIlaCore() && probe.getIlaCore() != null) {
                            showIlaDashboard(probe.getIlaCore());
                        } else if (probe.isVioCore() && probe.getVioCore() != null) {
                            showVioDashboard(probe.getVioCore());
                        } else if (probe.isMigCore() && probe.getMigCore() != null) {
                            showMigDashboard(probe.getMigCore());
                        }
                    }
                }
            } else if (current instanceof DebugProbe) {
                DebugProbe pr = (DebugProbe) current;
                if (pr.isIla()) {
                    // The ILA probe is mapped to its hardware ILA, and a null result is ignored by
                    // showIlaDashboard.
                    showIlaDashboard(LabTools.findHwIla((DebugProbe) current));
                } else if (pr.isVioInput() || pr.isVioOutput()) {
                    // A VIO input or output probe reaches its VIO through a LabToolsField and
                    // HwProbe built from getCPtr values. Debug probes that are neither ILA nor VIO
                    // are ignored.
                    showVioDashboard(LabTools.getHwVioOf(new ui.data.labtools.HwProbe((new LabToolsField(pr.getCPtr())).getCPtr())));
                }
            } else if (current instanceof ProbeBit) {
                // A probe bit is resolved to its VIO through the HwProbe of its lab net.
                showVioDashboard(LabTools.getHwVioOf(new ui.data.labtools.HwProbe((((ProbeBit) current).getLabNet()).getCPtr())));
            }
        }

        // The new-dashboard command runs at most once per run, however many objects lacked a
        // dashboard, and only if it can run at that moment.
        if (needsNewDashboard) {
            CommandHandler handler = projectView.findCommand(ActionCommand.NEW_HARDWARE_DASHBOARD);
            if (handler.canRunCommand()) {
                handler.runCommand();
            }
        }

        // Restore the original selection post-operation

        projectView.getSelection().setSelection(((Collection<Selectable>) selection).iterator(), (Object) this);
    }

    /**
     * Shows the first existing dashboard for the ILA, or flags that a new one is needed. Null
     * input does nothing.
     */
    private void showIlaDashboard(DeviceOptions ila) {

        if (ila == null) {
            return;
        }
        DashboardManager manager = projectView.getDashboardManager();
        Collection dashboards = manager.getViewsFor(ila);
        if (!dashboards.isEmpty()) {
            manager.showView((BaseView) dashboards.iterator().next());
        } else {
            needsNewDashboard = true;
        }
    }

    /**
     * Same lookup as for an ILA, keyed on the VIO core.
     */
    private void showVioDashboard(final VioSelectable vio) {

        if (vio == null) {
            return;
        }
        DashboardManager manager = projectView.getDashboardManager();
        Collection dashboards = manager.getViewsFor(vio);
        if (!dashboards.isEmpty()) {
            manager.showView((BaseView) dashboards.iterator().next());
        } else {
            needsNewDashboard = true;
        }
    }

    private void showSysmonDashboard(final LabConfig sysmon) {

        // When the system monitor display setting is off, nothing is opened or requested, even if
        // a dashboard exists.
        if (!ProjectSettings.isShowSysMon() || sysmon == null) {
            return;
        }
        DashboardManager manager = projectView.getDashboardManager();
        Collection dashboards = manager.getViewsFor(sysmon);
        if (!dashboards.isEmpty()) {
            manager.showView((BaseView) dashboards.iterator().next());
        } else {
            needsNewDashboard = true;
        }
    }

    /**
     * MIG cores do not use the shared flag: an existing MIG view is shown, otherwise one is opened
     * at once.
     */
    private void showMigDashboard(final CalibrationData cal) {

        if (cal == null) {
            return;
        }
        DashboardManager manager = projectView.getDashboardManager();
        MigDashboardView dashboard = manager.findMigView(cal);
        if (dashboard != null) {
            manager.showView(dashboard);
        } else {
            manager.openMigView(cal);
        }
    }

    /**
     * Same lookup as for an ILA, keyed on the HBM cell.
     */
    private void showHbmDashboard(final HbmCell hbm) {

        if (hbm == null) {
            return;
        }
        DashboardManager manager = projectView.getDashboardManager();
        Collection dashboards = manager.getViewsFor(hbm);
        if (!dashboards.isEmpty()) {
            manager.showView((BaseView) dashboards.iterator().next());
        } else {
            needsNewDashboard = true;
        }
    }

    /**
     * Returns an empty list when context or the current server is null, or when no device has a
     * matching core. With one such device, its items are returned directly. With more, each device
     * becomes a parent item that holds its own entries.
     */
    public static Collection buildDashboardMenu(ViewContext2 context) {

        ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
        ArrayList<Pair> devices = new ArrayList<Pair>();

        if (context == null) {
            return menuItems;
        }
        LinkKey linkKey = LabTools.getCurrentServer();
        if (linkKey == null) {
            return menuItems;
        }
        HwTargetIterator iter = linkKey.createTargetIterator();
        while (iter.hasNext()) {
            LabDeviceIterator deviceIter = iter.nextTarget().createDeviceIterator();
            while (deviceIter.hasNext()) {
                ArrayList<MenuItem> deviceItems = new ArrayList<MenuItem>();
                ArrayList<Selectable> selections = new ArrayList<Selectable>();
                LabDevice device = deviceIter.nextDevice();
                if (device.hasDebugCores()) {
                    ProbeIterator probeIter = device.createXsdbCoreIter();
                    while (probeIter.hasNext()) {
                        Selectable core = null;
                        ProbeInfo probe = probeIter.nextCore();
                        // Only IBERT, MIG and memory-controller cores become entries. The last two
                        // both use the MIG core object, and a null core is skipped.
                        if (probe.isIbertCore()) {
                            core = probe.getIbertCore();
                        } else if (probe.isMigCore()) {
                            core = probe.getMigCore();
                        } else if (probe.isMemoryController()) {
                            core = probe.getMigCore();
                        }
                        if (core == null) {
                            continue;
                        }
                        selections.add(core);
                        
                        // Example label: core c0 at location X0Y1 reads "c0 (X0Y1)".
                        String coreName = core.getName() + " (" + probe.getLocationName() + ")";
                        MenuItem item = new MenuItem(coreName, HIcon.DEBUG_CORE_IMPLEMENTED, (HResource) null);
                        item.addActionListener(new SelectionCloseListener(context, core));
                        deviceItems.add(item);
                    }
                }
                // An "All Debug Cores" entry goes first only when a device has two or more cores,
                // and its listener gets all of them.
                if (selections.size() > 1) {
                    MenuItem item = new MenuItem("All Debug Cores", PAResourceKey2.OpenHardwareDashboard_ALL_DEBUG_CORES);
                    item.addActionListener(new MultiSelectionCloseListener(context, selections));
                    deviceItems.add(0, item);
                }
                // Devices with no matching cores are left out of the menu.
                if (!deviceItems.isEmpty()) {
                    devices.add(new Pair(device, deviceItems));
                }
            }
        }
        if (devices.isEmpty()) {
            return menuItems;
        }
        // Example: one device with cores A and B yields [All Debug Cores, A, B] at top level. Two
        // devices yield two device items, each holding its own entries.
        if (devices.size() == 1) {

            // All commands are at top level

            return (Collection) devices.get(0).getSecond();
        }

        // Build parent menu consisting of devices

        for (Pair pair : devices) {
            MenuItem deviceItem = new MenuItem(((LabDevice) pair.getFirst()).getName(), HIcon.DEVICE, (HResource) null);
            for (MenuItem commandItem : (Collection<MenuItem>) pair.getSecond()) {
                deviceItem.add(commandItem);
            }
            menuItems.add(deviceItem);
        }
        return menuItems;
    }

    @Override
    public String getHandlerName() {
        return "OpenHardwareDashboard";
    }
}

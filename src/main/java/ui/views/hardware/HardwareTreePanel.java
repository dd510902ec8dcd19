/*
 * Shows the lab hardware as a tree table, rebuilt from LabTools as rows for servers, then their
 * targets, then devices, and under each device its cores, IBERT scans with their items and plots,
 * and any attached configuration memory. Each row is added under a parent row found by its model
 * object, so rebuildTree must add parents before children, and afterwards it recomputes the device
 * and plot flags and asks the view to update its actions. The context menu and double-click
 * behavior depend on the kind of the selected row, kept in selectedNode. onSelectionChanged and
 * syncAutoRefresh keep the selection and the serial I/O polling in step with the rows currently
 * visible. The remove methods drop single rows, or rows with their children, when hardware objects
 * go away.
 */
package ui.views.hardware;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.swing.JideButton;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import ui.cmd.HwCommands;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwTarget;
import ui.data.labtools.IceCore;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabDeviceIterator;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.data.labtools.HwServerIterator;
import ui.data.labtools.ProbeInfo;
import ui.data.labtools.ProbeIterator;
import ui.data.labtools.HwTargetIterator;
import ui.data.labtools.axi.AxiPort;
import ui.data.labtools.mig.CalibrationData;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.cfgmem.CfgMemUtils;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.config.ProbeEnumSet;
import ui.data.labtools.config.ValueIterator;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.SioGtIter;
import ui.data.labtools.siolink.SioGtVector;
import ui.data.labtools.siolink.LabtoolScan;
import ui.data.labtools.siolink.SioGtCommon;
import ui.data.labtools.siolink.SioGtCommonIter;
import ui.data.labtools.siolink.SioGtCommonVector;
import ui.data.labtools.siolink.SioGtGroupIter;
import ui.data.labtools.siolink.LinkManager;
import ui.data.labtools.siolink.SioManager;
import ui.data.labtools.siolink.SioParamObj;
import ui.data.labtools.virtualio.VioSelectable;
import ui.dlg.common.SelectableTreeTableBase;
import ui.dlg.hardwaresio.CreateScanSweepDialog;
import ui.dlg.hardwaresio.OpenScanPlotsDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.AnyVectorIterator;
import ui.frmwork.CommandHandler;
import ui.frmwork.SelectionVector;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.ObjectPopupMenuBuilder;
import ui.actions.SubMenu;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.project.DashboardManager;
import ui.views.sysmon.chart.PlotView;
import ui.views.sysmon.chart.ViewUtils;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.link.tree.SioViewHelper;
import ui.views.realtime.ScanUtils;
import ui.views.hardware.tree.HardwareTreeModel;
import ui.views.hardware.tree.HardwareTreeRow;

/**
 * Panel showing the hardware tree table.
 */
public class HardwareTreePanel extends SelectableTreeTableBase {

    /**
     * selected row
     */
    HardwareTreeRow selectedNode;
    /**
     * all visible nodes are devices
     */
    private boolean onlyDevices = false;

    /**
     * whether a plot row is present
     */
    private boolean linkNodesPresent = false;

    /**
     * link selection state of the first plot row
     */
    private boolean linkSelectedFlag = false;

    /**
     * remover of Configuration Memory Device
     */
    private AbstractAction removeDeviceAction;

    /**
     * objects leading to Configuration Memory Device
     */
    private ArrayList extraObjects;

    /**
     * any device row has its flag set
     */
    private boolean anyDeviceFlag = false;

    /**
     * the boot device holder
     */
    private ArrayList bootDevices = new ArrayList();
    /**
     * Button whose selected state switches serial I/O auto-refresh; syncAutoRefresh reads it
     * whenever the hardware frame is showing, so it must be set through setAutoRefreshButton
     * before that method runs.
     */
    private JideButton autoRefreshButton;


    /**
     * Builds an empty HardwareTreeModel and fixes the first two column widths; rows only appear
     * once rebuildTree or reloadTree is called.
     */
    public HardwareTreePanel(ViewContext2 viewContext) {
        super(viewContext, true, PAResourceEtoH.HardwareTreePanel_HARDWARE_TREE_TABLE);
        final String treeTitle = "Hardware tree table";

        createModel();
        sizeAllColumns();

        // The viewport exists only when the table already sits inside a scroll pane; when it does,
        // scrolling notifies TreeChangeListener, which lets visibility-dependent work such as
        // polling follow what is on screen.
        JViewport vp = SwingUtils.getViewportAncestor(m_treeTable);
        if (vp != null) {
            vp.addChangeListener(new TreeChangeListener(this));
        }
    }

    public void setAutoRefreshButton(JideButton autoRefreshButton) {
        this.autoRefreshButton = autoRefreshButton;
    }

    /**
     * Table factory override: the mouse listener tracks row selection, the component listener
     * reacts to resizes, and drag support is installed before the table is returned.
     */
    @Override
    protected SortableTable createTable() {
        m_treeTable = new HardwareTreeTable(this, getResource());
        m_treeTable.addMouseListener(new RowSelectionListener(this));
        m_treeTable.addComponentListener(new ResizeListener(this));

        setupDragAndDrop();

        return m_treeTable;
    }

    /**
     * Dragging is handled by SelectionTransferHandler, which is given this panel so it can reach
     * the selected rows.
     */
    private void setupDragAndDrop() {
        m_treeTable.setDragEnabled(true);
        m_treeTable.setTransferHandler(new SelectionTransferHandler(this));
    }

    /**
     * Fills the popup from the kind of selectedNode; the else-if chain means at most one
     * node-specific block runs, and the serial I/O block at the end is added from the selection
     * even when no node is selected.
     */
    @Override
    protected void initPopup(final JPopupMenu menu) {
        final ObjectPopupMenuBuilder builder = new ObjectPopupMenuBuilder(view, getSelectedModelObjects());
        menu.add(builder.getTitleItem());

        if (selectedNode != null) {
            if (selectedNode.isSystemNode()) {
                menu.addSeparator();
                menu.add(builder.getOpenTargetWizard());
                menu.add(builder.getCloseServer());
                menu.add(builder.getRefreshServer());
                menu.add(builder.createPropertiesItem());
                menu.addSeparator();
                menu.add(builder.getEditMenu());

            } else if (selectedNode.isTargetNode()) {

                menu.addSeparator();
                menu.add(builder.getOpenTarget());
                menu.add(builder.getCloseTarget());
                // Only virtual targets get a remove entry; real targets can only be opened, closed
                // or refreshed.
                if (((HwTarget) selectedNode.getSelectable()).isVirtual()) {
                    menu.add(builder.getRemoveTargetItem());
                }
                menu.add(builder.getRefreshTarget());
                menu.addSeparator();
                menu.add(builder.getEditMenu());
            } else if (selectedNode.isDevice()) {

                menu.addSeparator();
                // Cannot be null here because this branch only runs for device rows, and
                // getSelectedDevice returns the selectable of a device row.
                final LabDevice selDev = getSelectedDevice();
                final boolean isVirtual = selDev.getTarget().isVirtual();

                // Records whether the ICE block already added the edit menu, so the check further
                // down adds it exactly once for this device.
                boolean hasICEounter = false;

                if (selDev.isProgrammable() && !isVirtual) {

                    menu.add(builder.getProgramFpga());
                    menu.add(builder.getVerifyDevice());

                    // ICE commands only if the device has an ICE core
                    for (ProbeIterator it = getSelectedDevice().createXsdbCoreIter(); it.hasNext(); ) {
                        // Stops at the first ICE core found, so a device with several ICE cores
                        // still gets a single set of ICE commands.
                        if (it.nextCore().isIceCore()) {
                            menu.add(builder.getIceRunItem());
                            menu.add(builder.getIceStopItem());
                            menu.add(builder.getIceStepItem());
                            menu.add(builder.getIceResetItem());
                            menu.add(builder.getIceRunToItem());
                            menu.add(builder.getIceRefreshItem());
                            hasICEounter = true;

                            menu.add(builder.getEditMenu());
                            menu.addSeparator();
                            break;
                        }
                    }
                }

                // Probe-file and refresh entries only apply to physical hardware, so virtual
                // targets skip them.
                if (selDev.isProbesFileExists() && !isVirtual) {

                    menu.addSeparator();
                    menu.add(builder.getProbesFileItem());
                }

                if (!isVirtual) {
                    menu.add(builder.getRefreshDevice());
                }

                if (!hasICEounter) {
                    menu.addSeparator();
                    menu.add(builder.getEditMenu());
                }

                // The boot item tooltip names the attached memory part when one is present; the
                // tooltip is set either way, but the item itself is only added for non-virtual
                // targets.
                if (selDev.supportsConfigMemory()) {

                    menu.addSeparator();
                    menu.add(builder.getAddConfigMemory());

                    MenuItem bootItem = builder.getBootDevice();
                    final CfgMemDevice cfgMemDev = selDev.getHwCfgMem();
                    String bootStr;

                    if (cfgMemDev != null) {
                        bootStr = "Boot device " + selDev.getName() + " from the attached Configuration Memory Device " + cfgMemDev.getCfgMemPart().getName();
                    } else {
                        bootStr = "Boot device " + selDev.getName() + " from the Configuration Memory Device";
                    }
                    bootItem.setToolTipText(bootStr);

                    if (!isVirtual) {
                        menu.add(bootItem);
                    }
                }

                // Programming, verification and the item from getPcrItem are offered only when
                // CfgMemUtils says the device can be programmed and the target is real.
                if (CfgMemUtils.canProgram(selDev) && !isVirtual) {

                    menu.addSeparator();

                    menu.add(builder.getProgramConfigMemory());
                    menu.add(builder.getVerifyCfgMemItem());

                    menu.addSeparator();
                    MenuItem pcrItem = builder.getPcrItem();
                    menu.add(pcrItem);
                }
            } else if (selectedNode.isIceNode()) {

                menu.addSeparator();
                menu.add(builder.getIceRunItem());
                menu.add(builder.getIceStopItem());
                menu.add(builder.getIceStepItem());
                menu.add(builder.getIceResetItem());
                menu.add(builder.getIceRunToItem());
                menu.add(builder.getIceRefreshItem());
                menu.add(builder.getEditMenu());
                menu.addSeparator();

                builder.addCommonItems(menu);
            } else if (selectedNode.isDebugNode()) {

                menu.addSeparator();
                menu.add(builder.getRunTrigger());
                menu.add(builder.getTriggerImmediate());
                menu.addSeparator();
                menu.add(builder.getStopTrigger());
                menu.addSeparator();
                menu.add(builder.getDebugExportItem());
                menu.add(builder.getDebugImportItem());

                menu.addSeparator();

                builder.addCommonItems(menu);
            } else if (selectedNode.isIbertNode()) {

                menu.addSeparator();
                menu.add(builder.getCreateSioLinks());
                menu.add(builder.getAutoDetectSioLinks());
                menu.addSeparator();
                menu.add(builder.getCreateSioScan());
                menu.add(builder.getCreateSioSweep());
            } else if (selectedNode.isLabConfigNode()) {
                
                // Opening this menu also makes this configuration the lab session used by
                // PlotView, as a side effect of the right-click.
                LabConfig labCfg = (LabConfig) selectedNode.getSelectable();
                PlotView.setLabSession(labCfg);

                menu.addSeparator();
                menu.add(builder.getOpenConfigItem());

                // The scan-rate submenu is brought in line with the configuration's current
                // refresh setting before it is shown.
                SubMenu mSub = builder.getJtagScanRateMenu();
                ViewUtils.updateRefreshMenu(labCfg, mSub);
                menu.add(builder.getJtagScanRateMenu());
                
                menu.addSeparator();

                builder.addCommonItems(menu);
            } else if (selectedNode.isHbmNode()) {
                final HbmCell hbmCell = (HbmCell) selectedNode.getSelectable();

                menu.addSeparator();
                final MenuItem propItem = builder.createPropertiesItem();
                menu.add(propItem);
                
                menu.addSeparator();
                builder.addCommonItems(menu);
                
            } else if (selectedNode.isCalibrationNode()) {
                
                // Fetch and clear are enabled as opposites: when canFetch is true only fetch is
                // active, and when it is false only clear is; locked or read-only data gets no
                // calibration items at all.
                final CalibrationData calData = (CalibrationData) selectedNode.getSelectable();

                if (!calData.isLocked() && calData.isEditable()) {

                    menu.addSeparator();
                    final MenuItem fetchItem = builder.getFetchItem();
                    final boolean canFetch = calData.canFetch();
                    fetchItem.setEnabled(canFetch);
                    menu.add(fetchItem);

                    final MenuItem clearItem = builder.getClearItem();
                    clearItem.setEnabled(!canFetch);
                    menu.add(clearItem);

                    menu.addSeparator();
                    menu.add(builder.getCalibrationEditMenu());
                }
                
            } else if (selectedNode.isCfgMemNode()) {
                
                // Uses the lazily created remove action shared with the Delete shortcut, so the
                // menu and the key trigger the same TreeAction.
                menu.add(new MenuItem(getRemoveDeviceAction(), (HResource) null));
                
                // The memory device's owning device decides whether programming is offered, since
                // a virtual target cannot be programmed.
                LabDevice myDev = ((CfgMemDevice) selectedNode.getSelectable()).getDeviceHandle();
                
                if (!myDev.getTarget().isVirtual()) {
                    
                    menu.addSeparator();
                    menu.add(builder.getProgramConfigMemory());

                    // The configuration file submenu appears only when the project setting for
                    // writing config memory files is on.
                    if (ProjectSettings.isWriteConfigMemFiles()) {
                        menu.add(builder.getConfigFilesMenu());
                    }
                }
            }
        }

        // When the selection holds serial I/O hardware, scan, sweep and SIO items are added after
        // any node-specific block; the item from createMenuItem appears only if a scan is
        // selected.
        if (SioViewHelper.hasSioHardware(m_selection)) {

            if (SioViewHelper.hasScan(m_selection)) {

                menu.addSeparator();
                menu.add(builder.createMenuItem());
            }

            menu.addSeparator();
            menu.add(builder.getCreateSioScan());
            menu.add(builder.getCreateSioSweep());
            
            menu.addSeparator();
            builder.addSioItems(menu);
        
            menu.addSeparator();
        }
    }

    /**
     * Created once and then reused; its enabled state is taken from the selection at creation time
     * and is not recomputed on later calls. The accelerator is Delete without modifiers, fired on
     * key release because of the true flag.
     */
    public AbstractAction getRemoveDeviceAction() {

        if (removeDeviceAction == null) {

            removeDeviceAction = new TreeAction(this, "Remove Configuration Memory Device");
            removeDeviceAction.putValue(Action.SHORT_DESCRIPTION, "Remove Configuration Memory Device");

            final String longDesc = "Remove selected configuration memory device";
            removeDeviceAction.putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(PAResourceEtoH.HardwareTreePanel_REMOVE_SELECTED_CONFIGURATION_MEMORY));
            removeDeviceAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true));
            removeDeviceAction.setEnabled(!getSelectedModelObjects().isEmpty());
        }

        return removeDeviceAction;
    }

    /**
     * add up-stream object that leads to Configuration Memory Device
     *
     * @param cfgObject the configuration memory device
     */
    public void addExtraObject(CfgMemDevice cfgObject) {

        if (cfgObject == null) {
            return;
        }

        if (extraObjects == null) {
            extraObjects = new ArrayList();
        }

        extraObjects.add(cfgObject);
    }

    /**
     * remove a single object row
     */
    public void removeObjectRow(CfgMemDevice object) {

        // getRowIndex gives null when the object has no row; the index is passed through
        // getActualRowAt so the removal hits the model row even when the table is sorted.
        final Integer rowIdx = getRowIndex(object);

        if (rowIdx != null) {
            final int row = m_treeTable.getActualRowAt(rowIdx);
            m_treeTableModel.removeRow(row);
        }
    }

    /**
     * remove selected objects
     */
    public void removeSelectedObjects() {

        // Only configuration memory devices among the selected objects are deleted, through their
        // owning device handle; other selected objects are ignored, but the whole selection is
        // cleared afterwards.
        final Iterator it = getSelectedModelObjects().iterator();

        while (it.hasNext()) {
            final Object object = it.next();

            if (object instanceof CfgMemDevice) {
                HwCommands.deleteCfgMem(((CfgMemDevice) object).getDeviceHandle());
            }
        }

        // Reset before clearing the selection so that no menu or getter keeps pointing at a row
        // that may no longer exist.
        selectedNode = null;
        getSelection().clearSelected(this);
    }

    /**
     * remove the row of the given calibration data
     *
     * @param calData the calibration data
     */
    public void removeTargetRow(CalibrationData calData) {

        // Same pattern as removeObjectRow: does nothing when the calibration data has no row,
        // otherwise maps the table index to the model row before removing it.
        final Integer ind = getRowIndex(calData);

        if (ind != null) {
            final int index = m_treeTable.getActualRowAt(ind);
            m_treeTableModel.removeRow(index);
        }
    }

    /**
     * remove the row of the given HBM cell
     *
     * @param cnf the HBM cell
     */
    public void removeConfigRow(HbmCell cnf) {

        // Does nothing when the HBM cell has no row; the table index is mapped to the model row
        // before removal.
        final Integer ind = getRowIndex(cnf);

        if (ind != null) {
            final int index = m_treeTable.getActualRowAt(ind);
            m_treeTableModel.removeRow(index);
        }
    }

    /**
     * Starts the model with an empty row list; rows are only filled in by rebuildTree.
     */
    private void createModel() {

        final ArrayList data = new ArrayList();
        final HardwareTreeModel model = new HardwareTreeModel(data);
        setModel(model);
    }

    /**
     * add update system rows.
     * targets, devices, links, vectors, configurations is a single model
     *
     * @param link the link key
     */
    private void addSystemRows(LinkKey link) {

        // Adds rows strictly top-down, each child right after its parent, because every add method
        // finds its parent through getRow and would get no parent if that row were missing. It
        // also records, in order, every device that supports configuration memory but has none
        // attached.
        final HardwareTreeRow sysNode = createSystemRow(link);

        for (HwTargetIterator tgtIt = link.createTargetIterator(); tgtIt.hasNext(); ) {
            final HwTarget tgt = tgtIt.nextTarget();

            addTargetRow(link, tgt);

            for (LabDeviceIterator devIt = tgt.createDeviceIterator(); devIt.hasNext(); ) {

                final LabDevice device = devIt.nextDevice();
                addDeviceRow(tgt, device);

                // Devices with memory support but no memory attached become boot candidates;
                // selectFirstBootDevice later picks the first of them.
                if (device.supportsConfigMemory() && device.getHwCfgMem() == null) {
                    bootDevices.add(device);
                }

                // Probe enumeration rows are added only when both the project setting and the
                // device allow it, and a null set is skipped.
                if (ProjectSettings.isProbeEnumEnabled() && device.hasProbeEnumSet()) {
                    final ProbeEnumSet pset = device.getProbeEnumSet();
                    if (pset != null) {
                        ValueIterator it = pset.getValues();

                        while (it.hasNext()) {
                            addChildRow(device, it.nextValue());
                        }
                    }
                }

                if (device.hasDebugCores()) {
                    // make this device the active one if none is set yet
                    if (LabTools.getCurrentDevice() == null) {
                        LabTools.setCurrentDevice(device);
                    }

                    for (ProbeIterator it = device.createXsdbCoreIter(); it.hasNext(); ) {
                        final ProbeInfo probeInfo = it.nextCore();

                        // Each probe produces at most one row type, chosen by the first matching
                        // kind whose core object is non-null; probes of no listed kind, or whose
                        // core is null, add nothing.
                        if (probeInfo.isIceCore() && probeInfo.getIceCore() != null) {

                            addChildRow(device, probeInfo.getIceCore());
                        } else if (probeInfo.isIbertCore() && probeInfo.getIbertCore() != null) {

                            final IbertSelectable core = probeInfo.getIbertCore();
                            final SioGtGroupIter scanIt = core.createGroupTestIterator();

                            // An IBERT core with test groups gets its own row followed by scan
                            // rows, each holding its common items and then its plots; a core with
                            // no groups is shown by its ProbeInfo row instead.
                            if (scanIt.hasNext()) {
                                addChildRow(device, core);

                                while (scanIt.hasNext()) {
                                    final LabtoolScan scan = scanIt.nextGtGroup();
                                    addLinkChildRow(core, scan);

                                    // add scan items
                                    for (SioGtCommonIter itemIt = scan.createGtCommonIter(); itemIt.hasNext(); ) {
                                        final SioGtCommon item = itemIt.nextGtCommon();
                                        addScanRow(scan, item);
                                    }

                                    // add sweep items
                                    for (SioGtIter plotIt = scan.createGtIter(); plotIt.hasNext(); ) {
                                        final LabtoolPlot plot = plotIt.nextGt();
                                        addSweepRow(scan, plot);
                                    }
                                }
                            } else {
                                addChildRow(device, probeInfo);
                            }
                        } else if (probeInfo.isVioCore() && probeInfo.getVioCore() != null) {

                            addChildRow(device, probeInfo.getVioCore());
                        } else if (probeInfo.isHbmCore() && probeInfo.getHbmCore() != null) {

                            addChildRow(device, probeInfo.getHbmCore());
                        } else if (probeInfo.isMigCore() && probeInfo.getMigCore() != null) {

                            addChildRow(device, probeInfo.getMigCore());
                        } else if (probeInfo.isPerfCore() && probeInfo.getPerfCore() != null) {

                            addChildRow(device, probeInfo.getPerfCore());
                        }
                    }
                }

                // add cfg memory
                final CfgMemDevice cfgDev = device.getHwCfgMem();
                if (cfgDev != null) {
                    // The memory row is appended after all core rows, so it is the last child of
                    // the device.
                    addMemoryRow(device, cfgDev);
                }
            }
        }
        // Turned off only after the whole server subtree has been added, so the system row stays
        // in its adjusting state while its children are inserted.
        sysNode.setAdjusting(false);
    }

    /**
     * Rebuilds all rows from the current link keys
     */
    public void rebuildTree() {

        // Both the rows and the boot candidates are cleared first, so repeated rebuilds never
        // duplicate either.
        m_treeTableModel.clear();
        bootDevices.clear();

        // With multiple cables every server gets its own subtree; otherwise only the current
        // server is shown, and null servers from the iterator are skipped.
        if (ProjectSettings.isEnableMultipleCables()) {
            for (HwServerIterator lIt = LabTools.getServerIterator(); lIt.hasNext(); ) {
                final LinkKey sys = lIt.nextServer();
                if (sys != null) {
                    addSystemRows(sys);
                }
            }
        } else {
            final LinkKey cs = LabTools.getCurrentServer();

            if (cs == null) {
                // With no current server the tree stays empty and the method returns before
                // expandAll and updateTreeFlags, so the flags keep their earlier values.
                return;
            }

            addSystemRows(cs);
        }

        // Everything is expanded first; updateTreeFlags then scans the finished rows, which is why
        // it comes last.
        m_treeTable.expandAll();
        updateTreeFlags();
    }

    @Override
    public void sizeAllColumns() {

        // The first column gets 250 and the second 150 preferred pixels; each is skipped when the
        // table has no such column.
        TableColumn col = HTableUtils.getTableColumn(m_treeTable, 0);

        if (col != null) {
            col.setPreferredWidth(250);
        }

        col = HTableUtils.getTableColumn(m_treeTable, 1);

        if (col != null) {
            col.setPreferredWidth(150);
        }
    }

    @Override
    public void clearTable() {
        // Only removes the rows; the boot candidates and flags stay as they were until the next
        // rebuild.
        m_treeTableModel.clear();
    }

    @Override
    public boolean isEmpty() {
        // Counts rows through getRowCount(true), so the panel is empty only when that count is
        // zero.
        return m_treeTableModel.getRowCount(true) == 0;
    }

    /**
     * Update onlyDevices status and link flags
     */
    public void updateTreeFlags() {

        // onlyDevices becomes true only if at least one device row exists and no ICE, debug,
        // IBERT, link or calibration row does; system, target and other rows do not count. For
        // example system, target and device rows give true, and adding one ICE row gives false.
        // anyDeviceFlag is the OR of every device row's flag. The link flags and afterUpdate
        // follow, and updateActions runs last so actions see the new values.
        boolean devicesPresent = false;
        boolean otherPresent = false;
        anyDeviceFlag = false;

        for (Iterator it = m_treeTableModel.getRows().iterator(); it.hasNext();) {

            final Object obj = it.next();

            if (!(obj instanceof HardwareTreeRow)) {
                continue;
            }

            final HardwareTreeRow row = (HardwareTreeRow) obj;

            if (row.isDevice()) {
                devicesPresent = true;
                final boolean selFlag = row.hasSelectedFlag();

                anyDeviceFlag = anyDeviceFlag || selFlag;
            } else if (row.isIceNode() || row.isDebugNode() || row.isIbertNode() || row.isLinkNode() || row.isCalibrationNode()) {
                otherPresent = true;
                continue;
            }
        }

        onlyDevices = devicesPresent && !otherPresent;

        updateLinkFlags();
        afterUpdate();

        view.updateActions();
    }

    /**
     * Update linkNodesPresent & linkSelectedFlag flags
     */
    public void updateLinkFlags() {
        // Both flags start false, so a tree without plot rows reports no links and no link
        // selection.
        linkNodesPresent = false;
        linkSelectedFlag = false;

        for (Iterator it = m_treeTableModel.getRows().iterator(); it.hasNext();) {
            final Object obj = it.next();

            if (!(obj instanceof HardwareTreeRow)) {
                continue;
            }

            final HardwareTreeRow row = (HardwareTreeRow) obj;

            // Only the first plot row in model order decides linkSelectedFlag; the loop stops
            // there, so later plot rows are never checked.
            if (row.isPlotNode()) {
                linkNodesPresent = true;
                linkSelectedFlag = row.isLinkSelected();

                break;
            }
        }
    }

    /**
     * do UI synch ups after 'onlyDevices' flag update
     */
    public void afterUpdate() {
    }

    /**
     * all visible nodes are devices
     */
    public boolean isOnlyDevices() {
        return onlyDevices;
    }

    /**
     * plot rows are present
     */
    public boolean isLinkNodesPresent() {
        return linkNodesPresent;
    }

    /**
     * any device row has its flag set
     */
    public boolean isAnyDeviceFlag() {
        return anyDeviceFlag;
    }

    /**
     * select the first boot device
     */
    public void selectFirstBootDevice() {
        // Uses the build order of addSystemRows, so the first boot candidate found becomes
        // current; nothing happens when the list is empty.
        if (bootDevices.size() > 0) {
            LabTools.setCurrentDevice(
                    (LabDevice) bootDevices.get(0));
        }
    }

    /**
     * A null parent makes the server row a top-level row.
     */
    private HardwareTreeRow createSystemRow(final LinkKey sys) {

        final HardwareTreeRow sysRow = new HardwareTreeRow(sys, m_treeTableModel);
        addRow(null, sysRow, true);

        return sysRow;
    }

    /**
     * The server row must already exist, because the target is hung under the row found for the
     * server key.
     */
    private HardwareTreeRow addTargetRow(LinkKey sys, final HwTarget tgt) {

        final HardwareTreeRow tgtRow = new HardwareTreeRow(tgt, m_treeTableModel);
        final HardwareTreeRow sysRow = (HardwareTreeRow) getRow(sys);
        addRow(sysRow, tgtRow, true);

        return tgtRow;
    }

    private HardwareTreeRow addDeviceRow(HwTarget tgt, final LabDevice device) {

        final HardwareTreeRow deviceRow = new HardwareTreeRow(device, m_treeTableModel);
        final HardwareTreeRow tgtRow = (HardwareTreeRow) getRow(tgt);
        addRow(tgtRow, deviceRow, true);

        return deviceRow;
    }

    /**
     * Shared by the child add methods: the device row is looked up and the child is added beneath
     * it, so the device row must be added first.
     */
    private void addChildRowTo(LabDevice device, final HardwareTreeRow childRow) {

        final HardwareTreeRow deviceRow
                = (HardwareTreeRow) getRow(device);
        addRow(deviceRow, childRow, true);
    }

    /**
     * Each overload wraps its object in a HardwareTreeRow and hangs it under the device; Java
     * picks the overload from the argument's static type at the call site.
     */
    private HardwareTreeRow addChildRow(LabDevice device, DeviceOptions link) {

        final HardwareTreeRow row = new HardwareTreeRow(link, m_treeTableModel);
        addChildRowTo(device, row);
        return row;
    }

    private HardwareTreeRow addChildRow(LabDevice device, final IceCore ice) {

        final HardwareTreeRow iceRow = new HardwareTreeRow(ice, m_treeTableModel);
        addChildRowTo(device, iceRow);

        return iceRow;
    }

    private HardwareTreeRow addChildRow(LabDevice device, final VioSelectable vio) {

        final HardwareTreeRow vioRow = new HardwareTreeRow(vio, m_treeTableModel);
        addChildRowTo(device, vioRow);

        return vioRow;
    }

    private HardwareTreeRow addChildRow(LabDevice device, final CalibrationData calBin) {

        final HardwareTreeRow calRow = new HardwareTreeRow(calBin, m_treeTableModel);
        addChildRowTo(device, calRow);
        
        return calRow;
    }

    private HardwareTreeRow addChildRow(LabDevice device, final HbmCell hbm) {

        final HardwareTreeRow hbmRow = new HardwareTreeRow(hbm, m_treeTableModel);
        addChildRowTo(device, hbmRow);
        
        return hbmRow;
    }
    
    private HardwareTreeRow addChildRow(LabDevice dev, final AxiPort acc) {

        final HardwareTreeRow devRow = new HardwareTreeRow(acc, m_treeTableModel);
        addChildRowTo(dev, devRow);
        
        return devRow;
    }

    private HardwareTreeRow addChildRow(LabDevice device, final LabConfig config) {

        final HardwareTreeRow cfgRow = new HardwareTreeRow(config, m_treeTableModel);
        addChildRowTo(device, cfgRow);
        
        return cfgRow;
    }

    private HardwareTreeRow addMemoryRow(LabDevice device, final CfgMemDevice object) {

        final HardwareTreeRow memRow = new HardwareTreeRow(object, m_treeTableModel);
        addChildRowTo(device, memRow);
        
        return memRow;
    }

    private HardwareTreeRow addChildRow(LabDevice dev, final IbertSelectable core) {

        final HardwareTreeRow coreRow = new HardwareTreeRow(core, m_treeTableModel);
        addChildRowTo(dev, coreRow);
        
        return coreRow;
    }

    private HardwareTreeRow addChildRow(LabDevice dev, final ProbeInfo probeInfo) {

        final HardwareTreeRow probeRow = new HardwareTreeRow(probeInfo, m_treeTableModel);
        addChildRowTo(dev, probeRow);
        
        return probeRow;
    }

    /**
     * Scan rows hang under the IBERT core row, which addSystemRows adds just before its scans.
     */
    private HardwareTreeRow addLinkChildRow(IbertSelectable core, LabtoolScan scan) {

        final HardwareTreeRow scanRow = new HardwareTreeRow(scan, m_treeTableModel);
        final HardwareTreeRow coreRow = (HardwareTreeRow) getRow(core);

        addRow(coreRow, scanRow, true);

        return scanRow;
    }

    /**
     * Common scan items go under the scan row, which must already be in the tree.
     */
    private HardwareTreeRow addScanRow(LabtoolScan scan, SioGtCommon item) {

        final HardwareTreeRow itemRow = new HardwareTreeRow(item, m_treeTableModel);
        final HardwareTreeRow scanRow = (HardwareTreeRow) getRow(scan);

        addRow(scanRow, itemRow, true);

        return itemRow;
    }

    /**
     * Plot rows go under the same scan row as its common items, after them in build order.
     */
    private HardwareTreeRow addSweepRow(LabtoolScan scan, LabtoolPlot plot) {

        final HardwareTreeRow plotRow = new HardwareTreeRow(plot, m_treeTableModel);
        final HardwareTreeRow scanRow = (HardwareTreeRow) getRow(scan);

        addRow(scanRow, plotRow, true);

        return plotRow;
    }

    /**
     * remove Target and its children
     *
     * @param target the target
     */
    public void removeTargetNodes(final HwTarget target) {

        // Children are removed first and then the target row; an unknown target leaves the tree
        // unchanged.
        final HardwareTreeRow tgtRow = clearChildRows(target);

        if (tgtRow != null) {
            removeRow(tgtRow);
        }
    }

    /**
     * remove System row and its children
     *
     * @param system the system row
     */
    public void removeSystemRow(final LinkKey system) {

        // Children go before the server row itself; nothing happens for a server without a row.
        final HardwareTreeRow systemRow = (HardwareTreeRow) getRow(system);

        if (systemRow != null) {

            // remove all children
            removeChildRows(systemRow);
            removeRow(systemRow);
        }
    }

    /**
     * remove Target's children
     *
     * @param target the target row
     * @return the Target row
     */
    public HardwareTreeRow clearChildRows(final HwTarget target) {

        // Empties the target row but keeps it, returning the row so callers such as
        // removeTargetNodes can remove it too; returns null when the target has no row.
        final HardwareTreeRow sysRow = (HardwareTreeRow) getRow(target);

        if (sysRow != null) {

            // remove all children
            removeChildRows(sysRow);
        }

        return sysRow;
    }

    /**
     * remove the given device and its configurations
     *
     * @param device the device
     */
    public void removeDeviceRow(LabDevice device) {

        // Same order as the other removals: children first, then the device row; an unknown device
        // is ignored.
        final HardwareTreeRow devRow = (HardwareTreeRow) getRow(device);

        if (devRow != null) {

            // remove all children
            removeChildRows(devRow);
            removeRow(devRow);
        }
    }

    /**
     * remove given link row
     */
    public void removeLinkRow(DeviceOptions link) {

        // Removes just the row for this object; no separate pass is made over its children.
        final HardwareTreeRow linkRow = (HardwareTreeRow) getRow(link);

        if (linkRow != null) {
            removeRow(linkRow);
        }
    }

    /**
     * removes the rows of the given objects and drops the objects from the
     * selection
     *
     * @param sel the objects
     */
    public void syncSelectionRows(final SelectionVector sel) {

        // An empty model returns at once, before the selection is touched, so the given objects
        // stay selected in that case.
        final List rows = m_treeTableModel.getRows(true);

        if (rows.isEmpty()) {
            return;
        }

        // put model objects into hashset
        final HashSet objSet = new HashSet();

        // Each object is put in a set for fast row matching and dropped from the panel selection;
        // with auto-refresh on, serial I/O objects are also taken out of the polling task.
        for (AnyVectorIterator vecIt = sel.createIterator(); vecIt.hasNext(); ) {

            final Selectable obj = vecIt.nextElement().getSelectable();

            if (obj != null) {
                objSet.add(obj);
                m_selection.remove(obj, this);
            }

            // stop polling removed SIO objects
            if (HSystem.isSioAutoRefresh()) {
                if (obj instanceof SioParamObj) {
                    ((LinkManager) null)
                            .getSerialTask().removeSerialObject((SioParamObj) obj);
                }
            }
        }

        // Rows are collected first and removed afterwards, so the row list is not changed while it
        // is being scanned.
        final HashSet<HardwareTreeRow> remSet = new HashSet<HardwareTreeRow>();

        // collect rows to be removed
        int cnt = m_treeTable.getRowCount();

        for (int k = 0; k < cnt; ++k) {

            final HardwareTreeRow row = (HardwareTreeRow) rows.get(k);

            if (objSet.contains(row.getSelectable())) {

                // mark row for removal
                remSet.add(row);
            }
        }

        // remove rows
        for (HardwareTreeRow row : remSet) {
            removeRow(row);
        }
    }

    /**
     * save latest expanded row list
     */
    public void saveExpansion() {
        // Asks the model to record which rows are expanded now.
        m_treeTableModel.saveExpandedRows();
    }

    /**
     * clear & rebuild
     */
    public void reloadTree() {
        // rebuildTree expands every row, so the tree is then collapsed and re-expanded through the
        // model, which replaces the full expansion with the model's reExpand result.
        m_treeTableModel.clear();
        rebuildTree();

        m_treeTableModel.collapseAll();
        m_treeTableModel.reExpand();
    }

    /**
     * Returns null unless the selected row is a device row.
     */
    public LabDevice getSelectedDevice() {
        LabDevice device = null;

        if (selectedNode != null && selectedNode.isDevice()) {
            device = (LabDevice) selectedNode.getSelectable();
        }

        return device;
    }

    /**
     * Returns null unless the selected row is a target row.
     */
    public HwTarget getSelectedTarget() {
        HwTarget model = null;

        if (selectedNode != null
                && selectedNode.isTargetNode()) {
            model = (HwTarget) selectedNode.getSelectable();
        }

        return model;
    }

    /**
     * @param tgt current selected target
     * @return sibling target
     */
    /**
     * the target of the tree row showing the given target, or null when it has no row
     */
    public HwTarget findTarget(HwTarget target) {
        // Returns the object held by the target's row, or null when getRow finds no row for it.
        final HardwareTreeRow row = (HardwareTreeRow) getRow(target);
        return row != null ? (HwTarget) row.getSelectable() : null;
    }

    /**
     * Works only when the given target is the selected target row; it scans that row's siblings in
     * order and returns the first one that is not equal to it and is online. For example, with A
     * selected and siblings B offline and C online it returns C; a lone target or no online
     * sibling gives null. Every sibling is cast to HwTarget.
     */
    public HwTarget getSiblingTarget(HwTarget tgt) {

        if (selectedNode != null && selectedNode.isTargetNode()
                && tgt == selectedNode.getSelectable()) {

            final HardwareTreeRow parentNode = (HardwareTreeRow) selectedNode.getParent();

            if (parentNode.getChildrenCount() > 1) {

                for (int k = 0; k < parentNode.getChildrenCount(); ++k) {
                    // first other target that is online
                    final HwTarget obj = (HwTarget) ((HardwareTreeRow) parentNode.getChildren().get(k)).getSelectable();

                    if (!obj.equals(tgt) && obj.isOnline()) {
                        return obj;
                    }
                }

            }
        }

        return null;
    }

    public LinkKey getSelectedSystem() {
        LinkKey model = null;

        if (selectedNode != null
                && selectedNode.isSystemNode()) {
            model = (LinkKey) selectedNode.getSelectable();
        }

        return model;
    }

    /**
     * updates the selection state of the plots and scan items in the visible
     * rows
     *
     * @param hv the hardware view
     */
    public void onSelectionChanged(final HardwareView hv) {
        // Visible plot and scan item rows are split by equality with the first selected object.
        // For example, with plots P1, P2 and P3 visible and P2 selected, P2 goes to plotSelected
        // and P1 and P3 to plotOthers.
        final Selectable selection = getSelection().getFirst();

        // visible rows are split into the selected object and all others
        final SioGtVector plotOthers = new SioGtVector();
        final SioGtCommonVector scanItemOthers = new SioGtCommonVector();

        final SioGtVector plotSelected = new SioGtVector();
        final SioGtCommonVector scanItemSelected = new SioGtCommonVector();

        final List rows = m_treeTableModel.getRows(true);

        int rowNum = m_treeTable.getRowCount();

        for (int row = 0; row < rowNum; ++row) {

            if (!HTableUtils.isRowVisible(m_treeTable, row)) {
                continue;
            }

            final Object obj = m_treeTable.getRowAt(row);

            if (!(obj instanceof HardwareTreeRow)) {
                continue; // next row
            }

            final HardwareTreeRow hwRow = (HardwareTreeRow) obj;

            if (hwRow.isPlotNode()) {

                if (hwRow.getSelectable().equals(selection)) {
                    plotSelected.add((LabtoolPlot) hwRow.getSelectable());
                } else {
                    plotOthers.add((LabtoolPlot) hwRow.getSelectable());
                }
            } else if (hwRow.isScanItemNode()) {

                if (hwRow.getSelectable().equals(selection)) {
                    scanItemSelected.add((SioGtCommon) hwRow.getSelectable());
                } else {
                    scanItemOthers.add((SioGtCommon) hwRow.getSelectable());
                }
            }
        }

        // Nothing is pushed while the view is refreshing; the check is repeated before the second
        // update, so the selected objects are skipped if a refresh is running by then.
        if (hv.isRefreshing()) {
            return;
        }

        // Non-selected objects are updated with true and the selected ones afterwards with false;
        // each call happens only when its plot or item list is non-empty.
        if (plotOthers.size() > 0 || scanItemOthers.size() > 0) {
            ((HwCommands) null)
                    .updateSelection(plotOthers, scanItemOthers, true);
        }

        if (hv.isRefreshing()) {
            return;
        }

        if (plotSelected.size() > 0 || scanItemSelected.size() > 0) {
            ((HwCommands) null)
                    .updateSelection(plotSelected, scanItemSelected, false);
        }
    }

    /**
     * Keeps serial I/O polling limited to what the user can see. Rows count as visible only when
     * the hardware dock frame exists, is visible and not hidden, and the auto-refresh button is
     * selected. Only common items and plots take part, and each contributes its status property as
     * the value to refresh.
     */
    public void syncAutoRefresh() {

        if (!HSystem.isSioAutoRefresh()) {
            return;
        }

        final LinkManager lm = LinkManager.getSerialTask();
        final DockableFrame hardwareFrame = this.view.getMainWindow().getDockingManager().getFrame(ViewType.HARDWARE.getName());
        final boolean activeFrame
                = (hardwareFrame != null && hardwareFrame.isVisible() && !hardwareFrame.isHidden() && autoRefreshButton.isSelected());

        final List rows = m_treeTableModel.getRows(true);

        int rowNum = m_treeTable.getRowCount();

        for (int row = 0; row < rowNum; ++row) {

            boolean rowVis
                    = (activeFrame && HTableUtils.isRowVisible(m_treeTable, row));

            final Object obj = m_treeTable.getRowAt(row);

            if (!(obj instanceof HardwareTreeRow)) {
                continue; // next row
            }

            final HardwareTreeRow hwRow = (HardwareTreeRow) obj;
            final Selectable selObj = hwRow.getSelectable();

            if (selObj instanceof SioParamObj) {
                final SioParamObj iSelObj = (SioParamObj) selObj;
                final String linkID;

                if (iSelObj instanceof SioGtCommon) {
                    linkID = ((SioGtCommon) iSelObj).getGtCommonStatus();
                } else if (iSelObj instanceof LabtoolPlot) {
                    linkID = ((LabtoolPlot) iSelObj).getGtStatus();
                } else {
                    continue; // next row
                }

                final ArrayList linkIdList = iSelObj.getPropertiesToRefresh();

                // A visible row whose status property is not yet listed gets it added and is
                // registered for polling; the contains check keeps repeated calls from registering
                // it twice.
                if (rowVis) {
                    if (!linkIdList.contains(linkID)) {

                        iSelObj.addPropertyToRefresh(linkID);
                        // row becomes visible, start polling
                        lm.addSerialObject(iSelObj);
                    }
                } else {
                    // A row that is not visible loses its status property from the refresh list
                    // first.
                    if (linkIdList.contains(linkID)) {
                        iSelObj.removePropertyToRefresh(linkID);
                    }

                    // From here rowVis means the object is still in use, being either the first
                    // selected object or the one shown in the properties view. For example, an
                    // off-screen plot still open in the properties view keeps polling while the
                    // button stays on.
                    rowVis
                            = (iSelObj.equals(this.m_selection.getFirst()) || iSelObj.equals(this.view.getPropertiesView().getSelectable()));

                    // in case autorefresh button is turned from on to off while
                    // table rows are still visible
                    if (!rowVis || !autoRefreshButton.isSelected()) {

                        iSelObj.clearPropertiesToRefresh();
                        // row becomes invisible, stop polling
                        lm.removeSerialObject(iSelObj);
                    }
                }

            }
        }

    }

    /**
     * refresh a single row object
     */
    public void refreshObjectRow(Selectable obj) {

        // Refreshes the row only when the object has one; objects without a row are ignored.
        final HardwareTreeRow row = (HardwareTreeRow) getRow(obj);

        if (row != null) {
            ((HardwareTreeModel) m_treeTableModel).refreshRow(row);
        }
    }

    /**
     * Both target kinds get a double icon: the normal or XVC base icon with an 8-pixel online or
     * offline badge. The assignment inside the condition records which kind matched so the right
     * base icon is picked. Null and other objects use the inherited icon.
     */
    @Override
    public Icon getIconForObject(final Selectable object) {
        Icon iconSelectable;

        if (object != null) {
            boolean isTarget;
            if ((isTarget = (object.getObjectType() == ObjectType.HW_TARGET)) || object.getObjectType() == ObjectType.HW_TARGET_XVC) {
                final HwTarget tgt = (HwTarget) object;
                ImageIcon tgtIcon = ((isTarget) ? HIcon.HARDWARE_TARGET.getSmallIcon() : HIcon.HARDWARE_TARGET_XVC.getSmallIcon());

                if (tgt.isOnline()) {
                    iconSelectable = HIcon.createDoubleIcon(tgtIcon, HIcon.TARGET_ONLINE.get8Icon());
                } else {
                    iconSelectable = HIcon.createDoubleIcon(tgtIcon, HIcon.TARGET_OFFLINE.get8Icon());
                }
            } else {
                iconSelectable = super.getIconForObject(object);
            }
        } else {
            iconSelectable = super.getIconForObject(object);
        }
        return iconSelectable;
    }

    /**
     * Only objects accepted by isOpenable react. IBERT cores go to handleIbertAction and
     * calibration data opens a dashboard. Other objects go by the number of dashboards that
     * already show them: none creates one, one opens it, and several show a popup to choose from.
     */
    @Override
    protected void doubleClick() {
        final Selectable sel = this.getSelectedObject();

        if (isOpenable(sel)) {

            if (sel instanceof IbertSelectable) {
                this.handleIbertAction(this.view, sel);
            } else if (sel instanceof CalibrationData) {

                final CommandHandler cmd = this.view.findCommand(ActionCommand.OPEN_HARDWARE_DASHBOARD);

                if (cmd.canRunCommand()) {
                    cmd.runCommand();
                }

            } else {
                final Collection dashboards = this.view.getDashboardManager().getViewsFor(sel);

                if (dashboards.isEmpty()) {
                    final CommandHandler cmd = this.view.findCommand(ActionCommand.NEW_HARDWARE_DASHBOARD);

                    if (cmd.canRunCommand()) {
                        cmd.runCommand();
                    }
                } else if (dashboards.size() == 1) {
                    // open single
                    final CommandHandler cmd = this.view.findCommand(ActionCommand.OPEN_HARDWARE_DASHBOARD);

                    if (cmd.canRunCommand()) {
                        cmd.runCommand();
                    }
                } else {
                    HardwareTreePanel.showDashboardPopup(this.view, dashboards, this.m_treeTable);
                }
            }
        }
    }

    /**
     * Each dashboard becomes one menu item handled by a ViewActionListener; the popup opens at the
     * current mouse position, converted from screen coordinates into the component's coordinates.
     */
    public static void showDashboardPopup(final ViewContext2 view, final Collection dashboards, final Component comp) {
        final ContextMenu popupDashboards
                = new ContextMenu(ActionCommand.OPEN_HARDWARE_DASHBOARD.getShortName(true));

        for (Iterator it = dashboards.iterator(); it.hasNext();) {
            final HardwareDashboard dashboard = (HardwareDashboard) it.next();
            final MenuItem item = new MenuItem(dashboard.getTitle(), HIcon.DASHBOARD, (HResource) null);

            // no icon under the Synthetica look and feel
            if (HLookAndFeel.isSyntheticaLNF()) {
                // Under the Synthetica look and feel the dashboard icon is removed from each item.
                item.setIcon(null);
            }

            item.addActionListener(new ViewActionListener(view));
            popupDashboards.add(item);
        }

        final Point p = MouseInfo.getPointerInfo().getLocation();
        SwingUtilities.convertPointFromScreen(p, comp);

        SwingUtils.showPopup(popupDashboards, comp, p);
    }

    /**
     * Chooses the next step from the serial I/O state. Without links it offers link creation when
     * there is an unconnected endpoint and otherwise shows a warning. With links but no scans or
     * sweeps it offers scan or sweep creation.
     */
    public void handleIbertAction(final ViewContext2 view, final Selectable selectedItem) {
        
        if (!SioManager.hasLinks()) {
            
            if (SioManager.hasUnconnectedEndpoint()) {
                new CreateScanSweepDialog(view, "Create Serial I/O Links", true).showDialog();
            } else {
                ((MessageDialogs) null)
                        .showMessage(view.getTopLevelFrame(),
                                "This IBERT core has no links and cannot create any links.",
                                "Invalid IBERT Core",
                                2);
            }
        } else if (!SioManager.hasScansOrSweeps()) {
            
            if (SioManager.hasLinks()) {
                new CreateScanSweepDialog(view, "Create Serial I/O Scan or Sweep", false).showDialog();
            } else {
                ((MessageDialogs) null)
                        .showMessage(view.getTopLevelFrame(),
                                "This IBERT core has no scan nor sweep. Its link cannot create any scan or sweep.",
                                "Invalid IBERT Link",
                                2);
            }
        } else {

            // Once links and scans or sweeps exist: outside PlanAhead links, exactly one scan and
            // no sweep opens that scan's plot directly if it is displayable, otherwise a message
            // explains why it cannot. PlanAhead links with a single scan or sweep in total open it
            // through openPlot. Every other count, such as two scans, shows the open dialog.
            boolean isPlanAhead = SioManager.hasPlanAheadLinks(view);
            final int numScan = SioManager.countScans();
            final int numSweep = SioManager.countSweeps();

            if (!isPlanAhead && numScan == 1 && numSweep == 0) {
                final DashboardManager paTab = this.view.getDashboardManager();
                // Without a dashboard manager the single-scan shortcut is skipped and control
                // falls through to the checks below.
                if (paTab != null) {
                    HwSioScan sioScan = SioManager.getSingleScan();
                    if (sioScan != null && sioScan.isDisplayable()) {
                        paTab.showScanPlot(SioManager.getSingleScan());
                    } else {
                        ((MessageDialogs) null)
                                .showMessage(view.getTopLevelFrame(),
                                        "There is only one scan. Either this scan has no scan data, "
                                        + "scan is still running or it is not displayable.",
                                        "Invalid IBERT scan",
                                        2);
                    }
                    return;
                }
            }

            if (isPlanAhead && numScan + numSweep == 1) {
                SioManager.openPlot(this.view);
            } else {
                new OpenScanPlotsDialog(view).showDialog();
            }

        }
        
    }

    @Override
    public void cleanup() {

        // Cleared before the base cleanup so the panel holds no reference to a row of the
        // discarded model.
        selectedNode = null;
        super.cleanup();
    }

    /**
     * Lists the six object kinds double-click acts on; other rows, such as targets, HBM cells or
     * memory devices, are ignored by doubleClick.
     */
    boolean isOpenable(Selectable object) {
        return (object instanceof DeviceOptions
                || object instanceof VioSelectable
                || object instanceof LabDevice
                || object instanceof IbertSelectable
                || object instanceof LabConfig
                || object instanceof CalibrationData);
    }
}

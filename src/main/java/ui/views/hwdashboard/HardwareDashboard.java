package ui.views.hwdashboard;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.MainWindow;
import ui.cmd.HwCommands;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwTarget;
import ui.data.labtools.IlaCoreIterator;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.buffer.HbmIterator;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.virtualio.VioSelectable;
import ui.data.labtools.virtualio.HardwareVioIter;
import ui.dlg.common.DialogOption;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.Preferences;
import ui.data.labtools.HardwareManager;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipPosition;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.options.LayerEvent;
import ui.utils.swing.options.LayerListener;
import ui.utils.swing.options.LayerType;
import ui.utils.swing.panel.ActionPanel;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.hardware.ChannelColors;
import ui.views.activity.HbmLogView;
import ui.views.ila.probes.DebugProbeTablePanel;
import ui.views.ila.probes.IlaTriggerPanel;
import ui.views.ila.probes.ProbeSetupPanel;
import ui.views.ila.probes.TriggerCaptureControlPanel;
import ui.views.ila.probes.TsmEditorPanel;
import ui.views.ila.probes.WaveformView2;
import ui.views.sysmon2.SysMonDashboardView;
import ui.views.sysmon2.MonitorView;
import ui.views.vioprobes.VioProbesTreePanel;
import ui.views.objects.PropertyListProvider;
import ui.views.project.DockingPanel;
import ui.views.project.DashboardManager;
import ui.views.propertyeditor.PropertyEditor;

/**
 * Class responsible for managing a hardware debug dashboard.
 * 
 * The docking layout is persisted as a layout file named after the dashboard title.
 */
public class HardwareDashboard
    extends BaseView
    implements ActionListener, HTclEventListener, FrameworkEventListener, LayerListener
{
    public static final String DASHBOARD_PREFIX = "dashboard_";
    public static final String PLACEHOLDER = "placeholder";

    protected HardwareDashboardPanel treePanel;
    ViewContext2 tab;
    private ActionPanel optionsPanel;
    DockingPanel dockingPanel;
    private transient DockableFrameAdapter frameAdapter;
    private boolean suppressLayerEvents = false;
    boolean rebuilding = false;

    /**
     * When true, closing the view deletes the layout file and removes the stored dashboard entry.
     */
    private boolean persistLayout = true;
    boolean layoutDirty = false;

    /**
     * The design model.
     */
    private transient PropertyEditor designModel;

    /**
     * The maximum number of windows which can be displayed for each window type.
     */
    private static final int MAX_WINDOWS_PER_TYPE = 10;

    /**
     * Maps a tree path to the key of the docking frame that displays it.
     */
    HashMap frameKeys;

    /**
     * Tip helper.
     */
    protected TipHelper tipPopup;
    
    /**
     * Flag for dead, initialized to false.
     */
    private boolean m_isDead = false;

    /**
     * Constructor for the dashboard. Creates and configures all the required child elements.
     * 
     * @param context the parent view context
     * @param name the title of the dashboard
     * @param items the set of equipment items to be displayed on the dashboard
     */
    public HardwareDashboard(ViewContext2 context, String name, Collection items)
    {
        super(ViewType.HARDWARE_DASHBOARD, context, name);

        tab = (ViewContext2) m_baseTab;
        designModel = new PropertyListProvider(tab.getDesign());

        frameKeys = new HashMap();
        frameAdapter = new DockListener(this);

        // Split the input items into tree paths and frame mappings
        ArrayList treePaths = new ArrayList();
        
        for (Iterator it = items.iterator(); it.hasNext();)
        {
            String item = (String) it.next();
            // Items arrive as "treePath=frameKey" when a frame was already assigned, or as a bare
            // tree path; only the first form seeds frameKeys, so a bare path gets a key later from
            // getOrCreateFrameKey.
            if (item.contains("="))
            {
                String path = item.substring(0, item.indexOf("="));
                treePaths.add(path);

                String frameName = item.substring(item.indexOf("=") + 1, item.length());
                frameKeys.put(path, frameName);
            } else
            {
                treePaths.add(item);
            }
        }

        // Create the UI components
        treePanel = new HardwareDashboardPanel(tab, this, treePaths);

        JideSplitPane splitPane = new ThemedSplitPane();
        splitPane.setShowGripper(true);
        splitPane.addPane(treePanel);
        splitPane.addPane(createDockingPanel());

        add(splitPane);

        String btnLabel = "Show Dashboard Options";
        String optionsTitle = "Dashboard Options";
        optionsPanel = new ActionPanel(optionsTitle, new ShowAction(this, ""), PAResourceEtoH.HardwareDashboardView_SHOW_DASHBOARD_OPTIONS);

        if (HLookAndFeel.isSyntheticaLNF())
        {
            setBackground(HColorUtils.getSyntheticaDashboardBackground());
            optionsPanel.setOpaque(false);
            optionsPanel.getButton().setBackground(HColorUtils.getDefaultPanelBackground());
        }
        add(optionsPanel, BorderLayout.WEST);

        // Register for updates
        tab.getSelection().addEventListener(this);

        setLayoutVisible(false);

        treePanel.getTreeModel().addLayerListener(this);

        // Create a placeholder frame for every window slot
        populatePlaceholders();

        layoutDirty = false;

        // Build the docking windows for the checked tree paths
        rebuildWindows();

        // Register for TCL updates
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        broker.addListener(RDITclEventType.HW_ILA_CHANGE, null, this);
        broker.addListener(RDITclEventType.HW_VIO_CHANGE, null, this);
        broker.addListener(RDITclEventType.HW_HBM_ADD, null, this);
        broker.addListener(RDITclEventType.HW_HBM_DELETE, null, this);

    }
    
    
    /**
     * Queries the dashboard root level names and first level children.
     * @param rv the channel view
     * @param bOnlySysMon only include dashboards that pass {@link #isSysMonOnly(Collection)}
     * @return a Collection of dashboard name / item pairs
     */
    public static Collection listDashboards(PropertyEditor rv, boolean bOnlySysMon)
    {
        LabDevice hwRoot = LabTools.getRootDevice();
        ArrayList dashboards = new ArrayList();

        // retrieve all root level dashboards
        ArrayList pairs = ChannelColors.getGuiInfoPairs(rv, hwRoot, hwRoot);
        Iterator it = pairs.iterator();

        while (it.hasNext())
        {
            // retrieve the dashboard pairs from the view, split out the name and list of equipment items
            Pair p = (Pair) it.next();

            String str = (String) p.getSecond();
            // The stored form is "title[path=key;path=key;]", so the name is everything before the
            // first '['; a string with no '[' throws StringIndexOutOfBoundsException here.
            String name = str.substring(0, str.indexOf('['));
            ArrayList items = parseItems(str);

            // test for sys mon only dashboard, exclude if required
            if (!bOnlySysMon || isSysMonOnly(items))
            {
                dashboards.add(new Pair(name, items));
            }
        }

        return dashboards;
    }

    /**
     * Tests the items of a dashboard.
     * @param items the dashboard items
     * @return true if an ILA, VIO or HBM item exists on its device, or if a system monitor
     *         item exists and no ILA, VIO or HBM items are listed.
     */
    private static boolean isSysMonOnly(Collection items)
    {
        boolean sysmon = false;
        boolean other = false;
        Iterator it = items.iterator();

        while (it.hasNext())
        {
            String objName, str = (String) it.next();

            if (str.contains("="))
            {
                str = str.substring(0, str.indexOf("="));
            }

            String[] parts = Strings.splitTokens(str, "/");

            // Paths shorter than "device/object" carry no object name and are skipped.
            if (parts.length < 2)
            {
                continue;
            }

            LabDevice device = LabTools.findDeviceByName(parts[0]);

            if (device == null)
            {
                continue;
            }

            objName = parts[1];

            if (objName.contains("="))
            {
                objName = objName.substring(0, objName.indexOf("="));
            }

            // if the object is an ILA then look it up on the device
            if (objName.startsWith("hw_ila"))
            {
                other = true;

                // Any ILA that still exists on its device returns true at once, before later items
                // are examined.
                if (LabTools.findHwIlaByNameAndDevice(objName, device) != null)
                {
                    return true;
                }
            } else
            // if the object is a VIO then look it up on the device
            if (objName.startsWith("hw_vio"))
            {
                other = true;

                if (LabTools.findHwVioByNameAndDevice(objName, device) != null)
                {
                    return true;
                }
            } else
            // if the object is XADC, look up the system monitor on the device
            if (objName.startsWith("XADC") || objName.startsWith("SysMon"))
            {
                if (LabTools.findSysMon(objName, device) != null)
                {
                    sysmon = true;
                }
            } else
            // if the object is HBM, look up the HBM cell on the device
            if (objName.startsWith("HBM") || objName.startsWith("hbm"))
            {
                other = true;

                if (LabTools.findHbm(objName, device) != null)
                {
                    return true;
                }
            }
        }

        // Reached only when no listed ILA, VIO or HBM was found; true just when a system monitor
        // was found and no ILA, VIO or HBM item was named at all.
        return sysmon && !other;
    }

    /**
     * Tests that a name is unique for this dashboard.
     * @param name the dashboard name to be tested.
     * @param verbose true to show a warning dialog.
     * @return true if the name is legal.
     */
    @Override
    public boolean isTitleValid(String name, boolean verbose)
    {
        // check that the name is legal
        if (!Strings.isLegalObjectName(name))
        {
            if (verbose)
            {
                MessageDialogs.showMessage(tab.getTopLevelFrame(), "The dashboard name is invalid. Please correct the name.",
                    "Change Title", JOptionPane.WARNING_MESSAGE);
            }

            return false;
        }

        // check if the name is unique
        boolean valid = !isNameTaken(tab, name);

        if (!valid && verbose)
        {
            MessageDialogs.showMessage(tab.getTopLevelFrame(), "The dashboard name is already used. Please correct the name.",
                "Change Title", JOptionPane.WARNING_MESSAGE);
        }

        return valid;
    }

    /**
     * Sets the dashboard title.
     * @param name the dashboard title
     */
    @Override
    public void setTitle(String name)
    {
        // remember the layout file stored under the old title
        String fileName = getLayoutFilePath();
        // An unchanged title leaves the waveform state and the layout file alone.
        boolean close = !name.equals(getTitle());

        // set title
        super.setTitle(name);

        // if the name changed then reset the waveform state and delete the old layout file
        if (close)
        {
            clearWaveformState(tab);

            // getLayoutFilePath returns an empty string when no file exists, so there is nothing
            // to delete.
            if (!fileName.isEmpty())
            {
                HFileUtils.deleteFile(fileName);
            }
        }
    }

    /**
     * Retrieves all equipment items pertinent to a device.
     * @param device the target device, or null to search all
     * @return the collection of items, or an empty list
     */
    public static Collection collectItems(LabDevice device)
    {
        ArrayList items = new ArrayList();

        // retrieve ILA objects, creating a name / item-list pair for each
        IlaCoreIterator iterator = LabTools.getHwIlas();

        while (iterator.hasNext())
        {
            DeviceOptions ila = iterator.nextIla();

            if (device == null || ila.getDevice().equals(device))
            {
                items.add(HardwareDashboard.makeIlaPair(ila.getName()));
            }
        }

        // retrieve VIO objects and add them as a single name / list pair
        StringBuilder sb = new StringBuilder();
        HardwareVioIter it = LabTools.getHwVios();

        while (it.hasNext())
        {
            VioSelectable vio = it.nextVio();

            if (device != null && !vio.getDevice().equals(device))
            {
                continue;
            }

            sb.append(vio.getName());

            // it.hasNext() counts every remaining VIO, including ones on other devices, so when
            // filtering by device the string can end with a trailing ", ".
            if (it.hasNext())
            {
                sb.append(", ");
            }
        }

        if (sb.length() > 0)
        {
            items.add(HardwareDashboard.makeVioPair(sb.toString()));
        }

        // retrieve HBM cell objects and add them as a single name / list pair
        sb = new StringBuilder();
        HbmIterator hbmIt = LabTools.getHbms();

        while (hbmIt.hasNext())
        {
            HbmCell hbm = hbmIt.nextHbm();

            if (device != null && !hbm.getDevice().equals(device))
            {
                continue;
            }

            sb.append(hbm.getName());

            if (hbmIt.hasNext())
            {
                sb.append(", ");
            }
        }

        if (sb.length() > 0)
        {
            items.add(HardwareDashboard.makeHbmPair(sb.toString()));
        }

        return items;
    }

    /**
     * Creates a name / list pair for a debug core.
     * @param name the ILA name.
     * @return a name / list pair; the list is empty if the ILA is not found.
     */
    public static Pair makeIlaPair(String name)
    {
        DeviceOptions ila = LabTools.findHwIlaByName(name);
        ArrayList items;

        items = new ArrayList();

        if (ila != null)
        {
            // Keys have the form "device/ila/windowType"; one item is made per ILA window type.
            String key = ila.getDevice().getName() + '/' + name + '/';

            items.add(key + HardwareWindowType.ILA_STATUS.getWindowType());
            items.add(key + HardwareWindowType.ILA_SETTINGS.getWindowType());
            items.add(key + HardwareWindowType.ILA_TRIGGER.getWindowType());
            items.add(key + HardwareWindowType.ILA_CAPTURE.getWindowType());
            items.add(key + HardwareWindowType.ILA_WAVE.getWindowType());
        }

        return new Pair(name, items);
    }

    /**
     * Creates a name / list pair for a set of VIO cores.
     * @param names a comma delimited list of VIO names.
     * @return a name / list pair.
     */
    public static Pair makeVioPair(String names)
    {
        Set str = Strings.convertDelimitedStringToSet(names, ",");
        Iterator it;
        ArrayList items;

        items = new ArrayList();

        for (it = str.iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            VioSelectable vio = LabTools.findHwVioByName(name);

            if (vio != null)
            {
                items.add(vio.getDevice().getName() + '/' + name);
            }
        }

        // All VIOs share the single group name "hw_vios"; names whose VIO cannot be found are
        // dropped.
        return new Pair("hw_vios", items);
    }

    /**
     * Creates a name / list pair for a set of HBM cells.
     * @param names a comma delimited list of HBM cell names.
     * @return a name / list pair.
     */
    private static Pair makeHbmPair(String names)
    {
        Set str = Strings.convertDelimitedStringToSet(names, ",");
        Iterator it;
        ArrayList items;

        items = new ArrayList();

        for (it = str.iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            HbmCell hbm = LabTools.findHbmByName(name);

            if (hbm != null)
            {
                items.add(hbm.getDevice().getName() + '/' + name);
            }
        }

        // All HBM cells share the single group name "hw_hbms"; unresolved names are dropped.
        return new Pair("hw_hbms", items);
    }

    /**
     * Extracts the list of items owned by a dashboard.
     * @param str the stored dashboard name / item pair
     * @return a list of items, or an empty list
     */
    private static ArrayList parseItems(String str)
    {
        // Requires both brackets, at least one ';', and a non-empty bracket body; "db[]" or a body
        // with no ';' yields an empty list.
        if (str.contains("[") && str.contains("]") && str.contains(";")
            && (str.indexOf("[") != (str.indexOf("]") - 1)))
        {
            // The end index length() - 2 assumes the stored string ends with ";]" as built by
            // buildLayoutString, dropping both characters; for "db[a=K_1;b=K_2;]" the tokenized
            // text is "a=K_1;b=K_2".
            return Strings.tokenizeString(str.substring(str.indexOf("[") + 1,
                str.length() - 2), ";");
        }

        return new ArrayList();
    }

    /**
     * Starts a new save of the dashboards: the dashboards stored in the design model are cleared,
     * so that each open dashboard then stores itself (saveDashboard) and closed ones are dropped.
     * @param ctx the view context.
     */
    public static void saveDashboards(ViewContext2 ctx)
    {
        ChannelColors.clearGuiInfo(ctx.getHardwareView().getViewModel(), LabTools.getRootDevice(),
            LabTools.getRootDevice());
    }

    /**
     * Reloads all dashboards stored in the design model.
     * @param ctx the view context.
     */
    public static void reloadDashboards(ViewContext2 ctx)
    {
        ChannelColors.reloadDashboards(ctx.getHardwareView().getViewModel(), LabTools.getRootDevice(),
            LabTools.getRootDevice());
    }

    /**
     * Create the docking panel displayed on the right side of the split pane.
     * 
     * @return the docking panel
     */
    protected JPanel createDockingPanel()
    {
        dockingPanel = new CorruptedLayoutHandler(tab, this, (MainWindow) m_baseTab.getMainWindow(),
            frameAdapter, "hardware");

        // An empty path means no saved layout exists yet, so the docking panel starts without a
        // layout file.
        String filePath = getLayoutFilePath();

        if (!filePath.isEmpty())
        {
            dockingPanel.setLayoutFile(filePath);
        }

        // The dashboard persists its own layout file, so the docking manager's preference storage
        // is turned off.
        dockingPanel.getDockingManager().setUsePref(false);

        if (!HLookAndFeel.isSyntheticaLNF())
        {
            dockingPanel.setBorder(SwingUtils.createMatteBorder(0, 1, 0, 0, HColorUtils.DEFAULT_BORDER_COLOR));
        }

        dockingPanel.addFrameFilter(new FrameVisibilityFilter(this));

        return dockingPanel;
    }
    
    /**
     * Sets the title label for a frame. If the title label is already set on this frame update
     * the names. Otherwise create the title label.
     */
    private void setFrameTitleLabel(DockableFrame frame, String frameKey,
        String eqItemName, String userName)
    {
        // An existing CellNamePanel is reused and only its label changes, so repeated relabelling
        // does not replace the title component.
        if ((frame.getTitleLabelComponent() instanceof CellNamePanel))
        {
            ((CellNamePanel) frame.getTitleLabelComponent()).setCellName(userName);
        } 
        else
        {
            frame.setTitleLabelComponent(new CellNamePanel(this, frameKey, userName, eqItemName));
        }
    }

    /**
     * Resets the frame title label to just a text label if it is currently using our panel.
     * 
     * @param frame the frame for which the label is to be reset
     */
    private static void resetTitleLabel(DockableFrame frame)
    {
        // Only our own panel is replaced; any other title component is left untouched.
        if ((frame.getTitleLabelComponent() instanceof CellNamePanel))
        {
            frame.setTitleLabelComponent(new JLabel(frame.getTitle()));
        }
    }

    /**
     * Handler for layer changes.
     * @param event the layer event
     */
    @Override
    public void layerStateChanged(LayerEvent event)
    {
        // Lets callers perform batch changes without a rebuild on every layer change.
        if (suppressLayerEvents)
            return;

        if (event.getType() == LayerType.Viewable)
        {
            rebuildWindows();
            refreshWaveforms();
        }
    }

    /**
     * Sets whether layer events are ignored.
     * @param flag true if layer events are to be ignored, false otherwise.
     */
    public void setSuppressLayerEvents(boolean flag)
    {
        suppressLayerEvents = flag;
    }

    /**
     * Populates the dashboard with place holders that will be replaced by any existing, or eventually new
     * layout data.
     */
    private void populatePlaceholders()
    {
        // Every frame is removed first, so the placeholder set is rebuilt from scratch and a stale
        // frame cannot survive.
        dockingPanel.beginLayoutLoad();
        dockingPanel.getDockingManager().removeAllFrames();

        // create a place holder panel for each window
        for (int i = 1; i <= MAX_WINDOWS_PER_TYPE; i++)
        {
            HardwareWindowType[] types = HardwareWindowType.values();
            int n = types.length;

            for (int j = 0; j < n; j++)
            {
                String key = types[j] + "_" + i;

                dockingPanel.addPanel(new JPanel(), key, PLACEHOLDER);
            }
        }

        // Loading after the placeholders exist lets the saved layout place them by key.
        dockingPanel.loadLayout();
    }

    /**
     * Retrieves the tree paths that have a frame key assigned.
     * 
     * @return the tree paths.
     */
    public Collection getFrameKeys()
    {
        ArrayList keys = new ArrayList();

        for (Iterator it = frameKeys.entrySet().iterator(); it.hasNext();)
        {
            Entry entry = (Entry) it.next();
            keys.add((String) entry.getKey());
        }

        return keys;
    }

    /**
     * Re-draws each docking window in this dashboard according to its checked state in
     * the tree.
     */
    private void rebuildWindows()
    {
        // Marks the rebuild so other handlers can tell programmatic frame changes from user
        // changes.
        rebuilding = true;

        ArrayList rejects = new ArrayList();

        // if layout has changed then save the current layout state
        if (layoutDirty)
        {
            saveLayout();
        }

        dockingPanel.beginLayoutLoad();

        ArrayList checkedPaths = new ArrayList();
        Iterator it;

        // create a DockableFrame for each checked tree item
        for (it = treePanel.getCheckedPaths().iterator(); it.hasNext();)
        {
            String path = (String) it.next();
            String[] parts = Strings.splitTokens(path, "/");

            // Checked paths are expected to have at least "device/name"; a shorter path throws
            // ArrayIndexOutOfBoundsException here.
            String name = parts[1];
            String windowType = parts.length == 3 ? parts[2] : "";

            // Get the existing frame for the selected path. If no frame exists, try to create a new one.
            String key = getOrCreateFrameKey(path);
            DockableFrame frame = dockingPanel.getDockingManager().getFrame(key);
           
            if (frame == null)
            {
                rejects.add(path);
                continue;
            }
            else
            {
                checkedPaths.add(key);
            }
              
            // A frame that is no longer a placeholder already shows its content and is not
            // rebuilt.
            if (!frame.getTitle().equals(PLACEHOLDER))
            {
                continue;
            }

            // populate the frame
            frame.setAvailable(true);
            Container container = frame.getContentPane();
            container.removeAll();
            
            // The window type is chosen by substring tests on the object name, in order VIO, ILA,
            // XADC/SysMon, then HBM; a name matching none leaves the frame empty but still counted
            // as checked.
            if (name.contains("hw_vio"))
            {
                String frameTitle = name;

                // get the user assigned label for this device
                VioSelectable vio = LabTools.findHwVioByName(name);
                String userName = vio != null ? vio.getUserLabel() : "";
                
                if (vio != null && !userName.isEmpty())
                {
                    setFrameTitleLabel(frame, frameTitle, vio.getName(), userName);
                }

                frame.setTitle(frameTitle);
                frame.setTabTitle(frameTitle);

                // create a VIO editor for the device
                VioProbesTreePanel vioPanel = new VioProbesTreePanel(tab, getTitle()
                    + '/' + name);
                container.add(SwingUtils.createPanelWithToolBar(vioPanel.getToolBar(),
                    vioPanel, false));
            } else
            {
                if (name.contains("hw_ila"))
                {
                    // For example "Waveform - hw_ila_1"; this title stays in place until
                    // closeFrame resets it to the placeholder marker.
                    String frameTitle = windowType + " - " + name;

                    // get the user assigned label for this device
                    DeviceOptions core = LabTools.findHwIlaByName(name);
                    String userName = core != null ? core.getUserLabel() : "";

                    if (core != null && !userName.isEmpty())
                    {
                        setFrameTitleLabel(frame, frameTitle, core.getName(), userName);
                    }

                    frame.setTitle(frameTitle);
                    frame.setTabTitle(frameTitle);

                    // These labels must equal the window type strings used in the tree paths; an
                    // unknown type leaves the frame empty.
                    switch (windowType)
                    {
                        case "Status":
                        {
                            IlaTriggerPanel statusPanel = new IlaTriggerPanel(tab, core);
                            container.add(SwingUtils.createPanelWithToolBar(statusPanel.getToolbar(), statusPanel, false));
                            break;
                        }
                        case "Settings":
                        {
                            TriggerCaptureControlPanel ctlPanel = new TriggerCaptureControlPanel(tab, core);
                            container.add(ctlPanel);
                            break;
                        }
                        case "Trigger Setup":
                        {
                            ProbeSetupPanel setup = new ProbeSetupPanel(tab, core, getTitle() + '/' + windowType, frame);
                            container.add(SwingUtils.createPanelWithToolBar(setup.getBasicTableHost(), setup, false));
                            break;
                        }
                        case "Capture Setup":
                        {
                            String toolbarKey = "Capture Setup";
                            DebugProbeTablePanel capPanel = new DebugProbeTablePanel(tab, core, true,
                                PAResourceEtoH.HardwareDashboardView_CAPTURE_SETUP);
                            container.add(SwingUtils.createPanelWithToolBar(capPanel.getToolBar(), capPanel, false));
                            break;
                        }
                        case "Waveform":
                        {
                            // The empty panel shows until a waveform is attached; attachWaveform
                            // replaces it through removeAll.
                            container.add(createEmptyPanel());
                            WaveformView2 wave = treePanel.findWaveformView(path);

                            // reuse a waveform held by the tree panel or by the dashboard manager
                            if (wave == null)
                            {
                                wave = ((DashboardManager) tab.getViewManager()).removeView(path);
                            }

                            // bind the waveform to the frame
                            if (wave != null)
                            {
                                // The ILA name from the tree path is used; if the ILA no longer
                                // exists, attachWaveform finds no key and leaves the frame empty.
                                attachWaveform(wave, name);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                } else
                {
                    if (name.contains("XADC") || name.contains("SysMon"))
                    {
                        String deviceName = parts[0];
                        String frameTitle = name + " (" + deviceName + ')';
                        LabConfig config;
                        Iterator probeIt;

                        // Only the first system monitor on the matching device is shown; with
                        // none, the frame keeps the placeholder title.
                        for (probeIt = LabTools.getProbes().iterator(); probeIt.hasNext();)
                        {
                            config = (LabConfig) probeIt.next();

                            if (config.getDevice().getName().equals(deviceName))
                            {
                                MonitorView panel = new MonitorView(tab, config);
                                panel.setFilterTitle(getTitle());
                                panel.setConnected(true);

                                frame.setTitle(frameTitle);
                                frame.setTabTitle(frameTitle);
                                container.add(panel);
                                break;
                            }
                        }
                    } else
                    {
                        if (name.contains("HBM"))
                        {
                            String deviceName = parts[0];
                            String frameTitle = name + " (" + deviceName + ')';
                            HbmCell hbmCell;

                            // look for the HBM cell matching the device and name
                            Iterator hbmIt;

                            // The cell must match both device and name; with no match the frame
                            // keeps the placeholder title.
                            for (hbmIt = LabTools.getHbmsOfDevice(null).iterator(); hbmIt.hasNext();)
                            {
                                hbmCell = (HbmCell) hbmIt.next();

                                if (tab != null && hbmCell.getDevice().getName().equals(deviceName) && hbmCell.getName().equals(name))
                                {
                                    // create the HBM plot panel
                                    HbmLogView hbmPanel = new HbmLogView(tab, hbmCell);
                                    hbmPanel.setSubtitle(getTitle());

                                    frame.setTitle(frameTitle);
                                    frame.setTabTitle(frameTitle);
                                    container.add(hbmPanel);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // load the new tree item layout
        dockingPanel.loadLayout();

        // Remove and align all available frames to the checked tree path
        for (it = dockingPanel.getDockingManager().getAllFrames().iterator(); it.hasNext();)
        {
            String frameKey = (String) it.next();
            DockableFrame frame = dockingPanel.getDockingManager().getFrame(frameKey);

            // Reset all unchecked frames to placeholders
            if (!checkedPaths.contains(frameKey))
            {
                if (!frame.getTitle().equals(PLACEHOLDER))
                {
                    String treePath = findKeyByValue(frameKey);
                    // A waveform is moved to the dashboard manager rather than destroyed, so
                    // reopening the path can reuse it.
                    WaveformView2 wave = detachWaveform(treePath);

                    if (wave == null)
                    {
                        closeFrame(frame);
                    } 
                    else
                    {
                        ((DashboardManager) tab.getViewManager()).registerView(treePath, wave);
                        // Unchecking here keeps the tree in step with the closed waveform window.
                        getTreePanel().setPathChecked(treePath, false);
                        closeFrame(frame);
                    }
                    
                    // Releasing the key frees its slot for another path of the same type.
                    removeFrameKey(frameKey);
                }
            } 
            
            else
            {
                dockingPanel.getDockingManager().setFrameAvailable(frameKey);

                if (frame.isHidden())
                {
                    dockingPanel.getDockingManager().showFrame(frameKey);
                }
            }
        }

        // Placeholders are hidden again after every rebuild; saveLayout shows them only while
        // saving.
        setPlaceholderAvailability(false);

        // Rejected paths are revealed in the tree so the user can see which windows did not fit.
        if (!rejects.isEmpty())
        {
            String msg = "Unable to display all dashboard windows. Each dashboard is limited to ten windows of a given type, "
                + "for example ten VIO probes windows. To view additional windows please create a new dashboard.";

            MessageDialogs.showMessage(tab.getTopLevelFrame(), msg, "Show Dashboard Windows", JOptionPane.WARNING_MESSAGE);

            for (it = rejects.iterator(); it.hasNext();)
            {
                String path = (String) it.next();
                treePanel.revealPath(path);
            }
        }

        rebuilding = false;
    }

    /**
     * Removes a frame key.
     * @param frameKey the frame key to be removed
     */
    private void removeFrameKey(String frameKey)
    {
        String key = "";

        // A fast test before the linear scan; keys not held by any path need no removal.
        if (!frameKeys.containsValue(frameKey))
        {
            return;

        }
        for (Iterator it = frameKeys.entrySet().iterator(); it.hasNext();)
        {
            Entry entry = (Entry) it.next();

            if (((String) entry.getValue()).equals(frameKey))
            {
                key = (String) entry.getKey();
                break;
            }
        }
        
        if (!key.isEmpty())
        {
            frameKeys.remove(key);
        }
    }

    /**
     * Closes a docking frame, replacing its content with an empty placeholder panel.
     */
    final void closeFrame(DockableFrame frame)
    {
        // A placeholder has no content to release, so closing it twice does nothing.
        if (frame.getTitle().equals(PLACEHOLDER))
        {
            return;
        }

        Container container = frame.getContentPane();

        // a waveform is handed to the dashboard manager instead of being cleaned up
        if (getFirstComponent(container) instanceof WaveformView2)
        {
            String treePath = findKeyByValue(frame.getName());
            WaveformView2 wave = detachWaveform(treePath);

            if (wave != null)
            {
                ((DashboardManager) tab.getViewManager()).registerView(treePath, wave);
            }
        } else
        {
            cleanupComponent(container);
        }

        container.removeAll();
        container.add(new JPanel());
        // Restoring the placeholder title marks the slot as free for rebuildWindows and the other
        // title tests.
        frame.setTitle(PLACEHOLDER);
    }

    /**
     * Retrieves the main component of a container.
     * 
     * @param container the container to inspect
     * @return the first component, or the second child of a plain panel holding more than one child
     */
    static Component getFirstComponent(Container container)
    {
        Component first = container.getComponentCount() > 0 ? container.getComponent(0) : null;

        // if the first component is a panel return it's second child if it exists
        if ((first != null) && first.getClass().equals(JPanel.class))
        {
            // a plain panel holding a toolbar and the content panel
            JPanel panel = (JPanel) first;

            // A plain panel with at most one child, such as an empty placeholder, is itself the
            // main component.
            if (panel.getComponentCount() > 1)
            {
                first = panel.getComponent(1);
            } else
            {
                return first;
            }
        }

        return first;
    }

    /**
     * Closes and cleans up a frame component.
     * @param container the container to be cleaned up
     */
    private void cleanupComponent(Container container)
    {
        // Every window type has its own release call; a component of another type, such as the
        // empty panel, is left as it is.
        Component first = getFirstComponent(container);

        if (first instanceof TriggerCaptureControlPanel)
        {
            ((TriggerCaptureControlPanel) first).cleanup();
        } else
        if (first instanceof IlaTriggerPanel)
        {
            ((IlaTriggerPanel) first).cleanup();
        } else 
        if (first instanceof ProbeSetupPanel)
        {
            ((ProbeSetupPanel) first).cleanup();
        } else 
        if (first instanceof DebugProbeTablePanel)
        {
            ((DebugProbeTablePanel) first).cleanup();
        } else 
        if (first instanceof WaveformView2)
        {
            ((WaveformView2) first).disable();
        } else 
        if (first instanceof VioProbesTreePanel)
        {
            ((VioProbesTreePanel) first).cleanup();
        } else 
        if (first instanceof MonitorView)
        {
            ((MonitorView) first).cleanup();
        } else 
        if (first instanceof HbmLogView)
        {
            ((HbmLogView) first).cleanup();
        }
    }

    /**
     * Retrieves the frame key assigned to a tree path, assigning the first free key of the
     * path's window type if there is none.
     * @return the frame name key for the frame to be created or an empty string if
     *         the maximum number of tiles has been reached.
     */
    public String getOrCreateFrameKey(String treePath)
    {
        // A path keeps the key it already has, so its frame position in the saved layout stays
        // stable.
        if (frameKeys.containsKey(treePath))
            return (String) frameKeys.get(treePath);

        String prefix = HardwareWindowType.getPrefix(treePath);

        // Takes the lowest free slot number; for a prefix "ILA_WAVE_" with slots 1 and 2 in use
        // this returns "ILA_WAVE_3". Finding a free slot adds the mapping at once.
        for (int i = 1; i <= MAX_WINDOWS_PER_TYPE; i++)
        {
            String frameName = prefix + i;

            if (!frameKeys.containsValue(frameName))
            {
                frameKeys.put(treePath, frameName);
                return frameName;
            }
        }

        // All ten slots are in use; callers treat the empty key as no frame.
        return "";
    }

    /**
     * Finds the tree path of a child window.
     * @param frameKey the frame name
     * @return the corresponding tree path, or an empty string
     */
    final String findKeyByValue(String frameKey)
    {
        // A reverse lookup by linear scan; the frame key is expected to map back from only one
        // path.
        for (Iterator it = frameKeys.entrySet().iterator(); it.hasNext();)
        {
            Entry entry = (Entry) it.next();

            if (entry.getValue().equals(frameKey))
            {
                return entry.getKey().toString();
            }
        }

        return "";
    }

    /**
     * Sets all placeholder windows available or unavailable.
     * 
     * @param flag show or hide placeholders
     */
    private void setPlaceholderAvailability(boolean flag)
    {
        Iterator it;
        
        for (it = dockingPanel.getDockingManager().getAllFrames().iterator(); it.hasNext();)
        {
            String frameKey = (String) it.next();

            if (dockingPanel.getDockingManager().getFrame(frameKey).getTitle().equals(PLACEHOLDER))
            {
                // Availability changes can throw from the docking manager; outside GUI developer
                // mode the error is logged and the loop goes on to the next frame.
                try
                {
                    if (flag)
                    {
                        dockingPanel.getDockingManager().setFrameAvailable(frameKey);
                    } else
                    {
                        dockingPanel.getDockingManager().setFrameUnavailable(frameKey);
                    }

                } 
                catch (RuntimeException e)
                {
                    HSystem.log("Dashboard: " + getTitle() + " Window key: " + frameKey
                       + " setFrameAvailable : " + flag + "\n Exception : " + e.toString());

                    if (HSystem.isGuiDeveloperMode())
                    {
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * Queries the dashboard for an equipment tree path.
     * @param treePath the full tree path.
     * @return true if the tree path is included in the dashboard.
     */
    public boolean containsItem(String treePath)
    {
        return treePanel.isPathChecked(treePath);
    }

    /**
     * Opens the waveform of each existing ILA whose waveform window is checked in the tree.
     */
    public void refreshWaveforms()
    {
        ArrayList treePaths = treePanel.getCheckedPaths();
        Iterator it;

        for (it = treePaths.iterator(); it.hasNext();)
        {
            String treePath = (String) it.next();

            int index = treePath.indexOf("hw_ila_");

            // Only waveform windows of an ILA are handled, for example "dev/hw_ila_1/Waveform"
            // gives the name "hw_ila_1".
            if (index >= 0 && treePath.endsWith("/Waveform"))
            {
                String name = treePath.substring(index, treePath.indexOf("/", index));

                // An ILA that no longer exists is skipped instead of opening a waveform for it.
                if (LabTools.findHwIlaByName(name) != null)
                {
                    HwCommands.openWaveformForIla(name);
                }
            }
        }
    }

    private JPanel createEmptyPanel()
    {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(Color.black);
        JLabel label = new HLabel("No content", PAResourceEtoH.HardwareDashboardView_NO_CONTENT);
        label.setDoubleBuffered(false);
        label.setForeground(Color.gray);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setVerticalAlignment(SwingConstants.CENTER);
        panel.add(label);
        return panel;
    }

    /**
     * Tests whether the dashboard contains an item.
     * @param deviceName the name of the target device
     * @param objName the name of the target object
     * @return true if the object is part of the dashboard
     */
    public boolean hasDashboardItem(String deviceName, String objName)
    {
        Iterator it;
        String[] parts;
        
        // cleanup sets frameKeys to null, so a dead dashboard reports no items.
        if (frameKeys == null)
        {
            return false;
        }
        
        for (it = frameKeys.entrySet().iterator(); it.hasNext();)
        {
            Entry entry = (Entry) it.next();
            parts = Strings.splitTokens((String) entry.getKey(), "/");

            // Matches device and object name only, so any window of that object counts.
            if (parts.length > 1 && parts[0].equals(deviceName) && parts[1].equals(objName))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks for the presence of a waveform.
     * @param ilaName the ILA name.
     * @return true if the dashboard contains a waveform for the ILA.
     */
    public boolean hasWaveform(String ilaName)
    {
        String key = buildFrameKey(ilaName, HardwareWindowType.ILA_WAVE);
        // An ILA that cannot be resolved gives an empty key and so no waveform.
        return !key.isEmpty() && frameKeys.containsKey(key);
    }

    /**
     * Checks whether a window is open for a tree path.
     * @param treePath the tree path of the window.
     * @return true if the dashboard has a window for the path.
     */
    public boolean hasWindow(String treePath)
    {
        return Strings.isValid((String) frameKeys.get(treePath));
    }

    /**
     * Retrieves the waveform shown for a tree path, leaving it in place (see detachWaveform).
     * @param treePath the tree path of the waveform window.
     * @return the waveform, or null.
     */
    public WaveformView2 getWaveformView(String treePath)
    {
        String frameKey = (String) frameKeys.get(treePath);

        if (!Strings.isValid(frameKey))
        {
            return null;
        }

        DockableFrame frame = dockingPanel.getDockingManager().getFrame(frameKey);
        Component component = getFirstComponent(frame.getContentPane());
        return (component instanceof WaveformView2) ? (WaveformView2) component : null;
    }

    /**
     * Retrieves the VIO panel for this dashboard.
     * @param vioName the VIO name.
     * @return the VIO editor panel, or null.
     */
    public VioProbesTreePanel getVioProbesView(String vioName)
    {
        String key = buildVioKey(vioName);
        String frameKey;

        frameKey = (String) frameKeys.get(key);
        return Strings.isValid(frameKey)
            ? getVioPanel(dockingPanel.getDockingManager().getFrame(frameKey)) : null;
    }

    /**
     * Retrieves the existing trigger or capture window for an ILA core.
     * @param ilaName the ILA name.
     * @param type the type of capture panel to be retrieved
     * @return the capture panel, or null.
     */
    public DebugProbeTablePanel getIlaView(String ilaName, HardwareWindowType type)
    {
        if (!type.equals(HardwareWindowType.ILA_CAPTURE) && !type.equals(HardwareWindowType.ILA_TRIGGER))
        {
            return null;
        }
        
        String key = buildFrameKey(ilaName, type);
        String frameKey;

        frameKey = (String) frameKeys.get(key);
        return Strings.isValid(frameKey)
            ? getTriggerCapturePanel(dockingPanel.getDockingManager().getFrame(frameKey)) : null;
    }

    /**
     * Adds an existing waveform to the dashboard.
     * @param wave the waveform to be attached.
     * @param ilaName the name of the waveform's ILA.
     */
    public void attachWaveform(WaveformView2 wave, String ilaName)
    {
        if (wave == null)
        {
            return;
        }

        // The waveform is unbound from any earlier frame first, so it never refers to two frames.
        wave.setDockableFrame(null);

        String key = buildFrameKey(ilaName, HardwareWindowType.ILA_WAVE);

        if (key.isEmpty())
        {
            return;
        }

        String frameKey = (String) frameKeys.get(key);

        if (!Strings.isValid(frameKey))
        {
            // check the waveform path in the tree to force creation of the child window
            treePanel.setPathChecked(key, true);
            frameKey = (String) frameKeys.get(key);
        }

        // No key after checking means every waveform slot is taken, so the waveform stays
        // unattached.
        if (!Strings.isValid(frameKey))
        {
            return;
        }

        DockableFrame frame = dockingPanel.getDockingManager().getFrame(frameKey);

        if (frame != null)
        {
            Container container = frame.getContentPane();
            container.removeAll();
            container.add(wave);
            wave.setDockableFrame(frame);
        }
    }

    /**
     * Removes the stored waveform from a child window.
     * @param treePath the tree path of the waveform window.
     * @return the detached waveform, or null.
     */
    public WaveformView2 detachWaveform(String treePath)
    {
        String frameKey = (String) frameKeys.get(treePath);

        if (!Strings.isValid(frameKey))
        {
            return null;
        }

        // A key present in frameKeys is expected to have a frame; otherwise this throws
        // NullPointerException.
        DockableFrame frame = dockingPanel.getDockingManager().getFrame(frameKey);
        Container container = frame.getContentPane();
        Component component;

        // remove and return the child component.
        component = getFirstComponent(container);

        if (component instanceof WaveformView2)
        {
            WaveformView2 wave = (WaveformView2) component;

            container.removeAll();
            // The empty panel keeps the frame from showing blank content until it is closed or
            // reused.
            container.add(new JPanel());

            return wave;
        }

        return null;
    }

    /**
     * Computes the target frame key for an item in the dashboard.
     * @param ilaName the ILA core name.
     * @param attrib the type of child view being queried.
     * @return the frame key.
     */
    private String buildFrameKey(String ilaName, HardwareWindowType attrib)
    {
        DeviceOptions core = LabTools.findHwIlaByName(ilaName);
        // Must match the key form built by makeIlaPair, "device/ila/windowType"; empty when the
        // ILA is not found.
        return (core != null) ? (core.getDevice().getName() + '/' + ilaName + '/' + attrib.getWindowType()) : "";
    }

    /**
     * Computes the target frame key for a VIO core.
     * @param vioName the VIO name.
     * @return the frame key.
     */
    private String buildVioKey(String vioName)
    {
        VioSelectable vio = LabTools.findHwVioByName(vioName);
        return vio != null ? (vio.getDevice().getName() + '/' + vioName) : "";
    }

    /**
     * Retrieves the ILA for the specified tree path in this dashboard.
     * @param treePath the tree path of the ILA.
     * @return the matching ILA, or null.
     */
    private DeviceOptions findIlaByKey(String treePath)
    {
        ArrayList parts = Strings.tokenizeString(treePath, "/");
        return parts.size() >= 2 ? LabTools.findHwIlaByName((String) parts.get(1)) : null;
    }

    /**
     * Handler for events received from the app controller; not used.
     * @param event the event
     */
    @Override
    public void handleEvent(FrameworkEvent event)
    {
    }

    /**
     * Extracts the device name from a full tree path.
     * @param treePath the full tree path.
     * @return the part of the tree path before the first '/'.
     */
    public static String getDeviceName(String treePath)
    {
        // Throws StringIndexOutOfBoundsException when the path holds no '/'.
        return treePath.substring(0, treePath.indexOf('/'));
    }

    /**
     * Handler for button events.
     * @param event the event
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
    }

    /**
     * Shows the tree panel and hides the options panel, or the reverse.
     * 
     * @param flag the new state (visible or hidden) for the tree
     */
    public void setLayoutVisible(boolean flag)
    {
        treePanel.setVisible(flag);
        optionsPanel.setVisible(!flag);
    }

    /**
     * Updates the toolbars of all panels.
     */
    @Override
    public void updateToolbar()
    {
        DebugProbeTablePanel trigger;
        IlaTriggerPanel status;
        VioProbesTreePanel vio;
        MonitorView xadc;
        HbmLogView hbm;
        WaveformView2 wave;
        Iterator it;

        for (it = getTriggerCapturePanels(null).iterator(); it.hasNext();)
        {
            trigger = (DebugProbeTablePanel) it.next();
            trigger.updateToolbar();
        }

        for (it = getStatusPanels(null).iterator(); it.hasNext();)
        {
            status = (IlaTriggerPanel) it.next();
            status.updateToolbar();
        }

        for (it = getVioPanels().iterator(); it.hasNext();)
        {
            vio = (VioProbesTreePanel) it.next();
            vio.updateToolbar();
        }

        for (it = getXadcPanels(null).iterator(); it.hasNext();)
        {
            xadc = (MonitorView) it.next();
            xadc.updateToolbar();
        }

        for (it = getHbmPanels((LabDevice) null).iterator(); it.hasNext();)
        {
            hbm = (HbmLogView) it.next();
            hbm.updateToolbar();
        }

        for (it = getWaveformPanels().iterator(); it.hasNext();)
        {
            wave = (WaveformView2) it.next();
            wave.updateToolbar();
        }

        super.updateToolbar();
    }

    /**
     * Retrieves the tree panel.
     * 
     * @return the panel on the left side of the split pane
     */
    public HardwareDashboardPanel getTreePanel()
    {
        return treePanel;
    }

    /**
     * Tests whether the dashboard may be closed.
     * @return true if the dashboard may be closed, false otherwise.
     */
    @Override
    public boolean okToClose()
    {
        // A shutdown closes without asking, so there is no confirmation and no waveform hand-off.
        if (((DashboardManager) tab.getViewManager()).isClosing())
        {
            return true;
        }

        // ask for confirmation unless the user turned it off in the preferences
        PreferenceConfirmDialog d;
        String name = "CONFIRM_DELETE_HW_DASHBOARD";

        // When the user has turned the confirmation off, closeUnlistedWindows is not called
        // either.
        if (Preferences.getInstance().getPreference(name, true))
        {
            String title = "OK to delete dashboard?";
            String msg = "OK to delete dashboard '" + getTitle() + "'?";

            d = new PreferenceConfirmDialog(tab.getTopLevelFrame(),
                JOptionPane.QUESTION_MESSAGE, msg, name, "Delete Dashboard",
                false, DialogOption.OK_CANCEL_OPTION,
                PAResourceEtoH.HardwareDashboardView_OK_TO_DELETE_DASHBOARD);

            d.showDialog();

            if (!d.isOK())
            {
                return false;
            }
            
            closeUnlistedWindows();
        }

        return true;
    }
    
    /**
     * Returns true if this object is dead.
     */
    @Override
    public boolean isDead()
    {
        return m_isDead;
    }

    /**
     * Clean up this HardwareDashboard
     */
    @Override
    public void cleanup()
    {
        super.cleanup();
        HTclEventBroker.sharedInstance().removeListener(this);

        DockableFrame frame;
        String name;
        WaveformView2 wave;
        Iterator it;
        Entry entry;

        // Waveforms are handed to the dashboard manager before each frame closes, so closeFrame
        // finds them already gone and does not dispose of them.
        for (it = frameKeys.entrySet().iterator(); it.hasNext();)
        {
            entry = (Entry) it.next();
            name = entry.getValue().toString();
            frame = dockingPanel.getDockingManager().getFrame(name);

            wave = detachWaveform((String) entry.getKey());

            if (wave != null)
            {
                ((DashboardManager) tab.getViewManager()).registerView((String) entry.getKey(), wave);
            }

            closeFrame(frame);
        }

        // frameKeys is cleared and then nulled; hasDashboardItem and getAllHbmPanels check for
        // null, but the other frameKeys readers throw after cleanup.
        frameKeys.clear();
        frameKeys = null;

        dockingPanel.cleanup();
        dockingPanel = null;

        treePanel.cleanup();
        treePanel = null;

        tab.getSelection().removeEventListener(this);
        tab = null;
        
        // Set last, so isDead reports true only after every resource is released.
        m_isDead = true;
    }

    /**
     * Saves the docking frame layout from the current state.
     */
    public void saveLayout()
    {
        // A locked or read-only project is not written, but the dirty flag is cleared below either
        // way.
        if (layoutDirty && !tab.getProject().isLocked() && !tab.getProject().isReadOnly())
        {
            // Placeholders are made available while saving so their positions are stored as well,
            // then hidden again.
            setPlaceholderAvailability(true);

            // store the layout
            DockingManager dm = dockingPanel.getDockingManager();
            File pdirect = tab.getProject().getParentDirectory();
            dm.setLayoutDirectory(pdirect != null ? pdirect.getPath() : ".");
            // Spaces become underscores; the name must match the one getLayoutFilePath derives.
            dm.saveLayoutDataAs(getTitle().replaceAll(" ", "_"));
            String filePath = getLayoutFilePath();

            if (!filePath.isEmpty())
            {
                // The file exists only after the first save, so the layout file is set again here.
                dockingPanel.setLayoutFile(filePath);
            }

            setPlaceholderAvailability(false);
        }

        layoutDirty = false;
    }

    /**
     * Retrieves the filename for the persisted layout file. If the file does
     * not exist then returns an empty string.
     * @return the file path, or an empty string.
     */
    private String getLayoutFilePath()
    {
        File pdirect = tab.getProject().getParentDirectory();
        String dir = pdirect != null ? pdirect.getPath() : ".";
        String file = getTitle().replaceAll(" ", "_") + ".layout";

        File fileToSave = new File(dir + '/' + file);

        // A file that does not exist yet gives an empty string rather than a path.
        return fileToSave.exists() ? fileToSave.getAbsolutePath() : "";
    }

    /**
     * Saves this dashboard to the channel view.
     * @param num the dashboard number (used to generate a unique key).
     */
    public void saveDashboard(int num)
    {
        LabDevice hwRoot = LabTools.getRootDevice();

        if (hwRoot == null)
        {
            return;
        }

        // The key is "dashboard" plus the number, so a repeated number overwrites the earlier
        // stored entry.
        ChannelColors.putGuiInfoEntry(designModel, "dashboard" + num, buildLayoutString(), hwRoot, hwRoot);
        disableWaveforms();
    }

    /**
     * Disables any active waveforms.
     */
    public void disableWaveforms()
    {
        for (Iterator it = getWaveformPanels().iterator(); it.hasNext();)
        {
            ((WaveformView2) it.next()).disable();
        }
    }

    /**
     * Asks each visible trigger editor to prompt for saving pending changes.
     */
    public void refreshTriggerPanels()
    {
        for (Iterator it = getTriggerSetups().iterator(); it.hasNext();)
        {
            TsmEditorPanel editor = (TsmEditorPanel) it.next();

            if (editor != null)
            {
                editor.promptSave(true);
            }
        }
    }

    /**
     * Saves the layout and then the dashboard.
     * 
     * @param dashboardNumber the number of this dashboard
     */
    public void saveAndReopen(int dashboardNumber)
    {
        // save the current layout
        saveLayout();
        
        // persist the dashboard to the channel view
        saveDashboard(dashboardNumber);
    }
    
    /**
     * Builds the stored form of this dashboard: the title followed by the
     * tree path / frame key pairs in brackets.
     * 
     * @return the dashboard string.
     */
    private String buildLayoutString()
    {
        // build the stringified key-value pairs
        StringBuilder sb = new StringBuilder(getTitle()).append("[");
        Iterator it;
        Entry entry;
        String key, name;

        for (it = frameKeys.entrySet().iterator(); it.hasNext();)
        {
            entry = (Entry) it.next();
            
            // For each key add an equipment item tree path to the dashboard string
            key = (String) entry.getKey();
            
            // Each frame key uniquely identifies each dashboard child window
            name = (String) entry.getValue();
            
            // For example "Board 1[dev/hw_vio_1=VIO_PROBES_1;]"; every pair ends with ';', which
            // parseItems depends on.
            sb.append(key).append("=").append(name).append(";");
        }
        
        sb.append("]");
        return sb.toString();
    }
    
    /**
     * Retrieves the editors for all ILA trigger panels.
     * @return the editor panels. 
     */
    public Collection getTriggerSetups()
    {
        ArrayList editorPanels = new ArrayList();
        DockableFrame frame;
        String name;
        Iterator it;
        
        // for each trigger window add the visible editor panel of its setup panel
        for (it = dockingPanel.getDockingManager().getAllFrameNames().iterator(); it.hasNext();)
        {
            name = (String) it.next();

            // Frames are matched by a substring of the frame name, so every trigger slot is
            // inspected.
            if (name.contains(HardwareWindowType.ILA_TRIGGER.toString()))
            {
                frame = dockingPanel.getDockingManager().getFrame(name);
                Component cmp = getFirstComponent(frame.getContentPane());

                if (cmp instanceof ProbeSetupPanel)
                {
                    ProbeSetupPanel setup = (ProbeSetupPanel) cmp;
                    TsmEditorPanel panel = setup.getVisibleAdvancedPanel();

                    if (panel != null)
                    {
                        editorPanels.add(panel);
                    }
                }
            }
        }

        return editorPanels;
    }
    
    /**
     * Retrieves the trigger editor for the specified tree path.
     * @param treePath the tree path of the trigger window.
     * @return the trigger editor, or null.
     */
    public TsmEditorPanel getTriggerPanel(String treePath)
    {
        // The key is expected to name an existing frame; otherwise this throws
        // NullPointerException.
        if (frameKeys.containsKey(treePath))
        {
            DockableFrame frame = dockingPanel.getDockingManager().getFrame((String) frameKeys.get(treePath));
            Component cmp = getFirstComponent(frame.getContentPane());

            if (cmp instanceof ProbeSetupPanel)
            {
                ProbeSetupPanel setup = (ProbeSetupPanel) cmp;
                TsmEditorPanel panel = setup.getVisibleAdvancedPanel();

                if (panel != null)
                {
                    return panel;
                }
            }
        }

        return null;
    }
    
    /**
     * Sets the connected state of all panels for a device and of the dashboard tree.
     * @param device the hw_device to be updated, or null to update all.
     * @param connected flag (true if connected, false for not connected)
     */
    public void setDeviceConnected(LabDevice device, boolean connected)
    {
        // change the connected state for any open trigger setup panels
        for (Iterator it = getTriggerViews(device).iterator(); it.hasNext();)
        {
            ProbeSetupPanel dlg = (ProbeSetupPanel) it.next();
            dlg.setConnected(connected);
        }

        // change the connected state for any open trigger and capture panels
        for (Iterator it = getTriggerCapturePanels(device).iterator(); it.hasNext();)
        {
            DebugProbeTablePanel panel = (DebugProbeTablePanel) it.next();
            panel.setConnected(connected);
        }

        // change the connected state for any open status panels
        for (Iterator it = getStatusPanels(device).iterator(); it.hasNext();)
        {
            IlaTriggerPanel status = (IlaTriggerPanel) it.next();
            status.setConnected(connected);
        }

        // change the connected state for any open trigger settings panels
        for (Iterator it = getSettingsPanels(device).iterator(); it.hasNext();)
        {
            TriggerCaptureControlPanel settings = (TriggerCaptureControlPanel) it.next();
            settings.setConnected(connected);
        }

        // change the connected state for any open VIO control panels
        for (Iterator it = getVioPanels().iterator(); it.hasNext();)
        {
            VioProbesTreePanel panel = (VioProbesTreePanel) it.next();
            panel.setConnected(connected);
        }

        // change the connected state for any open XADC panels
        for (Iterator it = getXadcPanels(device).iterator(); it.hasNext();)
        {
            MonitorView panel = (MonitorView) it.next();
            panel.setConnected(connected);
        }

        // change the connected state for any open HBM panels
        for (Iterator it = getHbmPanels(device).iterator(); it.hasNext();)
        {
            HbmLogView panel = (HbmLogView) it.next();
            panel.setConnected(connected);
        }

        // change the connected state for the dashboard tree
        treePanel.setConnected(connected);
    }
 
    /**
     * Retrieves the capture window from a trigger setup panel or a capture panel.
     * @param treePath the tree path to check
     * @return the capture panel, or null.
     */
    public DebugProbeTablePanel getCapturePanel(String treePath)
    {
        DockableFrame frame;
        Component cmp;
        String frameKey = (String) frameKeys.get(treePath);

        if (!Strings.isValid(frameKey))
        {
            return null;
        }

        // test for existence of a trigger setup panel or a capture panel
        frame = dockingPanel.getDockingManager().getFrame(frameKey);
        cmp = getFirstComponent(frame.getContentPane());

        DebugProbeTablePanel capture = null;

        if (cmp instanceof ProbeSetupPanel)
        {
            ProbeSetupPanel setup = (ProbeSetupPanel) cmp;
            capture = setup.getVisibleBasicPanel();
        } else
        if (cmp instanceof DebugProbeTablePanel)
        {
            DebugProbeTablePanel cap = (DebugProbeTablePanel) cmp;
            capture = cap;
        }

        return capture;
    }
    
    /**
     * Retrieves any trigger capture panels.
     * @param device the HW device to filter for, or null for all
     * @return a collection of capture panels.
     */
    private Collection getTriggerCapturePanels(LabDevice device)
    {
        String deviceName = device != null ? device.getName() : "";
        ArrayList capturePanels = new ArrayList();
        DockableFrame frame;
        Entry entry;
        String frameKey;
        Iterator it;

        for (it = frameKeys.entrySet().iterator(); it.hasNext();)
        {
            entry = (Entry) it.next();
            frameKey = entry.getValue().toString();

            // Frame keys begin with the window type's enum name, which is how the type is
            // recognised without loading the frame.
            if (frameKey.startsWith(HardwareWindowType.ILA_TRIGGER.name())
                || frameKey.startsWith(HardwareWindowType.ILA_CAPTURE.name()))
            {
                // An empty device name means no filter; otherwise the part of the tree path before
                // the first '/' must match.
                if (deviceName.isEmpty() || deviceName.equals(getDeviceName(entry.getKey().toString())))
                {
                    // test for existence of a trigger setup panel or a capture panel
                    frame = dockingPanel.getDockingManager().getFrame(frameKey);
                    Component cmp = getFirstComponent(frame.getContentPane());

                    DebugProbeTablePanel capture = null;
                    DebugProbeTablePanel cap;

                    if (cmp instanceof ProbeSetupPanel)
                    {
                        ProbeSetupPanel setup = (ProbeSetupPanel) cmp;
                        capture = setup.getVisibleBasicPanel();
                    } 
                    
                    else if (cmp instanceof DebugProbeTablePanel)
                    {
                        cap = (DebugProbeTablePanel) cmp;
                        capture = cap;
                    }

                    if (capture != null)
                    {
                        capturePanels.add(capture);
                    }
                }
            }
        }

        return capturePanels;
    }
    
    /**
     * Retrieves any ILA status panels.
     * @param device the hw_device to restrict the results to, or null for all
     * @return the collection of status panels.
     */
    private Collection getStatusPanels(LabDevice device)
    {
        String deviceName = device != null ? device.getName() : "";
        ArrayList panels = new ArrayList();
        Entry entry;
        DockableFrame frame;
        String key;
        Iterator it;

        for (it = frameKeys.entrySet().iterator(); it.hasNext();)
        {
            entry = (Entry) it.next();

            if (deviceName.isEmpty() || deviceName.equals(getDeviceName(entry.getKey().toString())))
            {
                key = entry.getValue().toString();

                if (key.startsWith(HardwareWindowType.ILA_STATUS.name()))
                {
                    frame = dockingPanel.getDockingManager().getFrame(key);
                    Component cmp = getFirstComponent(frame.getContentPane());

                    if (cmp instanceof IlaTriggerPanel)
                    {
                        panels.add((IlaTriggerPanel) cmp);
                    }
                }
            }
        }

        return panels;
    }
    
    /**
     * Retrieves any ILA settings panels.
     * @param device the HW device to filter for, or null for all
     * @return the collection of settings panels.
     */
    private Collection getSettingsPanels(LabDevice device)
    {
        String deviceName = device != null ? device.getName() : "";
        ArrayList panels = new ArrayList();
        String frameKey;
        Entry entry;
        DockableFrame frame;
        Iterator it;

        for (it = frameKeys.entrySet().iterator(); it.hasNext();)
        {
            entry = (Entry) it.next();

            if (deviceName.isEmpty() || deviceName.equals(getDeviceName(entry.getKey().toString())))
            {
                frameKey = entry.getValue().toString();

                if (frameKey.startsWith(HardwareWindowType.ILA_SETTINGS.name()))
                {
                    frame = dockingPanel.getDockingManager().getFrame(frameKey);
                    Component cmp = getFirstComponent(frame.getContentPane());

                    if (cmp instanceof TriggerCaptureControlPanel)
                    {
                        panels.add((TriggerCaptureControlPanel) cmp);
                    }
                }
            }
        }

        return panels;
    }
    
    /**
     * Retrieves any trigger setup panels.
     * @param device the device to filter on
     * @return the setup panels.
     */
    private Collection getTriggerViews(LabDevice device)
    {
        DockableFrame frame;
        Component cmp;
        String frameKey;
        Entry entry;
        Iterator it;
        String deviceName = device != null ? device.getName() : "";
        ArrayList panels = new ArrayList();

        // check for trigger setups and return them
        for (it = frameKeys.entrySet().iterator(); it.hasNext();)
        {
            entry = (Entry) it.next();

            if (deviceName.isEmpty() || deviceName.equals(getDeviceName(entry.getKey().toString())))
            {

                frameKey = entry.getValue().toString();

                // test for existence of a trigger setup panel
                if (frameKey.startsWith(HardwareWindowType.ILA_TRIGGER.name()))
                {
                    frame = dockingPanel.getDockingManager().getFrame(frameKey);
                    cmp = getFirstComponent(frame.getContentPane());

                    if (cmp instanceof ProbeSetupPanel)
                    {
                        panels.add((ProbeSetupPanel) cmp);
                    }
                }
            }
        }

        return panels;
    }

    /**
     * Retrieves any VIO panels.
     * @return the VIO panels.
     */
    private Collection getVioPanels()
    {
        ArrayList panels = new ArrayList();
        VioProbesTreePanel pnl;
        DockableFrame frame;
        String frameKey;
        Entry entry;
        Iterator it;

        for (it = frameKeys.entrySet().iterator(); it.hasNext();)
        {
            entry = (Entry) it.next();
            frameKey = entry.getValue().toString();

            if (frameKey.startsWith(HardwareWindowType.VIO_PROBES.name()))
            {
                // test for existence of the VIO panel
                frame = dockingPanel.getDockingManager().getFrame(frameKey);
                pnl = getVioPanel(frame);

                if (pnl != null)
                {
                    panels.add(pnl);
                }
            }
        }

        return panels;
    }

    private static VioProbesTreePanel getVioPanel(DockableFrame frame)
    {
        Component cmp = getFirstComponent(frame.getContentPane());
        return cmp instanceof VioProbesTreePanel ? (VioProbesTreePanel) cmp : null;
    }

    public static DebugProbeTablePanel getTriggerCapturePanel(DockableFrame frame) {

        // getFirstComponent unwraps a toolbar panel; an empty content pane gives null.
        Component cmp = getFirstComponent(frame.getContentPane());

        DebugProbeTablePanel trigCap = null;

        if (cmp instanceof ProbeSetupPanel)
        {
            ProbeSetupPanel ps = (ProbeSetupPanel)cmp;
            trigCap = ps.getVisibleBasicPanel();
        }
        else if (cmp instanceof DebugProbeTablePanel)
        {
            trigCap = (DebugProbeTablePanel)cmp;
        }

        return trigCap;

    }

    /**
     * Retrieves any XADC panels.
     * @param device the HW device to filter for, or null for all
     * @return the collection of XADC panels.
     */
    private Collection getXadcPanels(LabDevice device)
    {
        String deviceName = device != null ? device.getName() : "";
        ArrayList panels = new ArrayList();
        String frameKey;
        Entry entry;
        DockableFrame frame;
        Iterator it;

        for (it = frameKeys.entrySet().iterator(); it.hasNext();)
        {
            entry = (Entry) it.next();

            if (deviceName.isEmpty() || deviceName.equals(getDeviceName(entry.getKey().toString())))
            {
                frameKey = entry.getValue().toString();

                if (frameKey.startsWith(HardwareWindowType.XADC_PLOT.name()))
                {
                    // test for existence of the XADC panel
                    frame = dockingPanel.getDockingManager().getFrame(frameKey);
                    Component cmp = getFirstComponent(frame.getContentPane());

                    if (cmp instanceof MonitorView)
                    {
                        panels.add((MonitorView) cmp);
                    }
                }
            }
        }

        return panels;
    }
    
    /**
     * Retrieves any ILA waveform panels that are not dead.
     * @return the collection of waveform panels.
     */
    public Collection getWaveformPanels()
    {
        ArrayList panels = new ArrayList();
        String frameKey;
        Entry entry;
        DockableFrame frame;
        Iterator it;

        for (it = frameKeys.entrySet().iterator(); it.hasNext();)
        {
            entry = (Entry) it.next();
            frameKey = entry.getValue().toString();

            if (frameKey.startsWith(HardwareWindowType.ILA_WAVE.name()))
            {
                frame = dockingPanel.getDockingManager().getFrame(frameKey);
                Component cmp = getFirstComponent(frame.getContentPane());

                // Dead waveforms are left out, so hasActiveWaveforms ignores them.
                if (cmp instanceof WaveformView2 && !((WaveformView2) cmp).isDead())
                {
                    panels.add((WaveformView2) cmp);
                }
            }
        }

        return panels;
    }

    /**
     * Retrieves any HBM panels.
     * @param device the HW device to filter for, or null for all
     * @return the collection of HBM panels.
     */
    public Collection getHbmPanels(LabDevice device)
    {
        String deviceName = device != null ? device.getName() : "";
        ArrayList panels = new ArrayList();
        String frameKey;
        Entry entry;
        DockableFrame frame;
        Iterator it;

        for (it = frameKeys.entrySet().iterator(); it.hasNext();)
        {
            entry = (Entry) it.next();

            if (deviceName.isEmpty() || deviceName.equals(getDeviceName(entry.getKey().toString())))
            {
                frameKey = entry.getValue().toString();

                if (frameKey.startsWith(HardwareWindowType.HBM_PLOT.name()))
                {
                    // test for existence of the HBM panel
                    frame = dockingPanel.getDockingManager().getFrame(frameKey);
                    Component cmp = getFirstComponent(frame.getContentPane());

                    if (cmp instanceof HbmLogView)
                    {
                        panels.add((HbmLogView) cmp);
                    }
                }
            }
        }

        return panels;
    }
    
    public HbmLogView findHbmPanel(HbmCell hbmCell)
    {
        if (hbmCell != null)
        {
            for (Iterator it = frameKeys.entrySet().iterator(); it.hasNext();)
            {
                Entry entry = (Entry) it.next();
    
                String frameKey = entry.getValue().toString();
    
                if (frameKey.startsWith(HardwareWindowType.HBM_PLOT.name()))
                {
                    // test for existence of the HBM panel
                    DockableFrame frame = dockingPanel.getDockingManager().getFrame(frameKey);
                    Component cmp = getFirstComponent(frame.getContentPane());
    
                    if (cmp instanceof HbmLogView
                        && hbmCell.equals(((HbmLogView) cmp).getMonitor()))
                    {
                        return (HbmLogView) cmp;
                    }
                }
            }
        }

        return null;
    }
    
    /**
     * The HBM log panels of the core with this cell name.
     */
    public Collection getHbmPanels(String coreName)
    {
        ArrayList panels = new ArrayList();
        for (Iterator it = getAllHbmPanels().iterator(); it.hasNext();)
        {
            HbmLogView panel = (HbmLogView) it.next();
            if (coreName.equals(panel.getMonitor().getCellName()))
            {
                panels.add(panel);
            }
        }
        return panels;
    }

    public Collection getAllHbmPanels()
    {
        ArrayList panels = new ArrayList();

        // Guards against a null map after cleanup as well as an empty one.
        if (frameKeys != null && frameKeys.size() > 0)
        {
            for (Iterator it = frameKeys.entrySet().iterator(); it.hasNext();)
            {
                Entry entry = (Entry) it.next();
    
                String frameKey = entry.getValue().toString();
    
                if (frameKey.startsWith(HardwareWindowType.HBM_PLOT.name()))
                {
                    // test for existence of the HBM panel
                    DockableFrame frame = dockingPanel.getDockingManager().getFrame(frameKey);
                    Component cmp = getFirstComponent(frame.getContentPane());
    
                    if (cmp instanceof HbmLogView)
                    {
                        panels.add((HbmLogView) cmp);
                    }
                }
            }
        }
        
        return panels;
    }
    
    /**
     * Tests whether the active plot panel can zoom in.
     * @return true if zooming in is possible.
     */
    public boolean canZoomIn()
    {
        DockingManager dm = dockingPanel.getDockingManager();
        Iterator it;
        Component cmp;
        DockableFrame frame;
        String frameKey;

        if (dm != null)
        {
            // find the selected plot panel
            for (it = frameKeys.values().iterator(); it.hasNext();)
            {
                frameKey = (String) it.next();
                frame = dm.getFrame(frameKey);

                // Only the active frame is used; the first active plot found decides the answer.
                if (frame.isActive())
                {
                    cmp = getFirstComponent((frame.getContentPane()));

                    if (cmp instanceof HbmLogView)
                    {
                        return ((HbmLogView) cmp).canZoomIn();
                    }

                    if (cmp instanceof SysMonDashboardView)
                    {
                        return ((SysMonDashboardView) cmp).canZoomIn();
                    }
                }
            }
        }
        
        return false;
    }

    /**
     * Tests whether the active plot panel can zoom out.
     * @return true if zooming out is possible.
     */
    public boolean canZoomOut()
    {
        DockingManager dm = dockingPanel.getDockingManager();
        
        if (dm != null)
        {
            // find the selected plot panel
            for (Iterator it = frameKeys.values().iterator(); it.hasNext();)
            {
                String frameKey = (String) it.next();
                DockableFrame frame = dm.getFrame(frameKey);
    
                if (frame.isActive())
                {
                    Component cmp = getFirstComponent((frame.getContentPane()));
    
                    if (cmp instanceof HbmLogView)
                    {
                        return ((HbmLogView) cmp).canZoomOut();
                    }
                    else if (cmp instanceof SysMonDashboardView)
                    {
                        return ((SysMonDashboardView) cmp).canZoomOut();
                    }
                }
            }
        }
        
        return false;
    }

    /**
     * Tests whether the active plot panel can zoom to an area.
     * @return true if zooming to a selected area is possible.
     */
    public boolean canZoom()
    {
        DockingManager dm = dockingPanel.getDockingManager();
        
        if (dm != null)
        {
            // find the selected plot panel
            for (Iterator it = frameKeys.values().iterator(); it.hasNext();)
            {
                String frameKey = (String) it.next();
                DockableFrame frame = dm.getFrame(frameKey);
    
                if (frame.isActive())
                {
                    Component cmp = getFirstComponent((frame.getContentPane()));
    
                    if (cmp instanceof HbmLogView)
                    {
                        return ((HbmLogView) cmp).canZoom();
                    }
                    else if (cmp instanceof SysMonDashboardView)
                    {
                        return ((SysMonDashboardView) cmp).canZoom();
                    }
                }
            }
        }

        return false;
    };
    
    public void zoomIn()
    {
        DockingManager dm = dockingPanel.getDockingManager();
        
        if (dm != null)
        {
            // find the selected plot panel
            for (Iterator it = frameKeys.values().iterator(); it.hasNext();)
            {
                String frameKey = (String) it.next();
                DockableFrame frame = dm.getFrame(frameKey);
                Component cmp;
    
                if (frame.isActive())
                {
                    cmp = getFirstComponent((frame.getContentPane()));
    
                    if (cmp instanceof HbmLogView)
                    {
                        ((HbmLogView) cmp).zoomIn();
                    }
                    else if (cmp instanceof SysMonDashboardView)
                    {
                        ((SysMonDashboardView) cmp).zoomIn();
                    }
                }
            }
        }
    }

    public void zoomOut()
    {
        DockingManager dm = dockingPanel.getDockingManager();
        
        if (dm != null)
        {
            // find the selected plot panel
            for (Iterator it = frameKeys.values().iterator(); it.hasNext();)
            {
                String frameKey = (String) it.next();
                DockableFrame frame = dm.getFrame(frameKey);
                Component cmp;
    
                if (frame.isActive())
                {
                    cmp = getFirstComponent((frame.getContentPane()));
    
                    if (cmp instanceof HbmLogView)
                    {
                        ((HbmLogView) cmp).zoomOut();
                    }
                    else if (cmp instanceof SysMonDashboardView)
                    {
                        ((SysMonDashboardView) cmp).zoomOut();
                    }
                }
            }
        }
    }

    public void zoomArea()
    {
        DockingManager dm = dockingPanel.getDockingManager();
        
        if (dm != null)
        {
            // find the selected plot panel
            for (Iterator it = frameKeys.values().iterator(); it.hasNext();)
            {
                String frameKey = (String) it.next();
                DockableFrame frame = dm.getFrame(frameKey);
                Component cmp;
    
                if (frame.isActive())
                {
                    cmp = getFirstComponent((frame.getContentPane()));
    
                    if (cmp instanceof HbmLogView)
                    {
                        ((HbmLogView) cmp).zoomArea();
                    }
                    else if (cmp instanceof SysMonDashboardView)
                    {
                        ((SysMonDashboardView) cmp).zoomArea();
                    }
                }
            }
        }
    }
    
    public void zoomFit()
    {
        DockingManager dm = dockingPanel.getDockingManager();
        
        if (dm != null)
        {
            // find the selected plot panel
            for (Iterator it = frameKeys.values().iterator(); it.hasNext();)
            {
                String frameKey = (String) it.next();
                DockableFrame frame = dm.getFrame(frameKey);
                Component cmp;
    
                if (frame.isActive())
                {
                    cmp = getFirstComponent((frame.getContentPane()));
    
                    if (cmp instanceof HbmLogView)
                    {
                        ((HbmLogView) cmp).zoomFit();
                    }
                    else if (cmp instanceof SysMonDashboardView)
                    {
                        ((SysMonDashboardView) cmp).zoomFit();
                    }
                }
            }
        }
    }
    
    public boolean checkZoomAvailability()
    {
        DockingManager dm = dockingPanel.getDockingManager();
        
        if (dm != null)
        {
            // find the selected plot panel
            for (Iterator it = frameKeys.values().iterator(); it.hasNext();)
            {
                String frameKey = (String) it.next();
                DockableFrame frame = dm.getFrame(frameKey);
                Component cmp;
    
                if (frame.isActive())
                {
                    cmp = getFirstComponent((frame.getContentPane()));
    
                    if (cmp instanceof HbmLogView)
                    {
                        return ((HbmLogView) cmp).canZoom();
                    }
                    else if (cmp instanceof SysMonDashboardView)
                    {
                        return ((SysMonDashboardView) cmp).canZoom();
                    }
                }
            }
        }
        
        return false;
    }
    
    public static void clearWaveformState(ViewContext2 ctx)
    {
           ((DashboardManager) ctx.getViewManager()).setClosing(false);
    }
    
    /**
     * Tests for the presence of an active waveform in this project.
     * @param ctx the view context of this project.
     * @return true if any dashboard has a waveform panel.
     */
    public static boolean hasActiveWaveforms(ViewContext2 ctx)
    {
        // iterate through dashboards and return if any have an active waveform
        DashboardManager dm = (DashboardManager) ctx.getViewManager();
        Collection dbs = dm.getDashboardViews();
        HardwareDashboard db;

        for (Iterator it = dbs.iterator(); it.hasNext();)
        {
            db = (HardwareDashboard) it.next();

            if (!db.getWaveformPanels().isEmpty())
            {
                return true;
            }
        }

        return false;
    }
    
    @Override
    public void viewClosing()
    {
        // With persistLayout true, closing deletes the layout file and the stored entry, so a
        // later reopen starts without them.
        if(persistLayout)
        {
            disableWaveforms();
           
            String filePath = dockingPanel.getLayoutFile();
          
            if (!filePath.isEmpty())
            {
                File fileToDelete = new File(filePath);
                fileToDelete.delete();
            }

            removeDashboardEntry();
        }
       
        super.viewClosing();
        
    }
    
    /**
     * Sets whether closing this view removes its stored layout and dashboard entry.
     * @param flag the new flag value.
     */
    public void setPersistLayout(boolean flag)
    {
        persistLayout = flag;
    }
    
    /**
     * Retrieves the persist layout flag.
     * @return the persist layout flag.
     */
    public boolean isPersistLayout()
    {
        return persistLayout;
    }
    
    /**
     * Tests whether a dashboard name is taken.
     * @param ctx the view context
     * @param name the dashboard name
     * @return true if an open or a stored dashboard uses the name
     */
    public static boolean isNameTaken(ViewContext2 ctx, String name)
    {
        // check whether the entered name is already being used by another dashboard
        if (((DashboardManager) ctx.getViewManager()).findDashboard(name) != null)
        {
            return true;
        }
        
        Collection present = listDashboards(ctx.getHardwareView().getViewModel(), false);
        Iterator it;
        boolean exists = false;
        
        for (it = present.iterator(); it.hasNext();)
        {
            Pair p = (Pair) it.next();

            if (((String) p.getFirst()).equals(name))
            {
                exists = true;
                break;
            }
        }

        return exists;
    }

    /**
     * Handles receipt of a TCL notification.
     * @param event the event.
     */
    @Override
    public void handleTclEvent(HTclEvent event)
    {
        // Events are ignored while the lab tools update, so no tree or frame changes happen
        // partway through it.
        if (HardwareManager.isUpdating()) return;

        RDITclEventType type = (RDITclEventType) event.getType();

        switch (type)
        {
            // if the caption for an ILA core changed then relabel any associated dashboard frames
            case HW_ILA_CHANGE:
            {
                DeviceOptions core = new DeviceOptions(event.getDataCPtr());

                updateFrameTitles(core.getName(), core.getUserLabel());
                treePanel.repaintTree();
                break;
            }
    
            // if the caption for a VIO core changed then relabel any associated dashboard frames
            case HW_VIO_CHANGE:
            {
                VioSelectable vio = new VioSelectable(event.getDataCPtr());

                updateFrameTitles(vio.getName(), vio.getUserLabel());
                treePanel.repaintTree();
                break;
            }

            // if an HBM cell was added or is about to be deleted then update the tree
            case HW_HBM_ADD:
            {
                HbmCell hbm = new HbmCell(event.getDataCPtr());
                treePanel.insertSelectable(hbm);

                break;
            }

            case HW_HBM_DELETE:
            {
                // Only the before-delete notification is handled; the event after deletion is
                // ignored.
                if (event.isBefore())
                {
                    HbmCell hbm = new HbmCell(event.getDataCPtr());
                    treePanel.addSelectable(hbm);
                }

                break;
            }
            default:

                break;

        }

    }

    /**
     * Retrieves associated dashboard frames and relabels them.
     * @param name the core name
     * @param userName the user assigned label, or an empty string to reset the label
     */
    private void updateFrameTitles(String name, String userName)
    {
        Iterator it;
        Entry entry;
        String treePath, frameName, fullTreePath = "";
        DockableFrame frame;
        int index;

        for (it = frameKeys.entrySet().iterator(); it.hasNext();)
        {
            entry = (Entry) it.next();

            // check if the tree path contains the core name
            treePath = entry.getKey().toString();
            // A substring match can hit a longer name, for example "hw_vio_1" inside "hw_vio_10",
            // so the segment is cut out and compared in full below.
            index = treePath.indexOf(name);

            if (index >= 0)
            {
                // confirm that the core name entry is complete
                if (treePath.indexOf("/", index) > index)
                {
                    fullTreePath = treePath.substring(index, treePath.indexOf("/", index));
                } 
                else
                {
                    fullTreePath = treePath.substring(index);
                }

                if (fullTreePath.equals(name))
                {
                    // relabel the frame using the device user caption
                    frame = dockingPanel.getDockingManager().getFrame(entry.getValue().toString());

                    // An empty label goes back to the plain title.
                    if (userName.isEmpty())
                    {
                        resetTitleLabel(frame);
                    } 
                    else
                    {
                        setFrameTitleLabel(frame, frame.getTitle(), name, userName);
                    }
                }
            }
        }
    }
    
    private void removeDashboardEntry()
    {
         LabDevice hwRoot = LabTools.getRootDevice();

         if (hwRoot == null)
         {
              return;
         }

         int found = 0;
         String key = "";
         String str;
         Iterator it;
         Pair p;
         ArrayList pairs = ChannelColors.getGuiInfoPairs(designModel, hwRoot, hwRoot);

         for (it = pairs.iterator(); it.hasNext();)
         {
              p = (Pair) it.next();
              str = (String) p.getSecond();

              // The first stored entry whose string begins with the title is removed, so a title
              // that prefixes another dashboard's name can match that entry.
              if (str.startsWith(getTitle()))
              {
                 key = (String) p.getFirst();
                 break;
              }
              ++found;
          }
              
         if (!key.isEmpty())
         {
             ChannelColors.removeGuiInfoEntry(designModel, key, hwRoot, hwRoot);
         }
    }

    /**
     * Retrieves the tip helper.
     * 
     * @return the tip popup, creating it if required
     */
    private TipHelper getTipPopup()
    {
        // Created lazily and hidden, so nothing shows until a tip is requested.
        if (tipPopup == null)
        {
            JPanel panel = new JPanel();
            panel.setOpaque(false);
            tipPopup = new TipHelper(panel, TipPosition.TOP_RIGHT);
            tipPopup.hide();
        }

        return tipPopup;
    }

    /**
     * Does nothing.
     */
    public void onViewShown()
    {
    }

    /**
     * Hands the waveforms of the checked windows to the dashboard manager and releases the
     * frame keys of those windows.
     */
    public void closeUnlistedWindows()
    {
        Iterator it;
        ArrayList treePaths = treePanel.getCheckedPaths();
        String[] parts;
        ArrayList used = new ArrayList();

        // collect the frame keys of the checked tree items
        for (it = treePaths.iterator(); it.hasNext();)
        {
            String treePath = (String) it.next();
            parts = Strings.splitTokens(treePath, "/");
            // This can assign new keys to checked paths that had none; a path with no free slot
            // finds no frame and is skipped.
            String frameKey = getOrCreateFrameKey(treePath);
           
            DockableFrame frame = dockingPanel.getDockingManager().getFrame(frameKey);
            
            if (frame == null)
            {
                continue;
            }
            else
            {
                used.add(frameKey);
            }
        }

        for (it = dockingPanel.getDockingManager().getAllFrames().iterator(); it.hasNext();)
        {
            String key = (String) it.next();
            DockableFrame frame = dockingPanel.getDockingManager().getFrame(key);

            // Only frames of checked paths are released; waveforms among them are parked in the
            // dashboard manager and their paths unchecked.
            if (used.contains(key))
            {
                if (!frame.getTitle().equals(PLACEHOLDER))
                {
                    String treePath = findKeyByValue(key);
                    WaveformView2 wave = detachWaveform(treePath);

                    if (wave != null)
                    {
                        ((DashboardManager) tab.getViewManager()).registerView(treePath, wave);
                        getTreePanel().setPathChecked(treePath, false);
                    }

                    removeFrameKey(key);
                } 
            }   
        }
    }
    
    /**
     * Retrieves the associated HW device.
     * @return the device of the first listed item with a system monitor, or null.
     */
    public LabDevice getDevice()
    {
        Iterator it;
        String deviceName;
        LabConfig config;
        LabDevice dev;

        // The first frame key whose device has a system monitor decides the result, so with
        // several devices the answer depends on map order.
        for (it = frameKeys.entrySet().iterator(); it.hasNext();)
        {
            deviceName = getDeviceName(((Entry) it.next()).getKey().toString());

            if (Strings.isValid(deviceName))
            {
                for (Iterator probeIt = LabTools.getProbes().iterator(); probeIt.hasNext();)
                {
                    config = (LabConfig) probeIt.next();

                    if (config.getDevice().getName().equals(deviceName))
                    {
                        dev = config.getDevice();
                        
                        if (dev != null)
                        {
                            return dev;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Retrieves the current device config for this dashboard
     * @return the device config, or null.
     */
    public LinkKey getDeviceConfig()
    {
        // Null when no listed device has a system monitor.
        LabDevice devConfig = getDevice();

        if (devConfig == null)
        {
            return null;
        }
        else
        {
            return devConfig.getTargetSysMon();
        }
    }

    /**
     * Retrieves the hardware target of the current device for this dashboard.
     * @return the hardware target, or null.
     */
    public HwTarget getDeviceProbes()
    {
        // Null when no listed device has a system monitor.
        LabDevice devConfig = getDevice();

        if (devConfig == null)
        {
            return null;
        }
        else
        {
            return devConfig.getTarget();
        }
    }
}
